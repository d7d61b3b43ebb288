/*
 * Asks the user for an invite code and hands it to an OnCommitCodeListener. Confirm reads the text
 * field, trims it, passes it on if a listener is set, and dismisses.
 */
package com.obdelia.audio.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.obdelia.audio.R;

/**
 * Description 填写邀请码弹窗
 */
public class InputInviteCodeDialog extends DialogFragment {
    /**
     * Set through setCommitClickListener after newInstance; not saved in arguments, so it is null
     * after the framework recreates the fragment.
     */
    private OnCommitCodeListener commitCodeListener;

    public interface OnCommitCodeListener {
        void onCommit(String code);
    }

    public static InputInviteCodeDialog newInstance() {
        return new InputInviteCodeDialog();
    }

    public void setCommitClickListener(OnCommitCodeListener commitCodeListener) {
        this.commitCodeListener = commitCodeListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_input_invite_code, container, false);
        EditText etCode = view.findViewById(R.id.et_invite_code);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (commitCodeListener != null) {
                // The code is trimmed but not checked, so an empty field yields an empty string.
                commitCodeListener.onCommit(etCode.getText().toString().trim());
            }
            dismiss();
        });
        return view;
    }
}
