/*
 * Shows one floating view as a child of an activity's top content frame and hides it again,
 * remembering its size and position between showings. The public show call first dismisses any
 * view already shown and keeps the activity. It then builds layout params from screen metrics and
 * the last stored window info, creates the view and adds it to the content frame. Dismissing
 * copies the view's current params back into LastWindowInfo, detaches the view and clears the held
 * references, so the next show restores the last size and place. Show and dismiss are synchronized
 * on the manager, and the showing flag stops dismiss from running when nothing is shown.
 */
package com.obdelia.audio.view.float_view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.obdelia.audio.base.BaseActivity;

public class FloatWindowManager {

    public static final int FW_TYPE_ROOT_VIEW = 10; // 当前窗口尺寸为  当前view到根布局的距离以上的

    private static final String TAG = "dq";

    private WindowManager windowManager;
    private BaseActivity activity;  // sdk19 上无法使用 getRootViewFromPopupView( popupWindow.getContentView()) 方法获取rootView，所以用activity 也保存一份
    private FrameLayout contentView;    // 获取最顶部Content View
    /**
     * Created anew for each showing and set to null on dismiss, so getFloatView returns null
     * before the first show and after a dismiss.
     */
    private IFloatView floatView;

    private FloatViewParams floatViewParams;

    /**
     * Set by the caller on each show; only FW_TYPE_ROOT_VIEW adds the status bar height to the
     * bottom padding and measures the title bar, while the default 0 and any other value skip
     * both.
     */
    private int float_window_type = 0;

    /**
     * Set to false only when building the params throws; a failure while creating or attaching the
     * view is caught inside initCommonFloatView and leaves it true.
     */
    private boolean isFloatWindowShowing = false;

    /**
     * Taken from the same getInstance accessor that initFloatViewParams reads, so params saved on
     * dismiss are the ones read on the next show.
     */
    private LastWindowInfo lastWindowInfo = LastWindowInfo.getInstance();

    // 在v7的很多fragment中找不到 supportFragmentManager 涉及到三方dialog，所以直接使用最外层的 上下文
    public synchronized void showFloatWindow( BaseActivity context, int type) {
        if (context == null) {
            return;
        }
        // A window that is still shown is removed first, so only one is ever on screen.
        dismissFloatWindow();
        this.activity = context;
        // The view is built with the application context, while the activity stored above supplies
        // the content frame it is attached to.
        showFloatWindow(context.getApplicationContext(), type);
    }

    /**
     * Stores the type before building params because initFloatViewParams reads float_window_type
     * for the padding and title bar handling.
     */
    private synchronized void showFloatWindow(Context context, int type) {
        if (context == null) {
            return;
        }
        this.float_window_type = type;
        try {
            // Raised before any building starts, so a later dismiss still saves params and clears
            // whatever was created if a step fails partway.
            isFloatWindowShowing = true;
            floatViewParams = initFloatViewParams(context);

            initCommonFloatView( context);

            isFloatWindowShowing = true;
        } catch (Exception e) {
            e.printStackTrace();
            isFloatWindowShowing = false;
        }
    }

