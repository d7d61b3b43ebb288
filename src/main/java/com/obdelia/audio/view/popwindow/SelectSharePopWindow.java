/*
 * Shows a share-target picker: friends reports 1 and the circle option reports 2 to the listener,
 * while cancel only closes the popup.
 */
package com.obdelia.audio.view.popwindow;

import android.app.Activity;

import com.obdelia.audio.R;

/**
 * 选择分享目标：1 微信好友，2 朋友圈
 */
public class SelectSharePopWindow extends SelectPopWindow {
    private final OnSelectShareListener listener;

    public SelectSharePopWindow(Activity context, OnSelectShareListener listener) {
        super(context, R.layout.pop_select_share, R.id.tv_share_friends, R.id.tv_share_circle, R.id.tv_share_cancel);
        this.listener = listener;
    }

    @Override
    protected void onSelect(int id) {
        if (id != R.id.tv_share_cancel) {
            // Only three ids are wired up, so after cancel is excluded, every id that is not
            // friends is the circle option and maps to 2.
            listener.onSelectShare(id == R.id.tv_share_friends ? 1 : 2);
        }
    }

    public interface OnSelectShareListener {
        void onSelectShare(int position);
    }
}
