package com.tendcloud.dot;

import android.view.View;

/**
 * Stand-in for TalkingData's codeless analytics (com.tendcloud.dot): analytics is not rebuilt,
 * so the click listener is handed back unchanged (null included).
 */
public class DotOnclickListener {

    public static View.OnClickListener getDotOnclickListener(View.OnClickListener listener) {
        return listener;
    }
}
