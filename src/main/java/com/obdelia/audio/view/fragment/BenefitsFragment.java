/*
 * Shows gold balance, sign-in streak and daily tasks. initData runs on each onStart while visible
 * and on each unhide. When logged out it only fetches tasks and resets the header, otherwise it
 * also requests user info, sign list and sign-in days. Presenter callbacks fill the views. isBreak
 * from onGetSignInDays is sent back when signing in, and videoTask holds the task whose rewarded
 * video is running until onVideoComplete confirms it. Several methods cast the host to
 * HomeActivity, so it must be one.
 */
package com.obdelia.audio.view.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdelia.audio.R;
import com.obdelia.audio.base.BaseMvpFragment;
import com.obdelia.audio.bean.DoSignBean;
import com.obdelia.audio.bean.EventBean;
import com.obdelia.audio.bean.RuleBean;
import com.obdelia.audio.bean.SignDayBean;
import com.obdelia.audio.bean.SignInDaysBean;
import com.obdelia.audio.bean.TaskBean;
import com.obdelia.audio.bean.UserBean;
import com.obdelia.audio.constants.Constant;
import com.obdelia.audio.contract.BenefitsContract;
import com.obdelia.audio.presenter.BenefitsPresenter;
import com.obdelia.audio.utils.AdUtils;
import com.obdelia.audio.view.activity.HomeActivity;
import com.obdelia.audio.view.activity.InviteFriendsActivity;
import com.obdelia.audio.view.activity.LoginActivity;
import com.obdelia.audio.view.activity.MyGoldActivity;
import com.obdelia.audio.view.adapter.MyTaskAdapter;
import com.obdelia.audio.view.dialog.SignInSuccessDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 福利：我的金币、每日签到和每日任务
 */
