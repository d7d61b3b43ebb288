package com.noober.background.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for BackgroundLibrary's BLRelativeLayout (com.noober.background): a RelativeLayout
 * whose background is always its own GradientDrawable (the layout's shape, mutated so that
 * views do not share it, or a left-to-right gradient shape).
 */
public class BLRelativeLayout extends RelativeLayout {

    public BLRelativeLayout(Context context) {
        this(context, null);
    }

    public BLRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable background = getBackground();
        setBackground(background instanceof GradientDrawable ? background.mutate()
                : new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, null));
    }
}
