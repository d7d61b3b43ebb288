/*
 * Abstract base screen that inflates the subclass layout, binds views, calls initView then
 * addOnClick, makes the status bar see-through, and registers itself with AppManager and the
 * static network hook. On resume it posts the audio float window onto rootView and registers a
 * "BaseActivityPlayer" receiver, but only when isHideFlow is false and PlayAudioManager reports a
 * nonzero book id. The window is closed on pause (if isShowFloatWindow allows), on back and on
 * destroy. Taps on the window open PlayAudioActivity, and its play options become EventBus
 * PlayEvents only while the screen is AudioDetailActivity. It also shares a loading dialog,
 * network checks, launch helpers and routing to detail screens.
 */
package com.obdelia.audio.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obdelia.audio.R;
import com.obdelia.audio.application.AppManager;
import com.obdelia.audio.application.TCApplication;
import com.obdelia.audio.bean.PlayEvent;
import com.obdelia.audio.receiver.NetBroadcastReceiver;
import com.obdelia.audio.utils.LogUtil;
import com.obdelia.audio.utils.NetUtil;
import com.obdelia.audio.utils.StatusBarUtil;
import com.obdelia.audio.utils.ToastUtil;
import com.obdelia.audio.view.activity.AudioDetailActivity;
import com.obdelia.audio.view.activity.DetailsActivity;
import com.obdelia.audio.view.audio.PlayAudioActivity;
import com.obdelia.audio.view.audio.PlayAudioManager;
import com.obdelia.audio.view.cartoon.CartoonDetailsActivity;
import com.obdelia.audio.view.dialog.LoadingProgressDialog;
import com.obdelia.audio.view.dialog.NewUserGiftDialog;
import com.obdelia.audio.view.dialog.NewUserLoginDialog;
import com.obdelia.audio.view.float_view.FloatViewListener;
import com.obdelia.audio.view.float_view.FloatWindowManager;
import com.obdelia.audio.view.float_view.IFloatView;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;

