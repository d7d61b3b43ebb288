/*
 * Supplies the splash view for a uni mini program: a blue FrameLayout showing the app id in
 * centred white text. The view is kept in a field so that onCloseSplash can remove that same view
 * from its container.
 */
package com.obdelia.audio.uni;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.dcloud.feature.sdk.Interface.IDCUniMPAppSplashView;

public class MySplashView implements IDCUniMPAppSplashView {
    FrameLayout splashView;

    @Override
    public View getSplashView(Context context, String appid) {
        splashView = new FrameLayout(context);
        splashView.setBackgroundColor(Color.BLUE);  // 给一个蓝色背景
        TextView textView = new TextView(context);
        textView.setText(appid); // 添加一个 TextView 显示 appid
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(20);
        textView.setGravity(Gravity.CENTER);
        // The label spans the full width but is a fixed 100 pixels high, centred in the frame.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 100);
        lp.gravity = Gravity.CENTER;
        splashView.addView(textView, lp);

        return splashView;
    }

    @Override
    public void onCloseSplash(ViewGroup viewGroup) {
        // Only the view from the most recent getSplashView call is removed, because each call
        // replaces the field.
        if (viewGroup != null) {
            viewGroup.removeView(splashView);
        }
    }

}
