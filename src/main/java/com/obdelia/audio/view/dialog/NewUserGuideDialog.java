/*
 * Shelf-guide closing notice with fixed text; its OnNextListener is the base interface under a
 * dialog-specific name.
 */
package com.obdelia.audio.view.dialog;

import android.content.Context;

/**
 * Description 书架引导结束后的提示弹窗
 */
public class NewUserGuideDialog extends NewUserDialog {

    public interface OnNextListener extends NewUserDialog.OnNextListener {
    }

    public NewUserGuideDialog(Context context, OnNextListener listener) {
        super(context, "书架上的书可以随时继续阅读和收听", "我知道了", listener);
    }
}
