/*
 * Collects guide settings in public fields through chained setters; createGuide then hands this
 * same object to a new MyGuide, which reads the fields only when show runs, so changes made before
 * show still take effect. The builder keeps the most recent guide so that dismissGuide can remove
 * it.
 */
package com.obdelia.audio.view.viewutil.guide;

import android.view.View;

import com.obdelia.audio.view.viewutil.MyGuide;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 引导层配置：目标View、遮罩透明度、部件与监听，createGuide生成引导层
 */
public class GuideBuilder {

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    public interface OnHighTargeClickListener {
        void onHighTargeClick();
    }

    public View targetView;
    /**
     * Overlay opacity passed to Color.argb, from 0 (clear) to 255 (opaque); the default 0 gives no
     * dimming.
     */
    public int alpha;
    /**
     * Pixels added to every side of the target's bounds to form the highlight and its touch area.
     */
    public int padding;
    /**
     * When true, a release outside the highlight closes the guide.
     */
    public boolean autoDismiss = true;
    public OnVisibilityChangedListener visibilityListener;
    public OnHighTargeClickListener highTargeClickListener;
    public final List<Component> components = new ArrayList<>();
    private MyGuide guide;

    public GuideBuilder setTargetView(View view) {
        targetView = view;
        return this;
    }

    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public GuideBuilder setHighTargetCorner(int corner) {
        return this;
    }

    public GuideBuilder setHighTargetPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        return this;
    }

    public GuideBuilder setOutsideTouchable(boolean touchable) {
        return this;
    }

    public GuideBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        visibilityListener = listener;
        return this;
    }

    public GuideBuilder setOnHighTargeClickListener(OnHighTargeClickListener listener) {
        highTargeClickListener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public MyGuide createGuide() {
        // Only the newest guide is kept, so a guide made by an earlier call can no longer be
        // closed through dismissGuide.
        guide = new MyGuide(this);
        return guide;
    }

    public void dismissGuide() {
        // Before createGuide there is no guide and nothing happens; MyGuide.dismiss itself returns
        // early when its layer is not showing.
        if (guide != null) {
            guide.dismiss();
        }
    }
}
