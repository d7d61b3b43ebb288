/*
 * New-user gift prompt with fixed text; its own OnNextListener only narrows the parameter type and
 * adds no methods.
 */
package com.obdelia.audio.view.dialog;

import android.content.Context;

/**
 * Description 新人礼包弹窗
 */
public class NewUserGiftDialog extends NewUserDialog {

    public interface OnNextListener extends NewUserDialog.OnNextListener {
    }

    public NewUserGiftDialog(Context context, OnNextListener listener) {
        super(context, "新人专享礼包，登录即可领取", "立即领取", listener);
    }
}
