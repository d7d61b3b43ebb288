/*
 * Base class for bottom option popups. It inflates a layout and makes each given option id
 * clickable; any click dismisses the popup and then hands the clicked id to the subclass's
 * onSelect. The dismiss listener resets the activity window alpha to 1, so a caller can dim the
 * screen with backgroundAlpha before showing the popup.
 */
package com.obdelia.audio.view.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 底部选择弹窗：点击任一选项后关闭并回调所选的id；关闭时恢复窗口亮度
 */
public abstract class SelectPopWindow extends PopupWindow implements View.OnClickListener {
    private final Activity context;

    protected SelectPopWindow(Activity context, int layoutId, int... optionIds) {
        // The last argument makes the window focusable; together with the transparent background
        // set below, this lets a touch outside or the back key dismiss it.
        super(LayoutInflater.from(context).inflate(layoutId, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        setBackgroundDrawable(new ColorDrawable(0));
        for (int id : optionIds) {
            // Each id must exist in the layout; otherwise findViewById returns null and this line
            // throws.
            getContentView().findViewById(id).setOnClickListener(this);
        }
        setOnDismissListener(() -> backgroundAlpha(1f));
    }

    /**
     * Changes the alpha of the whole activity window, not just the popup; 1f is fully opaque.
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        context.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first runs the dismiss listener, so brightness is restored before the
        // subclass reacts to the choice.
        dismiss();
        onSelect(v.getId());
    }

    protected abstract void onSelect(int id);
}
