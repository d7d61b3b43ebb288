/*
 * Account screen that switches between a logged-out layout with a login prompt and a logged-in
 * layout filled from the user record the presenter returns. Login state is judged by whether
 * Constant.TOKEN is empty. initData runs on each visible start and each time the fragment is
 * unhidden; it either resets the screen to logged out or asks the presenter for user info and
 * reading time, whose callbacks fill the views. A four-column grid holds option keys as strings,
 * clicks are dispatched by key, and the exit and invite code entries are added or removed as login
 * and invite status change. Most actions send logged-out users to LoginActivity first.
 */
package com.obdelia.audio.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.smarx.notchlib.utils.ScreenUtil;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.audio.R;
import com.obdelia.audio.application.TCApplication;
import com.obdelia.audio.base.BaseMvpFragment;
import com.obdelia.audio.bean.PromoteListBean;
import com.obdelia.audio.bean.ReadTimeBean;
import com.obdelia.audio.bean.UserBean;
import com.obdelia.audio.constants.Constant;
import com.obdelia.audio.constants.TDStatistics;
import com.obdelia.audio.contract.AccountContract;
import com.obdelia.audio.data.db.DaoDbHelper;
import com.obdelia.audio.data.gen.BookReadRecordBeanDao;
import com.obdelia.audio.presenter.AccountPresenter;
import com.obdelia.audio.utils.DateUtil;
import com.obdelia.audio.utils.StaticUtil;
import com.obdelia.audio.view.activity.AboutActivity;
import com.obdelia.audio.view.activity.AudioBookListActivity;
import com.obdelia.audio.view.activity.AudioBuyCoinActivity;
import com.obdelia.audio.view.activity.FeedBackActivity;
import com.obdelia.audio.view.activity.HomeActivity;
import com.obdelia.audio.view.activity.InviteFriendsActivity;
import com.obdelia.audio.view.activity.LoginActivity;
import com.obdelia.audio.view.activity.MyAudioCoinActivity;
import com.obdelia.audio.view.activity.ReadHistoryActivity;
import com.obdelia.audio.view.activity.SettingActivity;
import com.obdelia.audio.view.activity.VipActivity;
import com.obdelia.audio.view.activity.WithdrawalActivity;
import com.obdelia.audio.view.adapter.MineFragItemAdapter;
import com.obdelia.audio.view.dialog.ExitLoginDialog;
import com.obdelia.audio.view.dialog.InputInviteCodeDialog;
import com.obdelia.audio.view.dialog.RecommendsDialog;
import com.obdelia.audio.view.read.BookReadRecordBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 用户中心界面
 *
*/
public class AccountFragment extends BaseMvpFragment<AccountPresenter> implements AccountContract.View {

    @BindView(R.id.iv_header_account_fragment)
    SimpleDraweeView user_header;
    @BindView(R.id.tv_nickname_account_fragment)
    TextView tv_user_name;
    @BindView(R.id.iv_vip_state)
    ImageView ivVipState;
    @BindView(R.id.ll_to_login)
    LinearLayout ll_to_login;
    @BindView(R.id.rl_my_info)
    RelativeLayout rl_user_info;
    //我的金币
    @BindView(R.id.rl_my_coin)
    RelativeLayout rl_my_coin;
    @BindView(R.id.tv_my_coin)
    TextView tv_my_coin;
    //我的收益
    @BindView(R.id.rl_my_money)
    RelativeLayout rl_my_money;
    @BindView(R.id.tv_my_money)
    TextView tv_my_money;
    //我的听书币
    @BindView(R.id.tv_audio_coin)
    TextView tv_my_audio_coin;

    @BindView(R.id.sc_account)
    NestedScrollView scrollView;
    @BindView(R.id.rv_option_items)
    RecyclerView rvOptionItems;
    @BindView(R.id.v_state_bar)
    View viewBar;

    private MineFragItemAdapter mineFragItemAdapter;

    private UserBean userBean;

    /**
     * Mirrors onHiddenChanged so that onStart skips loading while the fragment is hidden.
     */
    private boolean isHidden;

