/*
 * Hosts the app's main tabbed screen and ties it to the presenter and to EventBus. initView
 * attaches the presenter, starts the heartbeat, registers for EventBus and builds the tabs from
 * whichever array set StaticUtil.isCheck selects. It then asks the presenter for the latest
 * version and for today's sign-in state. Replies come back through the HomeContract.View
 * callbacks: a version reply may open an update dialog, and a sign-in reply shows or hides the
 * floating sign icon. Other screens switch tabs by posting plain String events, and this screen
 * posts EventBean messages ("sign", "exit", "dismissGuide") for them.
 */
package com.obdelia.audio.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.audio.R;
import com.obdelia.audio.application.AppManager;
import com.obdelia.audio.application.TCApplication;
import com.obdelia.audio.base.BaseMvpActivity;
import com.obdelia.audio.bean.AppVersionBean;
import com.obdelia.audio.bean.EventBean;
import com.obdelia.audio.bean.PushBean;
import com.obdelia.audio.bean.TodaySignBean;
import com.obdelia.audio.constants.Constant;
import com.obdelia.audio.constants.TDStatistics;
import com.obdelia.audio.contract.HomeContract;
import com.obdelia.audio.presenter.HomePresenter;
import com.obdelia.audio.service.MyIntentService;
import com.obdelia.audio.utils.StaticUtil;
import com.obdelia.audio.view.dialog.ForceUpdateDialog;
import com.obdelia.audio.view.dialog.IDialog;
import com.obdelia.audio.view.fragment.AccountFragment;
import com.obdelia.audio.view.fragment.BenefitsFragment;
import com.obdelia.audio.view.fragment.BookShelfFragment;
import com.obdelia.audio.view.fragment.BookStoreFragment;
import com.obdelia.audio.view.viewutil.FragmentTabHost;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen with bottom tabs: shelf (0), store (1), benefits (2) and account (3); in check mode
 * shelf, store and account. It also runs a 30 s heartbeat and shows a floating sign-in icon.
 */
public class HomeActivity extends BaseMvpActivity<HomePresenter> implements HomeContract.View {

    /**
     * Filled in by HomeActivity_ViewBinding from the layout and set back to null on unbind.
     */
    @BindView(R.id.tab_bottom_ftabhost_layout)
    FragmentTabHost tabhost;
    @BindView(R.id.iv_flow_sign)
    ImageView ivFlowSign;
    /**
     * Created with the constructing thread's looper; it carries the self-reposting heartbeat
     * runnable until onDestroy removes it.
     */
    private Handler handler = new Handler();
    /**
     * Heartbeat period in milliseconds, so 30000 is 30 s.
     */
    private static final int HeartTime = 30000;

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long mExitTime;
    /**
     * While this is true, showSignFlow(true) will not show the floating icon.
     */
    private boolean todayIsSigned;

    /**
     * The tab arrays are parallel: index i gives the fragment, the tag and label, and the icon of
     * tab i, so all three must keep the same order and length.
     */
    private Class fragmentArray[] = {BookShelfFragment.class, BookStoreFragment.class, BenefitsFragment.class, AccountFragment.class};

    private String tabFlag[] = {"书架", "书城", "福利", "我的"};

    private int imageButton[] = {R.drawable.home_bookshelf_selector, R.drawable.home_bookstore_selector, R.drawable.home_benefits_selector, R.drawable.home_account_selector};

    /**
     * Check-mode set without benefits, so the account tab sits at index 2 here instead of 3.
     */
    private Class fragmentArrayCheck[] = {BookShelfFragment.class, BookStoreFragment.class, AccountFragment.class};

    private String tabFlagCheck[] = {"书架", "书城", "我的"};

    private int imageButtonCheck[] = {R.drawable.home_bookshelf_selector, R.drawable.home_bookstore_selector, R.drawable.home_account_selector};


    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        // The presenter must exist before startHeart, which calls it at once.
        mPresenter = new HomePresenter();
        mPresenter.attachView(this);
        //设置心跳
        startHeart();
        EventBus.getDefault().register(this);
        // setup must come before any addTab; tab fragments are placed into home_center_layout.
        tabhost.setup(HomeActivity.this, getSupportFragmentManager(), R.id.home_center_layout);
        tabhost.getTabWidget().setDividerDrawable(null);
        // getTabView branches on the same flag, so the labels and icons match the fragments added
        // here.
        if (StaticUtil.isCheck) {
            for (int i = 0; i < tabFlagCheck.length; i++) {
                TabHost.TabSpec tabSpec = tabhost.newTabSpec(tabFlagCheck[i]).setIndicator(getTabView(i));
                tabhost.addTab(tabSpec, fragmentArrayCheck[i], null);
            }
        } else {
            for (int i = 0; i < tabFlag.length; i++) {
                TabHost.TabSpec tabSpec = tabhost.newTabSpec(tabFlag[i]).setIndicator(getTabView(i));
                tabhost.addTab(tabSpec, fragmentArray[i], null);
            }
        }
        // Both modes open on the store tab, index 1.
        tabhost.setCurrentTab(1);


