/*
 * Base for two-button alerts: subclasses supply leftButton and rightButton, and show builds an
 * AlertDialog whose negative and positive buttons call them.
 */
package com.obdelia.audio.view.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Description 两个按钮的提示弹窗，按钮动作由子类实现
 */
public abstract class IDialog {
    /**
     * Read when show builds the dialog, so setCancelable must come before show to have effect.
     */
    private boolean cancelable = true;

    public abstract void leftButton();

    public abstract void rightButton();

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void show(Context context, String title, String msg, String left, String right) {
        // left maps to the negative button and right to the positive one; each click runs the
        // subclass method as the dialog closes.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setNegativeButton(left, (dialog, which) -> leftButton())
                .setPositiveButton(right, (dialog, which) -> rightButton())
                .show();
    }
}