    /**
     * Request code for the reading history screen; a RESULT_OK reply to it posts the bookstore
     * event.
     */
    private static final int CODE_RESULT_TO_BOOKSTORE = 0xA1;

    /**
     * Limits the promotion dialog logic in onStart to the first start; exitLogin sets it back to
     * true after a logged-in session.
     */
    private boolean isFirstShow = true;

    /**
     * These keys are the grid's items, and the click handler switches on their values, so each
     * must stay unique and match its case.
     */
    public final static String ReadRecord = "read_record";    //阅读历史
    public final static String UserFeedback = "user_feedback";    //意见反馈
    public final static String UserExit = "user_exit";    //退出登录
    public final static String AboutOur = "about_our";    //关于我们
    public final static String BuyAudioCoin = "buy_audio_coin";    //购买听书币
    public final static String InputInviteCode = "input_invite_code";  //填写邀请码
    public final static String InviteFriend = "invite_friend";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isHidden = hidden;
        if (!isHidden){
            initData();
        }
    }

    @Override
    public void initView(View view) {
        // The presenter is created and attached here, before any request, because initData and the
        // click handlers use mPresenter afterwards.
        mPresenter = new AccountPresenter();
        mPresenter.attachView(this);
        mPresenter.inviteMoney();
        iniScrollView();
        initRecyclerView();
    }

    /**
     * Zeroes every item animation so rows inserted or removed by showLoginLyout, showUserInfo and
     * the invite code callback appear at once. The cast requires the RecyclerView's animator to be
     * a SimpleItemAnimator.
     */
    public void closeDefaultAnimator() {
        long default_op_duration = 0;
        rvOptionItems.getItemAnimator().setAddDuration(default_op_duration);
        rvOptionItems.getItemAnimator().setChangeDuration(default_op_duration);
        rvOptionItems.getItemAnimator().setMoveDuration(default_op_duration);
        rvOptionItems.getItemAnimator().setRemoveDuration(default_op_duration);
        ((SimpleItemAnimator) rvOptionItems.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void initRecyclerView(){
        rvOptionItems.setLayoutManager(new GridLayoutManager(getContext(),4));
        mineFragItemAdapter = new MineFragItemAdapter(null);
        rvOptionItems.setAdapter(mineFragItemAdapter);
        closeDefaultAnimator();
        // UserExit starts at index 3, where showLoginLyout reinserts it.
        List<String> lists = new ArrayList<>();
        lists.add(ReadRecord);
        lists.add(InviteFriend);
        lists.add(UserFeedback);
        lists.add(UserExit);
        lists.add(AboutOur);
        lists.add(BuyAudioCoin);
        lists.add(InputInviteCode);
        mineFragItemAdapter.setList(lists);
        mineFragItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle;
                // Reads the key from the current data instead of relying on a fixed position,
                // since entries are inserted and removed at runtime and positions shift.
                String clickType = mineFragItemAdapter.getData().get(position);
                switch (clickType){
                    case ReadRecord:
                        startActivityForResult(ReadHistoryActivity.class,CODE_RESULT_TO_BOOKSTORE);
                        break;
                    case UserFeedback:
                        // An empty token means logged out, so protected entries open the login
                        // screen instead.
                        if (TextUtils.isEmpty(Constant.TOKEN)) {
                            startActivity(LoginActivity.class);
                        } else {
                            startActivity(FeedBackActivity.class);
                        }
                        break;
                    case BuyAudioCoin:
                        TDStatistics.onEvent("mine_button_buy_listen_coin");
                        if (TextUtils.isEmpty(Constant.TOKEN)) {
                            startActivity(LoginActivity.class);
                        } else {
                            startActivity(AudioBuyCoinActivity.class);
                        }
                        break;
                    case InputInviteCode:
                        if (TextUtils.isEmpty(Constant.TOKEN)) {
                            startActivity(LoginActivity.class);
                        } else {
                            InputInviteCodeDialog dialog = InputInviteCodeDialog.newInstance();
                            dialog.setCommitClickListener(new InputInviteCodeDialog.OnCommitCodeListener() {
                                @Override
                                public void onCommit(String code) {
                                    mPresenter.bindInviteCode(code);
                                }
                            });
                            dialog.show(getChildFragmentManager(),"inviteCode");
                        }
                        break;
                    case UserExit:
                        // Logout happens only when the dialog confirms: the screen is reset, the
                        // application-level session is ended, and every stored reading record row
                        // is deleted one by one.
                        ExitLoginDialog exitLoginDialog = ExitLoginDialog.newInstance();
                        exitLoginDialog.setExitListener(new ExitLoginDialog.OnExitListener() {
                            @Override
                            public void onExit() {
                                exitLogin();
                                TCApplication.getInstance().exitLogin();
                                // 清空数据库保存的阅读记录数据
                                BookReadRecordBeanDao beanDao = DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao();
                                List<BookReadRecordBean> beans = beanDao.queryBuilder().list();
                                if (beans.size() > 0) {
                                    for (int i = 0; i < beans.size(); i++) {
                                        beanDao.delete(beans.get(i));
                                    }
                                }
                            }
                        });
                        exitLoginDialog.show(getChildFragmentManager(),"exitLogin");
                        break;
                    case AboutOur:
                        bundle = new Bundle();
                        bundle.putString("type","about_ours");
                        startActivity(AboutActivity.class,bundle);
                        break;
                    case InviteFriend:
                        TDStatistics.onEvent("mine_button_invite_friends");
                        if (TextUtils.isEmpty(Constant.TOKEN)) {
                            startActivity(LoginActivity.class);
                        } else {
                            startActivity(InviteFriendsActivity.class);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Sizes the bar to the status bar height, then shows it only once the content has scrolled
     * further than that height and hides it again near the top. With a 72 px status bar it appears
     * at scrollY 73 and disappears at 72.
     */
    private void iniScrollView() {
        final int statusBarHeight = ScreenUtil.getStatusBarHeight(getContext());
        final ViewGroup.LayoutParams layoutParams = viewBar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        viewBar.setLayoutParams(layoutParams);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > statusBarHeight) {
                    // Checking the current visibility first avoids setting it again on every
                    // scroll step.
                    if (viewBar.getVisibility() != View.VISIBLE) {
                        viewBar.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (viewBar.getVisibility() != View.GONE) {
                        viewBar.setVisibility(View.GONE);
                    }
                }
            }

        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isHidden){
            // On the first start after creation or after a logout, a pending mine page promotion
            // from StaticUtil takes priority and is cleared so it shows once. Otherwise every
            // promotion whose index is 5 opens its own dialog, because the loop does not stop at
            // the first match.
            if (isFirstShow){
                isFirstShow = false;
                if (StaticUtil.h5dialogBean_MinePage != null){
                    showh5Dialog(StaticUtil.h5dialogBean_MinePage);
                    StaticUtil.h5dialogBean_MinePage = null;
                } else {
                    List<PromoteListBean> promoteList = StaticUtil.promoteList;
                    if (promoteList != null && promoteList.size() > 0){
                        for (int i = 0; i < promoteList.size(); i++){
                            PromoteListBean promoteListBean = promoteList.get(i);
                            if (promoteListBean.getIndex() == 5){
                                showh5Dialog(promoteListBean);
                            }
                        }
                    }
                }
            }
            // Runs on every start while visible, so returning from another screen refreshes the
            // user data.
            initData();
        }
    }

    /**
     * Only the audio list callback acts, logging an event and opening the audio book list; the
     * skip and exit callbacks do nothing here.
     */
    private void showh5Dialog(PromoteListBean h5dialogBean){
        TDStatistics.onEvent("mine_h5_show");
        RecommendsDialog dialog = new RecommendsDialog(getContext(), h5dialogBean, new RecommendsDialog.OnActiveDialogListener() {
            @Override
            public void onSkip(int bookType, int bookId, int chapterId, int isFromShelf) {
            }

            @Override
            public void onExit() {
            }

            @Override
            public void onSkipAudioList() {
                TDStatistics.onEvent("mine_h5_do");
                startActivity(AudioBookListActivity.class);
            }
        });
        dialog.show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onStop rather than in onPause.
        TDStatistics.onPageStart("mine_page");
    }

    @Override
    public void onStop() {
        super.onStop();
        TDStatistics.onPageEnd("mine_page");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the reading history screen posts the bookstore event;
        // other codes and results are ignored.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == CODE_RESULT_TO_BOOKSTORE){
                EventBus.getDefault().post("bookstore");
            }
        }
    }

    /**
     * Called from onStart and onHiddenChanged. When logged out it resets the views instead of
     * sending requests.
     */
    private void initData(){
        if (TextUtils.isEmpty(Constant.TOKEN)){
            exitLogin();
        }else {
            //获取用户信息
            mPresenter.getUserInfo();
            //获取用户阅读时长
            mPresenter.getReadTime();
        }
    }

    /**
     * Switches between the logged-in (true) and logged-out (false) layouts and keeps the grid in
     * step. Example: logged in without the invite entry, the list is ReadRecord, InviteFriend,
     * UserFeedback, UserExit, AboutOur, BuyAudioCoin. Logging out removes UserExit and appends
     * InputInviteCode at the end. Logging in again puts UserExit back in front of AboutOur.
     */
    private void showLoginLyout(boolean isShow){
        if (isShow){
            if (ll_to_login.getVisibility() != View.GONE){
                ll_to_login.setVisibility(View.GONE);
            }
            if (rl_user_info.getVisibility() != View.VISIBLE){
                rl_user_info.setVisibility(View.VISIBLE);
            }
            if (!mineFragItemAdapter.getData().contains(UserExit)){
                // Index 3 always exists, because only UserExit and InputInviteCode are ever
                // removed, which leaves at least five items.
                mineFragItemAdapter.addData(3,UserExit);
            }
        }else {
            if (ll_to_login.getVisibility() != View.VISIBLE){
                ll_to_login.setVisibility(View.VISIBLE);
            }
            if (rl_user_info.getVisibility() != View.GONE){
                rl_user_info.setVisibility(View.GONE);
            }
            // The logged-out layout brings the invite code entry back even if showUserInfo removed
            // it earlier; the logged-in branch never adds it.
            if (mineFragItemAdapter.getData().contains(UserExit)){
                mineFragItemAdapter.remove(UserExit);
            }
            if (!mineFragItemAdapter.getData().contains(InputInviteCode)){
                mineFragItemAdapter.addData(InputInviteCode);
            }
        }
    }

    @Override
    public void addOnClick() {
        // All four rows are handled by id in onClick through listeners built around this fragment.
        rl_user_info.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        ll_to_login.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        rl_my_coin.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        rl_my_money.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_my_coin:
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    startActivity(LoginActivity.class);
                } else {
                    // When logged in, the coin row posts the benefits event instead of opening a
                    // screen.
                    EventBus.getDefault().post("benefits");
                }
                break;
            case R.id.ll_to_login:
                startActivity(LoginActivity.class);
                break;
            case R.id.rl_my_info:
                // A tap on the info row while logged in does nothing.
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.rl_my_money:
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(WithdrawalActivity.class);
                }
                break;
        }
    }

    private void showUserInfo(){
        // Does nothing until the presenter has delivered a user; the record is also stored in
        // StaticUtil.
        if (userBean == null) return;
        StaticUtil.setUserBean(userBean);
        //头像
        String header = userBean.getHeader_image();
        // An empty header URL falls back to the bundled default avatar.
        if (!TextUtils.isEmpty(header)){
            Uri uri = Uri.parse(header);
            user_header.setImageURI(uri);
        }else {
            user_header.setImageResource(R.mipmap.f4_head);
        }
        //昵称
        String nickName = userBean.getNick_name();
        if (TextUtils.isEmpty(nickName)){
            nickName = "情声用户";
        }
        tv_user_name.setText(nickName);
        //vip状态
        if (userBean.getVip_status() == 1){
            ivVipState.setImageResource(R.mipmap.ic_vip);
        }else {
            ivVipState.setImageResource(R.mipmap.ic_vip_gay);
        }
        //我的金币
        String goldCoin = userBean.getGold_coin();
        // Missing amounts display as 0; the balance gets the yuan suffix and the book coin count
        // gets its counter suffix.
        if (TextUtils.isEmpty(goldCoin)){
            goldCoin = "0";
        }
        tv_my_coin.setText(goldCoin);
        //我的收益
        String my_money = userBean.getBalance();
        if (TextUtils.isEmpty(my_money)){
            my_money = "0";
        }
        tv_my_money.setText(my_money + "元");
        //听书币
        String book_coin = userBean.getBook_coin() + "枚";
        tv_my_audio_coin.setText(book_coin);
        // The invite code entry is removed once the user has an inviter, or when the account is at
        // least three whole days old. Example: created 71 hours ago gives 255,600,000 / 86,400,000
        // = 2, so the entry stays; at 72 hours the result is 3 and it goes. An empty creation time
        // keeps it.
        if (userBean.getInviter_user_id() == 0){
            String created_at = userBean.getCreated_at();
            if (!TextUtils.isEmpty(created_at)){
                long time = DateUtil.getStringToDate(created_at,"yyyy-MM-dd HH:mm:ss");
                long curTimeLong = DateUtil.getCurTimeLong();
                // The divisor treats both times as milliseconds, and integer division drops
                // partial days.
                if ((curTimeLong - time) / (24 * 60 * 60 * 1000L) >= 3){
                    if (mineFragItemAdapter.getData().contains(InputInviteCode)){
                        mineFragItemAdapter.remove(InputInviteCode);
                    }
                }
            }
        }else {
            if (mineFragItemAdapter.getData().contains(InputInviteCode)){
                mineFragItemAdapter.remove(InputInviteCode);
            }
        }

        // Called last so the layout switch follows the invite entry decision; showLoginLyout(true)
        // never adds that entry back.
        showLoginLyout(true);
    }

    @Override
    public void onGetReadTimeSuccess(ReadTimeBean time) {
    }

    @Override
    public void onGetUserInfoSuccess(UserBean userBean) {
        this.userBean = userBean;
        showUserInfo();
    }

    @Override
    public void onBindInviteCodeSuccess(String msg) {
        // A successful bind removes the invite code entry, so a code cannot be entered again from
        // this screen.
        showToast(getContext(),msg);
        if (mineFragItemAdapter.getData().contains(InputInviteCode)){
            mineFragItemAdapter.remove(InputInviteCode);
        }
    }

    @Override
    public void onGetInviteMoneySuccess(String money) {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(int code, String msg) {
        // Error code 501 is treated as a lost session and resets the screen to logged out; any
        // other error only shows its message.
        if (code == 501) {
            exitLogin();
        }else {
            showToast(getContext(),msg);
        }
    }

    /**
     * Resets every user-bound view to zero or default values and clears the pending mine page
     * promotion. The host must be a HomeActivity: the cast fails for any other activity, and
     * requireNonNull throws when the fragment has no activity. The host is then told
     * setTodayIsSigned(false) and showSignFlow(true).
     */
    private void exitLogin(){
        showLoginLyout(false);
        // Resetting this after a logged-in session lets the promotion logic in onStart run again
        // for the next login; a guest's repeated starts keep it off.
        if (userBean != null) {
            isFirstShow = true;
        }
        userBean = null;
        StaticUtil.h5dialogBean_MinePage = null;
        tv_my_coin.setText("0");
        tv_my_money.setText("0元");
        tv_my_audio_coin.setText("0枚");
        ivVipState.setImageResource(R.mipmap.ic_vip_gay);
        ((HomeActivity)Objects.requireNonNull(getActivity())).setTodayIsSigned(false);
        ((HomeActivity)getActivity()).showSignFlow(true);
    }

    /**
     * Click handlers bound by ButterKnife for three ids. The VIP entry opens without a login
     * check, while the audio coin row needs a token.
     */
    @OnClick({R.id.iv_system_setting,R.id.rl_audio_coin,R.id.bltv_to_vip})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.iv_system_setting:
                startActivity(SettingActivity.class);
                break;
            case R.id.bltv_to_vip:
                TDStatistics.onEvent("mine_button_VIP");
                startActivity(VipActivity.class);
                break;
            case R.id.rl_audio_coin:
                if (TextUtils.isEmpty(Constant.TOKEN)){
                    startActivity(LoginActivity.class);
                }else {
                    startActivity(MyAudioCoinActivity.class);
                }
                break;
        }
    }
}
