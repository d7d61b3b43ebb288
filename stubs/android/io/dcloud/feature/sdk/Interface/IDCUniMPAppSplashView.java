package io.dcloud.feature.sdk.Interface;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the DCloud uni-mini-app SDK (io.dcloud.feature.sdk): the splash view shown while
 * a mini app starts.
 */
public interface IDCUniMPAppSplashView {
    View getSplashView(Context context, String appid);

    void onCloseSplash(ViewGroup viewGroup);
}
