/*
 * Adds nothing to DividerItemDecoration: a divider between list items, in the given orientation,
 * drawn with the theme's list divider.
 */
package com.obdelia.audio.view.viewutil;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * 列表分割线
 */
public class NormalDecoration extends DividerItemDecoration {

    public NormalDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
