/*
 * New-user welcome step with fixed text; callers pass its own OnNextListener, which adds nothing
 * to the base one.
 */
package com.obdelia.audio.view.dialog;

import android.content.Context;

/**
 * Description 新用户登录提示弹窗
 */
public class NewUserLoginDialog extends NewUserDialog {

    public interface OnNextListener extends NewUserDialog.OnNextListener {
    }

    public NewUserLoginDialog(Context context, OnNextListener listener) {
        super(context, "欢迎来到有声小说，新用户可领取专属福利", "下一步", listener);
    }
}
