/*
 * Supplies the LoadSir error-state layout and leaves taps to the default reload handling.
 */
package com.obdelia.audio.model.callback;

import com.kingja.loadsir.callback.Callback;
import com.obdelia.audio.R;

public class ErrorCallback extends Callback {
    @Override protected int onCreateView() {
        return R.layout.loading_error;
    }
}