/**
 * Description 基类Activity
 */

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, NetBroadcastReceiver.NetEvevt, CancelAdapt {
    //布局解绑
    private Unbinder unbinder;
    //网络连接
    private int netMobile;
    //进度条
    private LoadingProgressDialog progressDialog;
    /**
     * Static, so it holds only the most recently created activity; every onCreate overwrites it
     * with itself, and its onDestroy clears it.
     */
    public static NetBroadcastReceiver.NetEvevt evevt;
    //app的application
    protected TCApplication application;
    //悬浮窗管理类
    private FloatWindowManager floatWindowManager;
    //悬浮窗前折播放的类型
    protected int floatWindowType = 0;
    //根目录view
    protected View rootView;
    /**
     * Filled on every onResume from the runtime class name; the float view's onOption compares it
     * with "AudioDetailActivity" to decide whether to post a PlayEvent.
     */
    private String simpleName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of zero or less sets no content here, so rootView stays null and
        // showFloatWindowDelay never posts the float window for that subclass.
        int layoutId = getLayoutId();
        if (layoutId > 0) {
            rootView = LayoutInflater.from(this).inflate(layoutId, null);
            setContentView(rootView);
        }
        // Created before any subclass hook runs, so showFloatWindow and closeFloatWindow can rely
        // on it for the rest of the lifecycle.
        if (floatWindowManager == null) {
            floatWindowManager = new FloatWindowManager();
        }
        //Activity布局解绑
        unbinder = ButterKnife.bind(this);
        //初始化
        initView();
        //添加点击事件
        addOnClick();
        //显示透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //6.0
            //透明状态栏，字体颜色变黑
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // From API 23 the light-status-bar flag gives dark icons, the fullscreen-layout flag
            // draws content under the bar, and the colour resource sets the bar colour.
            StatusBarUtil.setStatusBarColor(this, R.color.color_00000000);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0
            Window window = getWindow();
            // On API 21 and 22 the translucent flag is cleared and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added; without the latter setStatusBarColor has
            // no effect. Below API 21 the status bar is left unchanged.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //自定义状态栏颜色
            window.setStatusBarColor(getResources().getColor(R.color.color_50CDCDCD));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        evevt = this;
        // Reads the current network state once at creation, so isNetConnect gives a real answer
        // before any onNetChange call arrives.
        inspectNet();
        AppManager.getAppManager().addActivity(this);
        application = TCApplication.getInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        simpleName = this.getClass().getSimpleName();
        LogUtil.i("-onResume--simpleName->" + simpleName);
        //有声书，需要动态设置悬浮窗显示
        if (!isHideFlow && PlayAudioManager.getInstance().getBookId() != 0) {
            // The show is posted, not run at once, and the receiver is registered at most once per
            // instance, however many times the screen resumes.
            showFloatWindowDelay();
            //注册广播
            broadcasetService();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A subclass that returns false from isShowFloatWindow skips this close, but onDestroy
        // still closes the window through destroyWindow.
        if (isShowFloatWindow()) {
            closeFloatWindow();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed at once here, unlike the 1000 ms delay used by dismissProgressDialog.
        if (progressDialog != null) {
            progressDialog.dismissLodingDialog();
        }
        //解除绑定
        if (unbinder != null) {
            unbinder.unbind();
        }
        //取消注册广播
        if (isRegiserReceiver && receiver != null) {
            unregisterReceiver(receiver);
            LogUtil.i("BroadcastService取消注册了接收器");
            isRegiserReceiver = false;
        }
        AppManager.getAppManager().removeActivity(this);
        // The static is cleared only if it still points at this instance, so destroying an older
        // screen does not unset a newer one that took the slot later.
        if (evevt == this) {
            evevt = null;
        }
        super.onDestroy();
        // Runs after super.onDestroy; closeFloatWindow removes any pending show runnable before
        // dismissing, so a queued show cannot reopen the window on a dead screen.
        destroyWindow();
    }

    /**
     * 销毁悬浮窗
     */
    private void destroyWindow() {
        closeFloatWindow();
    }

    /**
     * 添加点击事件
     */
    public abstract void addOnClick();

    /**
     * 获取布局ID
     *
     * @return
     */
    public abstract int getLayoutId();

    /**
     * 初始化数据
     */
    public abstract void initView();

    /**
     * 显示进度条
     */
    public void showProgressDialog() {
        // Created lazily and reused. A second call while it is showing does nothing, but a
        // pending delayed dismiss is cancelled.
        if (progressDialog == null) {
            progressDialog = new LoadingProgressDialog(BaseActivity.this);
        }
        progressDialog.cancelDismiss();
        if (progressDialog.isShowing()) {
            return;
        }
        progressDialog.showLodingDialog();
    }

    /**
     * Chains two dialogs: the gift dialog appears only when the login dialog reports next, and the
     * gift dialog's own next does nothing.
     */
    public void showNewUserDialog() {
        new NewUserLoginDialog(BaseActivity.this, new NewUserLoginDialog.OnNextListener() {
            @Override
            public void onNext() {
                new NewUserGiftDialog(BaseActivity.this, new NewUserGiftDialog.OnNextListener() {
                    @Override
                    public void onNext() {

                    }
                }).show();
            }
        }).show();
    }

    /**
     * 显示进度条
     */
    public void showProgressDialog(boolean onTouchOutside) {
        // The cancelable flag is applied only when this call creates the dialog; if either
        // overload made it earlier, the argument is ignored. Unlike the no-argument overload, it
        // neither cancels a pending delayed dismiss nor skips an already showing dialog.
        if (progressDialog == null) {
            progressDialog = new LoadingProgressDialog(BaseActivity.this);
            progressDialog.setCancelable(onTouchOutside);
        }
        progressDialog.showLodingDialog();
    }

    /**
     * 隐藏进度条
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            // Dismissal happens 1000 ms later, not immediately, on the main thread. A new show
            // or the activity's destruction cancels it.
            progressDialog.dismissLodingDialog(1000);
        }
    }

    /**
     * 更新网络类型
     *
     * @return
     */
    public boolean inspectNet() {
        // Going by the log texts, 1 means wifi, 0 mobile data and -1 no network; any other value
        // is not logged and counts as not connected.
        netMobile = NetUtil.getNetWorkState();
        if (netMobile == 1) {
            LogUtil.i("inspectNet：连接wifi");
        } else if (netMobile == 0) {
            LogUtil.i("inspectNet:连接移动数据");
        } else if (netMobile == -1) {
            LogUtil.i("inspectNet:当前没有网络");
        }
        return isNetConnect();
    }

    @Override
    public void onNetChange(int netMobile) {
        // Only stores the new state; the boolean from isNetConnect is discarded, so callers must
        // ask isNetConnect themselves.
        this.netMobile = netMobile;
        isNetConnect();
    }

    /***
     * 判断网络是否连接 */
    public boolean isNetConnect() {
        // Both wifi (1) and mobile data (0) count as connected; -1 or any other code gives false.
        if (netMobile == 1) {
            return true;
        } else if (netMobile == 0) {
            return true;
        }
        return false;
    }

    /**
     * 打开启界面
     */
    public void startActivity(Class<?> cla) {
        startActivity(cla, null);
    }

    /**
     * 打开启界面
     */
    public void startActivity(Class<?> cla, Bundle extras) {
        // Builds an explicit intent for the given class; null extras leave the intent without
        // extras.
        Intent intent = new Intent();
        intent.setClass(this, cla);
        if (extras != null)
            intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * 打开启界面
     */
    public void startActivityForResult(Class<?> cla, int requestCode) {
        startActivityForResult(cla, null, requestCode);
    }

    /**
     * 打开启界面
     */
    public void startActivityForResult(Class<?> cla, Bundle extras, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cla);
        if (extras != null)
            intent.putExtras(extras);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Uses the context passed in, not necessarily this activity.
     */
    public void showToast(Context mContext, String content) {
        ToastUtil.showToast(mContext, content);
    }

    protected boolean isShowFloatWindow() {
        // Default opt-in; a subclass overrides this to keep the float window off its screen.
        return true;
    }


    /**
     * 延迟执行显示悬浮窗
     */
    protected void showFloatWindowDelay() {
        if (rootView != null && isShowFloatWindow()) {
            //在进行一次延迟，避免界面还未初始化完成
            rootView.removeCallbacks(floatWindowRunnable);
            // Removing first keeps at most one queued show; posting defers the show until after
            // the current main-thread message, once the view tree is set up.
            rootView.post(floatWindowRunnable);
        }
    }

    /**
     * One shared instance, so removeCallbacks in showFloatWindowDelay and closeFloatWindow can
     * cancel exactly this queued show.
     */
    private final Runnable floatWindowRunnable = new Runnable() {
        @Override
        public void run() {
            showFloatWindow();
        }
    };

    /**
     * 显示悬浮窗
     */
    protected void showFloatWindow() {
        //先移除
        closeFloatWindow();
        //显示悬浮窗
        floatWindowManager.showFloatWindow(this, floatWindowType);
        // The listener is attached again after each show; if the manager returns no view, no
        // listener is set and taps do nothing.
        addFloatWindowClickListener();
    }

    /**
     * 关闭悬浮窗
     */
    protected void closeFloatWindow() {
        // With no rootView nothing could have been posted, so only the dismiss step runs.
        if (rootView != null) {
            rootView.removeCallbacks(floatWindowRunnable);
        }
        if (floatWindowManager != null) {
            floatWindowManager.dismissFloatWindow();

        }

    }

    /**
     * 播放选项
     *
     * @param option
     */
    public void playOptions(int option) {
        // Forwards the option to the current float view; with no manager or no view the call does
        // nothing. The broadcast receiver uses option 1 for "pause".
        if (floatWindowManager == null) {
            return;
        }
        IFloatView floatView = floatWindowManager.getFloatView();
        if (floatView != null) {
            floatView.playOption(option);
        }
    }

    /**
     * 添加悬浮窗点击监听
     */
    private void addFloatWindowClickListener() {
        IFloatView floatView = floatWindowManager.getFloatView();
        if (floatView == null) {
            return;
        }
        // Close dismisses the window, a single click goes to onFloatWindowClick, and double click
        // is ignored.
        floatView.setFloatViewListener(new FloatViewListener() {
            @Override
            public void onClose() {
                closeFloatWindow();


            }

            @Override
            public void onClick() {
                onFloatWindowClick();
            }

            @Override
            public void onDoubleClick() {

            }

            @Override
            public void onOption(int option) {
                LogUtil.i("---simpleName->" + simpleName);
                // Only the audio detail screen reacts. Options map 0 to "restart", 1 to "pause"
                // and 2 to "stop"; any other value still posts a PlayEvent with no option set.
                if (simpleName.equals("AudioDetailActivity")) {
                    PlayEvent event = new PlayEvent();
                    switch (option) {
                        case 0:
                            event.setOption("restart");
                            break;
                        case 1:
                            event.setOption("pause");
                            break;
                        case 2:
                            event.setOption("stop");
                            break;
                    }
                    EventBus.getDefault().post(event);
                }
            }
        });

    }

    /**
     * 悬浮窗点击响应
     */
    protected void onFloatWindowClick() {
        // Hands PlayAudioActivity the current book detail and chapter position from
        // PlayAudioManager, with isPlayAll set to true, so playback resumes where the float window
        // shows it.
        Bundle bundle = new Bundle();
        bundle.putParcelable("book_detail", PlayAudioManager.getInstance().getBookDetailBean());
        bundle.putInt("playChapterPosition", PlayAudioManager.getInstance().getChapterPosition());
        bundle.putBoolean("isPlayAll", true);
        startActivity(PlayAudioActivity.class, bundle);
    }

    /**
     * 设置activity
     * 是否是禁用悬浮窗
     */
    public boolean isHideFlow;

    //接受数据
    private BroadcastReceiver receiver;
    /**
     * Guards against registering the receiver twice and tells onDestroy whether there is a
     * receiver to unregister.
     */
    private boolean isRegiserReceiver;

    //注册广播
    private void broadcasetService() {
        // Registered once; later resumes keep the same receiver until onDestroy.
        if (isRegiserReceiver) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        // Only intents with this action reach the receiver; the "option" string extra selects the
        // action.
        intentFilter.addAction("BaseActivityPlayer");

        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String option = intent.getStringExtra("option");
                LogUtil.i("BroadcastService接收到了广播" + option);
                // "pause" is passed on as option 1 to the float view, "stop" closes the float
                // window, and any other value is ignored.
                if (option.equals("pause")) {
                    playOptions(1);
                } else if (option.equals("stop")) {
                    closeFloatWindow();
                }

            }
        };
        // Only this app's own broadcasts reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Before API 33 the not-exported flag is unavailable, so senders must hold this
            // package-scoped permission instead.
            registerReceiver(receiver, intentFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
        isRegiserReceiver = true;
        LogUtil.i("BroadcastService注册了接收器");
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closes the float window after the default back handling, which keeps it from lingering
        // while the screen finishes.
        destroyWindow();

    }

    /**
     * 跳转详情界面
     */
    public void toDetailActivity(String contentType, long contentId, int columnItemType) {
        // A null type becomes the empty string and matches no case, so nothing starts. Book and
        // cartoon screens receive the id under "bookid", while the audio screen receives it under
        // "bookId"; the key casing must match what each screen reads.
        switch (contentType==null?"":contentType) {
            case "book":
                Bundle bundle = new Bundle();
                bundle.putLong("bookid", contentId);
                Intent intent = new Intent(BaseActivity.this, DetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case "audio":
                Bundle audioBundle = new Bundle();
                audioBundle.putLong("bookId", contentId);
                Intent audioIntent = new Intent(BaseActivity.this, AudioDetailActivity.class);
                audioIntent.putExtras(audioBundle);
                startActivity(audioIntent);
                break;
            case "cartoon":
                Bundle cartoonBundle = new Bundle();
                cartoonBundle.putLong("bookid", contentId);
                Intent cartoonIntent = new Intent(BaseActivity.this, CartoonDetailsActivity.class);
                cartoonIntent.putExtras(cartoonBundle);
                startActivity(cartoonIntent);
                break;
        }
    }
}
