/*
 * Shows the loading layout and runs a frame animation on its image while the loading state is
 * attached, then stops it on detach. The drawable is created on the first attach and reused on
 * every later one.
 */
package com.obdelia.audio.model.callback;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.kingja.loadsir.callback.Callback;
import com.obdelia.audio.R;
import com.obdelia.audio.application.TCApplication;

public class LoadingCallback extends Callback {
    /**
     * Stays null until the first attach and is then reused, so later attaches restart the same
     * animation.
     */
    private AnimationDrawable frameAnim;

    @Override protected int onCreateView() {
        return R.layout.loading;
    }

    @Override public void onAttach(Context context, View view) {
        super.onAttach(context, view);
        if (frameAnim == null) {
            ImageView imageView = view.findViewById(R.id.iv_img);
            // Resources come from the application instance, not from the context passed in.
            Resources resources = TCApplication.getInstance().getResources();
            frameAnim = (AnimationDrawable) resources.getDrawable(R.drawable.lottery_animlist);
            imageView.setBackgroundDrawable(frameAnim);
        }
        // Runs on every attach, including the first, so a reattached loading state animates again.
        frameAnim.start();
    }

    @Override public void onDetach() {
        super.onDetach();
        // The check covers a detach that happens before any attach has created the drawable.
        if (frameAnim != null) {
            frameAnim.stop();
        }
    }
}
