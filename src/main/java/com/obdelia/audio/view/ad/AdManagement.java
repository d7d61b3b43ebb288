/*
 * Shared ad-slot manager with a single eager instance. No ad is loaded: each requested slot is
 * hidden, and reports are only written to the log.
 */
package com.obdelia.audio.view.ad;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdelia.audio.utils.LogUtil;

/**
 * Description 广告位管理：广告平台未接入（无广告下发），广告位隐藏
 */
public class AdManagement {
    private static final AdManagement instance = new AdManagement();

    public static AdManagement getInstance() {
        return instance;
    }

    /**
     * @param type 广告位类型（5 找相似，6 购买听书币）
     */
    public void getAdData(Context context, int type, RelativeLayout rlAd, FrameLayout flAd, ImageView ivAd) {
        // Only rlAd is touched; the slot is hidden whatever the type.
        rlAd.setVisibility(View.GONE);
    }

    /**
     * 广告展示/奖励上报
     */
    public void commitData(String codeId, int adType, int action) {
        LogUtil.i("ad " + codeId + " type " + adType + " action " + action);
    }
}
