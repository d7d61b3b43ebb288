/*
 * Transparent progress-spinner dialog whose dismissal can be delayed. A main-looper Handler holds
 * at most one pending dismissRunnable. Showing, scheduling a new dismiss, or dismissing at once
 * all remove the pending one first, so only the latest request takes effect.
 */
package com.obdelia.audio.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

/**
 * Description 加载进度框
 */
public class LoadingProgressDialog extends Dialog {

    public LoadingProgressDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside do not close it; only the dismiss methods or the back key do.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Field initializers run before the constructor body despite their position below it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared Runnable instance, because removeCallbacks matches the posted object.
     */
    private final Runnable dismissRunnable = this::dismissLodingDialog;

    public void showLodingDialog() {
        // Drops any scheduled dismiss so it cannot hide this fresh showing.
        cancelDismiss();
        show();
    }

    /**
     * Dismisses after the delay, on the main thread, unless the dialog is shown or dismissed again
     * first.
     */
    public void dismissLodingDialog(long delayMillis) {
        cancelDismiss();
        // For example, a call with 500 after one with 2000 leaves only the 500 ms dismiss pending.
        handler.postDelayed(dismissRunnable, delayMillis);
    }

    public void cancelDismiss() {
        handler.removeCallbacks(dismissRunnable);
    }

    public void dismissLodingDialog() {
        cancelDismiss();
        // Checks isShowing so a dismiss on an already hidden dialog does nothing.
        if (isShowing()) {
            dismiss();
        }
    }
}