        // Tabs are identified by their tag, the label text. The account tab with no token opens
        // login and hands true back to the tab host; every other case hands back false.
        tabhost.setmOnTabClickListener(tabId -> {
            if ("我的".equals(tabId)) {
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    startActivity(LoginActivity.class);
                    return true;
                }
                return false;
            } else
                return false;
        });

        // Events are picked by position, so index 2 counts as the account tab in check mode and as
        // benefits otherwise.
        tabhost.setOnTabChangedListener(tabId -> {
            switch (tabhost.getCurrentTab()) {
                case 3:
                    TDStatistics.onEvent("menu_bottom_mine_button");
                    break;
                case 2:
                    if (StaticUtil.isCheck) {
                        TDStatistics.onEvent("menu_bottom_mine_button");
                    } else {
                        TDStatistics.onEvent("menu_bottom_benefits_button");
                    }
                    break;
                case 1:
                    TDStatistics.onEvent("menu_bottom_bookstore_button");
                    break;
                case 0:
                    TDStatistics.onEvent("menu_bottom_bookshelf_button");
                    break;
            }
        });

        initData();
        // initData has already run, so this can hide an icon it just showed. In check mode the
        // icon is always hidden; otherwise it is hidden only while guide_app_new is still false.
        if (!StaticUtil.isCheck) {
            if (!SPUtils.getInstance().getBoolean("guide_app_new", false)) {
                showSignFlow(false);
            }
        } else {
            showSignFlow(false);
        }
    }

    private void startHeart() {
        // One beat is sent immediately and the runnable sends every later one.
        mPresenter.setHeart();
        handler.postDelayed(runnable, HeartTime);
    }

    private void updateHint(AppVersionBean appVersionBean) {
        // Any force_update value other than 1 or 2 shows nothing.
        if (appVersionBean.getForce_update() == 1) {//强制更新
            ForceUpdateDialog forceUpdateDialog = new ForceUpdateDialog(this, () -> {
                // The StaticUtil update flag keeps the download service from starting twice; a
                // repeated tap only shows a toast.
                if (!StaticUtil.isUpdate()) {
                    MyIntentService.startUpdateService(this, appVersionBean.getDownlaod_url());
                    StaticUtil.setUpdate(true);
                } else showToast(this, "正在努力更新，请稍候...");
            });
            forceUpdateDialog.show();
        } else if (appVersionBean.getForce_update() == 2) {//建议更新
            // Skipped once the user has chosen 稍后再说 or once a download has already started.
            if (StaticUtil.isIsRemmondUpdate() || StaticUtil.isUpdate())
                return;
            IDialog iDialog = new IDialog() {
                //取消
                @Override
                public void leftButton() {
                    StaticUtil.setIsRemmondUpdate(true);
                }

                //更新
                @Override
                public void rightButton() {
                    MyIntentService.startUpdateService(HomeActivity.this, appVersionBean.getDownlaod_url());
                    StaticUtil.setUpdate(true);
                }
            };
            iDialog.setCancelable(false);
            iDialog.show(this, "版本更新", "检测到新版本，请更新获取最新版本", "稍后再说", "立即更新");

        }
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The push payload arrives as JSON under this extra. When the extra is absent, Gson
            // returns null and both branches below are skipped.
            String json = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
            PushBean mPushBean = new Gson().fromJson(json, PushBean.class);
            // A payload with both a book id and a URL starts both screens, the details screen
            // first.
            if (mPushBean != null && !TextUtils.isEmpty(mPushBean.getBookid())) {
                Bundle bd = new Bundle();
                // The id is parsed as an int and then stored as a long under "bookid".
                bd.putLong("bookid", Integer.parseInt(mPushBean.getBookid()));
                startActivity(DetailsActivity.class, bd);
            }
            if (mPushBean != null && !TextUtils.isEmpty(mPushBean.getUrl())) {
                Bundle bd = new Bundle();
                bd.putString("link", mPushBean.getUrl());
                startActivity(TCJsActivity.class, bd);
            }
        }
        mPresenter.getAppNewVersion(TCApplication.getInstance().channel);
        // Without a token the icon is offered at once; with a token, its visibility waits for
        // onGetTodayIsSignSuccess.
        if (TextUtils.isEmpty(Constant.TOKEN)) {
            showSignFlow(true);
        } else {
            mPresenter.getTodayIsSign();
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rechecked on every restart. Without a token the icon follows the guide_app_new
        // preference; with a token the server state is fetched again.
        if (TextUtils.isEmpty(Constant.TOKEN)) {
            showSignFlow(SPUtils.getInstance().getBoolean("guide_app_new", false));
        } else {
            mPresenter.getTodayIsSign();
        }
    }

    /**
     * Builds one bottom-tab indicator, using the check-mode arrays when isCheck is set; position
     * must lie within the array that matches the mode.
     */
    private View getTabView(int position) {
        //获取定义好的布局
        View view = View.inflate(this, R.layout.item_buttom_layout, null);
        //找到布局中的imageView
        ImageView imageView = view.findViewById(R.id.imageView);
        //找到布局中的textView
        TextView textView = view.findViewById(R.id.textView);
        if (StaticUtil.isCheck) {
            imageView.setImageResource(imageButtonCheck[position]);
            textView.setText(tabFlagCheck[position]);
        } else {
            imageView.setImageResource(imageButton[position]);
            textView.setText(tabFlag[position]);
        }
        return view;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters and drops the pending heartbeat so neither outlives the activity.
        EventBus.getDefault().unregister(this);
        if (handler != null)
            handler.removeCallbacks(runnable);
    }

    /**
     * Tab-switch requests arrive as plain String events on the main thread. Unknown strings are
     * ignored, and "benefits" is ignored in check mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchFragment(String type) {
        switch (type) {
            case "bookshelf":
                tabhost.setCurrentTab(0);
                break;
            case "bookstore":
                tabhost.setCurrentTab(1);
                break;
            case "benefits":
                if (!StaticUtil.isCheck)
                    tabhost.setCurrentTab(2);
                break;
            case "mine":
                // Without a token this opens login instead of switching tabs.
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    startActivity(LoginActivity.class);
                } else
                    tabhost.setCurrentTab(2);
                break;
        }
    }


    @Override
    public void addOnClick() {
        // The listener is wrapped by DotOnclickListener before it reaches onClick.
        ivFlowSign.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Moves to tab 2 first, then posts a "sign" EventBean for its subscribers.
            case R.id.iv_flow_sign:
                TDStatistics.onEvent("suspension_sign_in");
                if (tabhost.getCurrentTab() != 2)
                    tabhost.setCurrentTab(2);
                EventBean eventBean = new EventBean();
                eventBean.setType("sign");
                EventBus.getDefault().post(eventBean);
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // "exit" is posted on every back press, whether or not the app then closes.
            EventBean exitEvent = new EventBean();
            exitEvent.setType("exit");
            EventBus.getDefault().post(exitEvent);
            // A second press within 2000 ms closes the app. For example, presses at 10000 and
            // 11500 differ by 1500, so the second exits; a second press at 13000 differs by 3000
            // and only shows the hint and resets the timer.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                EventBean eventBean = new EventBean();
                eventBean.setType("dismissGuide");
                EventBus.getDefault().post(eventBean);
                showToast(this, "再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
                AppManager.getAppManager().AppExit(TCApplication.getInstance(), false);
            }
            // Back is consumed in both branches, so the default back handling never runs.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void onGetNewVersionSuccess(AppVersionBean appVersionBean) {
        // A null reply is ignored.
        if (appVersionBean != null)
            updateHint(appVersionBean);
    }

    @Override
    public void onGetTodayIsSignSuccess(TodaySignBean todaySignBean) {
        if (todaySignBean != null) {
            // Only is_sign_in == 1 counts as signed. The flag is set before showSignFlow because
            // showSignFlow reads it.
            if (todaySignBean.getIs_sign_in() == 1) {
                todayIsSigned = true;
                showSignFlow(false);
            } else {
                todayIsSigned = false;
                showSignFlow(true);
            }
        }
    }

    /**
     * Posts itself again after each beat, giving one beat every HeartTime ms. If setHeart throws,
     * the re-post is skipped, so the beats stop after the stack trace is printed.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                mPresenter.setHeart();
                handler.postDelayed(this, HeartTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onSetHeartSuccess() {
        Log.e("TAG", "设置心跳成功");
    }

    /**
     * true uses GONE, so the tab host also gives up its layout space.
     */
    public void hideTab(boolean flag) {
        if (flag)
            tabhost.setVisibility(View.GONE);
        else
            tabhost.setVisibility(View.VISIBLE);
    }

    public void setTodayIsSigned(boolean todayIsSigned) {
        this.todayIsSigned = todayIsSigned;
    }

    public boolean isTodayIsSigned() {
        return todayIsSigned;
    }

    /**
     * true shows the floating sign icon only when today is unsigned, the icon is not already
     * visible and check mode is off; false hides it. The visibility tests only skip redundant
     * setVisibility calls.
     */
    public void showSignFlow(boolean flag) {
        if (flag) {
            if (!todayIsSigned && !(ivFlowSign.getVisibility() == View.VISIBLE) && !StaticUtil.isCheck) {
                ivFlowSign.setVisibility(View.VISIBLE);
            }
        } else {
            if (!(ivFlowSign.getVisibility() == View.GONE)) {
                ivFlowSign.setVisibility(View.GONE);
            }
        }
    }
}
