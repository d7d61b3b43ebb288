/*
 * Describes one piece of a guide overlay: the view it inflates, where it sits relative to the
 * highlight, and its offsets in dp.
 */
package com.obdelia.audio.view.viewutil.guide;

import android.view.LayoutInflater;
import android.view.View;

/**
 * 引导层上的一个部件：相对高亮目标摆放（anchor 1左 2上 3右 4下，其它覆盖在目标上），偏移单位dp
 */
public interface Component {

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
