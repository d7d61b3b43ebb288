package com.obdelia.audio.view.float_view;

public class FloatViewParams {
    /**
     * 宽度
     */
    public int width;
    /**
     * 高度
     */
    public int height;

    public int contentWidth;
    /**
     * ContentView 最小宽度
     */
    public int mMinWidth;

    /**
     * ContentView 最大宽度
     */
    public int mMaxWidth;

    /**
     * 状态栏高度
     */
    public int statusBarHeight;
    /**
     * 页签上部高度
     */
    public int titleBarHeight;

    /**
     * ContentView 高宽比
     */
    public float mRatio;

    /**
     * FloatView x坐标
     */
    public int x;

    /**
     * FloatView y坐标
     */
    public int y;

    /**
     * 屏幕宽
     */
    public int screenWidth;
    /**
     * 屏幕高
     */
    public int screenHeight;
    /**
     * 容器间隔
     */
    public int viewMargin;
}
