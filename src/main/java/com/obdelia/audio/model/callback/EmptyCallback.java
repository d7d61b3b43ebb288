/*
 * Supplies the empty-state layout for LoadSir and keeps taps on it from triggering a reload.
 */
package com.obdelia.audio.model.callback;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.obdelia.audio.R;

public class EmptyCallback extends Callback {
    @Override protected int onCreateView() {
        return R.layout.loading_empty;
    }

    /**
     * Returning true marks the tap as handled here, so LoadSir does not forward it to the reload
     * listener.
     */
    @Override protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
