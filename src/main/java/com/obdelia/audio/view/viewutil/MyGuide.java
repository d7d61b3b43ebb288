/*
 * Draws a guide overlay from a GuideBuilder's settings. show locates the target view, pads its
 * bounds into a highlight rectangle, places each component around that rectangle and adds a dimmed
 * layer over the activity's decor view. The layer takes every touch: a release inside the
 * rectangle calls the builder's click listener, and one outside dismisses the guide when
 * autoDismiss is set. The layer field is the showing state, so show and dismiss each act once per
 * showing and then notify the visibility listener.
 */
package com.obdelia.audio.view.viewutil;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obdelia.audio.view.viewutil.guide.Component;
import com.obdelia.audio.view.viewutil.guide.GuideBuilder;

/**
 * Description 引导层：盖在界面上的半透明遮罩，部件摆在目标View旁；点目标回调，点别处按autoDismiss消失
 */
public class MyGuide {
    private final GuideBuilder builder;
    private boolean shouldCheckLocInWindow;
    private FrameLayout layer;

    public MyGuide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void setShouldCheckLocInWindow(boolean check) {
        shouldCheckLocInWindow = check;
    }

    public void show(Activity activity) {
        if (layer != null) {
            return;
        }
        View targetView = builder.targetView;
        int[] loc = new int[2];
        // Window coordinates are relative to the window the decor view fills; screen coordinates
        // also include where that window sits on the screen.
        if (shouldCheckLocInWindow) {
            targetView.getLocationInWindow(loc);
        } else {
            targetView.getLocationOnScreen(loc);
        }
        int p = builder.padding;
        // Example: a target at (100, 200) sized 50 by 40 with padding 8 gives the rectangle left
        // 92, top 192, right 158, bottom 248.
        Rect target = new Rect(loc[0] - p, loc[1] - p, loc[0] + targetView.getWidth() + p, loc[1] + targetView.getHeight() + p);
        float density = activity.getResources().getDisplayMetrics().density;
        layer = new FrameLayout(activity);
        layer.setBackgroundColor(Color.argb(builder.alpha, 0, 0, 0));
        for (Component component : builder.components) {
            View view = component.getView(LayoutInflater.from(activity));
            // Unspecified measure specs (0) let the view report its natural size, which anchors 1
            // and 2 need to end the view at the target's edge.
            view.measure(0, 0);
            int x = target.left;
            int y = target.top;
            // Anchors 1 to 4 place the view left of, above, right of or below the rectangle,
            // aligned with its top or left edge; any other value leaves it at the rectangle's
            // top-left corner.
            switch (component.getAnchor()) {
                case 1:
                    x -= view.getMeasuredWidth();
                    break;
                case 2:
                    y -= view.getMeasuredHeight();
                    break;
                case 3:
                    x = target.right;
                    break;
                case 4:
                    y = target.bottom;
                    break;
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Offsets are in dp: an x offset of 10 at density 3 adds 30 pixels to the left margin.
            params.leftMargin = x + (int) (component.getXOffset() * density);
            params.topMargin = y + (int) (component.getYOffset() * density);
            layer.addView(view, params);
        }
        layer.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The hit test compares raw touch coordinates, which are screen coordinates, with
                // the highlight rectangle.
                if (target.contains((int) event.getRawX(), (int) event.getRawY())) {
                    if (builder.highTargeClickListener != null) {
                        builder.highTargeClickListener.onHighTargeClick();
                    }
                } else if (builder.autoDismiss) {
                    dismiss();
                }
            }
            // Returning true consumes every touch, so nothing under the overlay receives it.
            return true;
        });
        ((ViewGroup) activity.getWindow().getDecorView()).addView(layer);
        if (builder.visibilityListener != null) {
            builder.visibilityListener.onShown();
        }
    }

    public void dismiss() {
        if (layer == null) {
            return;
        }
        ((ViewGroup) layer.getParent()).removeView(layer);
        // Clearing the field lets a later show build the layer again.
        layer = null;
        if (builder.visibilityListener != null) {
            builder.visibilityListener.onDismiss();
        }
    }
}
