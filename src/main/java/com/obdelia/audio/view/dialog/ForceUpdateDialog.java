/*
 * Update prompt that the user cannot close: it is not cancelable, and its one button calls the
 * listener without dismissing, so the dialog stays on screen after the tap.
 */
package com.obdelia.audio.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Description 强制更新弹窗：不可取消，点击更新后仍保持显示
 */
public class ForceUpdateDialog extends AlertDialog {

    public interface OnUpdateListener {
        void onUpdate();
    }

    public ForceUpdateDialog(Context context, OnUpdateListener listener) {
        super(context);
        setTitle("版本更新");
        setMessage("发现新版本，请更新后继续使用");
        setCancelable(false);
        // The button is added with no listener so AlertDialog creates it; its click handling is
        // replaced once shown.
        setButton(BUTTON_POSITIVE, "立即更新", (DialogInterface.OnClickListener) null);
        // getButton only returns the button after the dialog is shown, hence the OnShowListener; a
        // View click listener set this way skips AlertDialog's dismiss after the click.
        setOnShowListener(dialog -> getButton(BUTTON_POSITIVE).setOnClickListener(v -> listener.onUpdate()));
    }
}
