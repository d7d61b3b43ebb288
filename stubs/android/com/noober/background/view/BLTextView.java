package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for BackgroundLibrary's BLTextView (com.noober.background): a TextView; its shape
 * background comes from android:background in the layout.
 */
public class BLTextView extends TextView {

    public BLTextView(Context context) {
        super(context);
    }

    public BLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