public class BenefitsFragment extends BaseMvpFragment<BenefitsPresenter> implements BenefitsContract.View,
        MyTaskAdapter.OnGuideStatusListener, AdUtils.VideoCompleteCallBack {

    /**
     * Ad slot code passed to AdUtils.loadAd for video tasks.
     */
    private static final String VIDEO_AD_CODE = "task_reward_video";

    private TextView tvGoldSum;
    private TextView tvSignDays;
    private TextView tvSign;
    private TextView tvSignRule;
    private MyTaskAdapter taskAdapter;
    /**
     * Null when logged out; its inviter code goes into the video ad request.
     */
    private UserBean userBean;
    /**
     * Set when a video task starts and cleared in onTaskComplete, so a video ending later cannot
     * complete the task twice.
     */
    private TaskBean videoTask;
    /**
     * Streak flag from the server, passed unchanged to doSignIn; 0 until onGetSignInDays arrives.
     */
    private int isBreak;
    /**
     * Mirrors onHiddenChanged so onStart does not load data while the fragment is hidden.
     */
    private boolean isHidden;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_benefits;
    }

    @Override
    public void initView(View view) {
        tvGoldSum = view.findViewById(R.id.tv_gold_sum);
        tvSignDays = view.findViewById(R.id.tv_sign_days);
        tvSign = view.findViewById(R.id.tv_sign);
        tvSignRule = view.findViewById(R.id.tv_sign_rule);
        // Both clickable views use this fragment as listener, so onClick treats any view other
        // than rl_my_gold as the sign button.
        view.findViewById(R.id.rl_my_gold).setOnClickListener(this);
        tvSign.setOnClickListener(this);
        RecyclerView rvTask = view.findViewById(R.id.rv_task);
        rvTask.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTask.setNestedScrollingEnabled(false);
        taskAdapter = new MyTaskAdapter(null, this);
        // Child clicks in a task row run doTask on that row's task.
        taskAdapter.setOnItemChildClickListener((adapter, v, position) -> doTask(taskAdapter.getItem(position)));
        rvTask.setAdapter(taskAdapter);
        mPresenter = new BenefitsPresenter();
        mPresenter.attachView(this);
        // The sign rule is loaded once per view; everything else reloads in initData.
        mPresenter.getSignRule();
        EventBus.getDefault().register(this);
    }

    @Override
    public void addOnClick() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Hidden fragments skip loading here; onHiddenChanged loads when they are shown.
        if (!isHidden) {
            initData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        if (!hidden) {
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initData() {
        // Tasks are fetched whether or not anyone is logged in.
        mPresenter.getTaskList();
        if (TextUtils.isEmpty(Constant.TOKEN)) {
            // Clearing userBean makes a later video request use an empty inviter code.
            userBean = null;
            tvGoldSum.setText("0");
            tvSignDays.setText("已连续签到0天");
            tvSign.setText("立即签到");
            return;
        }
        // Three separate requests, each answered by its own callback.
        mPresenter.getUserInfo();
        mPresenter.getSignList();
        mPresenter.getSignInDays();
    }

    /**
     * Returns false, after opening the login screen, when nobody is logged in.
     */
    private boolean checkLogin() {
        if (TextUtils.isEmpty(Constant.TOKEN)) {
            startActivity(LoginActivity.class);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Both actions need a login; without one the login screen opens and nothing else happens.
        if (!checkLogin()) return;
        if (v.getId() == R.id.rl_my_gold) {
            startActivity(MyGoldActivity.class);
        } else {
            // Also reached from the "sign" event, which passes tvSign.
            mPresenter.doSignIn(isBreak);
        }
    }

    /**
     * "sign" comes from HomeActivity's floating sign icon, "dismissGuide" from its back key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        if ("sign".equals(event.getType())) {
            onClick(tvSign);
        } else if ("dismissGuide".equals(event.getType())) {
            taskAdapter.dismissGuide();
        }
    }

    /**
     * Type 3 is a rewarded video, type 5 sharing (the invite page); reading and listening tasks
     * are done in the store.
     */
    private void doTask(TaskBean task) {
        // Only tasks whose status is exactly "unfinished" run, and only for a logged-in user.
        if (!"unfinished".equals(task.getTask_status()) || !checkLogin()) return;
        switch (task.getType()) {
            case "3":
                videoTask = task;
                // The callback is set before loading so the video's result reaches onVideoComplete
                // here.
                AdUtils.getInstance().setOnVideoCompleteCallBack(this);
                // The task amount must be a numeric string, as it is parsed to an int for the ad
                // request.
                AdUtils.getInstance().loadAd(userBean == null ? "" : userBean.getInviter_code(),
                        Integer.parseInt(task.getAmount()), getActivity(), VIDEO_AD_CODE);
                break;
            case "5":
                startActivity(InviteFriendsActivity.class);
                break;
            default:
                // Any other task type posts the plain string "bookstore" on the default EventBus.
                EventBus.getDefault().post("bookstore");
                break;
        }
    }

    @Override
    public void onVideoClose() {
    }

    @Override
    public void onVideoComplete(boolean complete) {
        // Nothing is granted when the video was not watched to the end or no video task is
        // pending.
        if (complete && videoTask != null) {
            mPresenter.taskComplete(videoTask.getId(), videoTask.getAmount());
        }
    }

    @Override
    public void onGetUserInfo(UserBean userBean) {
        this.userBean = userBean;
        tvGoldSum.setText(userBean.getGold_coin());
    }

    @Override
    public void onGetTaskList(List<TaskBean> taskList) {
        taskAdapter.setList(taskList);
    }

    @Override
    public void onGetSignInDays(SignInDaysBean daysBean) {
        isBreak = daysBean.getIs_break();
    }

    @Override
    public void onTaskComplete(String gold) {
        // Clearing first makes any further onVideoComplete for this task do nothing.
        videoTask = null;
        showToast(getContext(), "任务完成，获得" + gold + "金币");
        // Reloads the balance and task states after the reward.
        mPresenter.getUserInfo();
        mPresenter.getTaskList();
    }

    @Override
    public void onGetSignList(SignDayBean signDayBean) {
        tvSignDays.setText("已连续签到" + signDayBean.getSign_days() + "天");
        // is_sign_in of 1 means today's sign-in is already done.
        tvSign.setText(signDayBean.getIs_sign_in() == 1 ? "今日已签到" : "立即签到");
    }

    @Override
    public void onGetSignRule(RuleBean ruleBean) {
        tvSignRule.setText(ruleBean.getRule_text());
    }

    @Override
    public void onDoSignIn(DoSignBean doSignBean) {
        // Shows the result dialog, tells the host that today is signed and to hide its sign
        // prompt, then reloads all data.
        SignInSuccessDialog.newInstance(doSignBean.getSign_type(), doSignBean.getNotice_msg())
                .show(getChildFragmentManager(), "sign_in");
        HomeActivity homeActivity = (HomeActivity) getActivity();
        homeActivity.setTodayIsSigned(true);
        homeActivity.showSignFlow(false);
        initData();
    }

    @Override
    public void onGuideShow() {
        ((HomeActivity) getActivity()).hideTab(true);
    }

    @Override
    public void onGuideDismiss() {
        ((HomeActivity) getActivity()).hideTab(false);
    }

    @Override
    public void onError(int code, String msg) {
        // The code is ignored; every error ends up as a toast.
        onError(msg);
    }

    @Override
    public void onError(String msg) {
        showToast(getContext(), msg);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
