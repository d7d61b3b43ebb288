/*
 * Single process-wide holder for the floating window's content size and its last layout
 * parameters, created eagerly and reached through getInstance.
 */
package com.obdelia.audio.view.float_view;

/**
 * Description 悬浮窗上次的尺寸与位置
 */
public class LastWindowInfo {
    private static final LastWindowInfo instance = new LastWindowInfo();
    //内容宽高，决定悬浮窗比例
    private int width = 1;
    /**
     * Both dimensions start at 1, so a width-to-height ratio is defined before any real size is
     * known.
     */
    private int height = 1;
    /**
     * Null until setLastParams is called.
     */
    private FloatViewParams lastParams;

    public static LastWindowInfo getInstance() {
        return instance;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public FloatViewParams getLastParams() {
        return lastParams;
    }

    public void setLastParams(FloatViewParams lastParams) {
        this.lastParams = lastParams;
    }
}