    /**
     * Needs the activity stored by the public show call and adds nothing without it. The view goes
     * into the android.R.id.content frame of the activity's decor view, so it floats inside this
     * activity's layout rather than as a separate system window. Any exception is printed and
     * swallowed.
     */
    private void initCommonFloatView(Context context) {
        if (activity == null || context == null) {
            return;
        }
        try {
            floatView = new FloatView( context, this.floatViewParams);
            contentView = activity.getWindow().getDecorView().getRootView().findViewById(android.R.id.content);  // 获取最顶部的content view
            contentView.addView( (View)floatView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when a WindowManager reference is held; a view attached to the content frame is
     * removed separately in dismissFloatWindow.
     */
    private void removeWindow() {
        if (windowManager != null && floatView != null) {
            windowManager.removeViewImmediate( (View) floatView);
        }
    }

    /**
     * Builds the starting geometry: a saved size and position when one exists, otherwise a default
     * size anchored to the right edge above a bottom padding. Screen size, status bar height,
     * width bounds and aspect ratio are recomputed from the current screen and the stored video
     * size on every call.
     */
    private FloatViewParams initFloatViewParams(Context context) {
        FloatViewParams floatViewParams = new FloatViewParams();

        int screenWidth = SystemUtils.getScreenWidth(context);
        int screenHeight = SystemUtils.getScreenHeight( context, false);
        int statusBarHeight = SystemUtils.getStatusBarHeight(context);

        Log.d( TAG, "screenWidth=" + screenWidth + ",screenHeight=" + screenHeight
                +",statusBarHeight=" + statusBarHeight);

        int viewMargin = 0;

        float dpFloatWindowPadding = 150f;     // 右下角默认离底部的距离
        int floatWindowPadding = SystemUtils.dip2px(context, dpFloatWindowPadding);
        // The default gap below the window is 150 dp; the root view type adds the status bar
        // height on top of that.
        switch (float_window_type) {
            case FW_TYPE_ROOT_VIEW:
                floatWindowPadding += statusBarHeight;
                break;
        }

        // 最小的view的宽高
        int minWidth = 0;
        int minHeight = 0;

        // 初始化最小宽度
        int floatWidth = LastWindowInfo.getInstance().getWidth(); // 存的是视频的宽高，此处是否是横屏
        int floatHeight = LastWindowInfo.getInstance().getHeight();
        // Landscape when the stored width exceeds the stored height; a landscape video starts at
        // half the screen width and a portrait one at a third, each plus a 15 dp margin.
        boolean isVHorizontalVideo = floatWidth > floatHeight;
        viewMargin = SystemUtils.dip2px(context, 15f);
        if (isVHorizontalVideo) { // 横屏视频
            minWidth = (int)(screenWidth *1f / 2f) + viewMargin;
        } else { // 竖屏视频
            minWidth = (int)(screenWidth *1f / 3f) + viewMargin;
        }
        // Example: stored 1920x1080, a 1080 px wide screen and a 45 px margin give minWidth 540 +
        // 45 = 585, ratio 1080 * 0.33 / 1920 = 0.185625 and minHeight (int) 108.59 = 108.
        float defaultRatio = floatHeight * 0.33f / floatWidth;
        minHeight = (int) (minWidth * defaultRatio);
        FloatViewParams lastParams = lastWindowInfo.getLastParams();
        // Params saved by the last dismiss take priority over the defaults, so the window reopens
        // at the size and place it was closed at.
        if (lastParams != null) {
            floatViewParams.width = lastParams.width;
            floatViewParams.height = lastParams.height;
            floatViewParams.x = lastParams.x;
            floatViewParams.y = lastParams.y;
            floatViewParams.contentWidth = lastParams.contentWidth;
        } else {
            floatViewParams.width = minWidth;
            floatViewParams.height = minHeight;
            // By default the window sits flush with the right edge, its bottom floatWindowPadding
            // above the screen bottom; with the numbers above x = 1080 - 585 = 495.
            floatViewParams.x = screenWidth - minWidth;
            floatViewParams.y = screenHeight - minHeight - floatWindowPadding;
            floatViewParams.contentWidth = minWidth;
        }
        floatViewParams.screenWidth = screenWidth;
        floatViewParams.screenHeight = screenHeight;
        floatViewParams.statusBarHeight = statusBarHeight;

        if (float_window_type == FW_TYPE_ROOT_VIEW) {
            initTitleBarHeight( floatViewParams, statusBarHeight);
        }

        floatViewParams.viewMargin = viewMargin;
        // 最大宽度为屏幕宽度/2
        floatViewParams.mMaxWidth = screenWidth/2 + viewMargin;
        // For a landscape video this equals mMaxWidth, since both are half the screen width plus
        // the margin, so only a portrait video leaves room between the minimum and maximum width.
        floatViewParams.mMinWidth = minWidth;
        floatViewParams.mRatio = defaultRatio;

        return floatViewParams;
    }

    /**
     * Estimates the title bar as the content view's top minus the status bar height, clamped at 0,
     * and stores it on the params. With no activity the field keeps its default. The top reflects
     * the real offset only after the content view has been laid out.
     */
    private void initTitleBarHeight(FloatViewParams floatViewParams, int statusBarHeight) {
        int titleBarHeight = 0;
        if (activity != null) {
            View contentView = activity.getWindow().findViewById(android.R.id.content);
            //状态栏与标题栏的高度总和，但并不能代表标题栏的准确高度,可能没隐藏全
            int viewTop = contentView.getTop();
            //标题栏的高度，可能不是准确值
            titleBarHeight = viewTop - statusBarHeight;
            titleBarHeight = titleBarHeight > 0 ? titleBarHeight : 0;
            floatViewParams.titleBarHeight = titleBarHeight;
            Log.d( TAG, "titleBarHeight=" + titleBarHeight );
        }
    }

    public  IFloatView getFloatView() {
        return floatView;
    }

    /**
     * Does nothing unless a window is marked as showing. The flag is cleared first, the view's
     * current params are saved for the next show, the view is removed and every held reference is
     * dropped, so the manager no longer holds the activity or views. Any exception is swallowed
     * after the flag is already false.
     */
    public synchronized void dismissFloatWindow( ) {
        if (!isFloatWindowShowing) {
            Log.d( TAG, "dismissFloatWindow false" );
            return;
        }
        try {
            isFloatWindowShowing = false;
            if (floatView != null) {
                // Reading params before removal captures the view's latest size and position for
                // the next show.
                FloatViewParams params = floatView.getParams();
                lastWindowInfo.setLastParams(params);
            }
            removeWindow();
            if (contentView != null && floatView != null) {
                contentView.removeView( (View)floatView);
            }
            floatView = null;
            windowManager = null;
            contentView = null;
            activity = null;
        } catch (Exception e) {
        }

    }

}
