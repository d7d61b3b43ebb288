/*
 * Writes the recommend fragment's four bound views into its fields when constructed and clears
 * them in unbind, which may run only once.
 */
package com.obdelia.audio.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdelia.audio.R;

public class AudioRecommendFragment_ViewBinding implements Unbinder {

    private AudioRecommendFragment target;

    /**
     * Each lookup fails with the quoted field name if its id is missing from source, so the layout
     * must contain all four ids.
     */
    public AudioRecommendFragment_ViewBinding(AudioRecommendFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_audio_recommend, "field 'recyclerView'", RecyclerView.class);
        target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
        target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
        target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    }

    @Override
    public void unbind() {
        AudioRecommendFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind throw rather than repeat the
        // work.
        this.target = null;

        target.recyclerView = null;
        target.rlAd = null;
        target.flAd = null;
        target.ivAd = null;
    }
}
