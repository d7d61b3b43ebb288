/*
 * Confirms logging out with cancel and confirm buttons. The caller creates it with newInstance,
 * sets an OnExitListener, and shows it; cancel just dismisses, while confirm calls onExit and then
 * dismisses.
 */
package com.obdelia.audio.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.obdelia.audio.R;

/**
 * Description 退出登录确认弹窗
 */
public class ExitLoginDialog extends DialogFragment {
    /**
     * Kept only in this field, not in arguments, so a fragment recreated by the framework has no
     * listener until setExitListener is called again.
     */
    private OnExitListener exitListener;

    public interface OnExitListener {
        void onExit();
    }

    public static ExitLoginDialog newInstance() {
        return new ExitLoginDialog();
    }

    public void setExitListener(OnExitListener exitListener) {
        this.exitListener = exitListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_exit_login, container, false);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        // A null listener is allowed; confirm then behaves like cancel.
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (exitListener != null) {
                exitListener.onExit();
            }
            dismiss();
        });
        return view;
    }
}
