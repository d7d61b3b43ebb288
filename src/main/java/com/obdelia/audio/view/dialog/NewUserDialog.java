/*
 * One-message, one-button dialog that subclasses fill with fixed text. The constructor inflates
 * the layout, sets the message and button label, and wires the button to dismiss and then call the
 * listener.
 */
package com.obdelia.audio.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.obdelia.audio.R;

/**
 * Description 新用户引导弹窗：一段说明和一个下一步按钮
 */
public class NewUserDialog extends Dialog {

    public interface OnNextListener {
        void onNext();
    }

    public NewUserDialog(Context context, String msg, String next, OnNextListener listener) {
        super(context);
        setContentView(R.layout.dialog_new_user);
        ((TextView) findViewById(R.id.tv_new_user_msg)).setText(msg);
        TextView tvNext = findViewById(R.id.tv_new_user_next);
        tvNext.setText(next);
        tvNext.setOnClickListener(v -> {
            // Dismisses before the listener, so the listener may open another dialog on top.
            dismiss();
            // Called with no null check, so the listener must be non-null.
            listener.onNext();
        });
    }
}
