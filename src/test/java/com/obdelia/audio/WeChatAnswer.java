package com.obdelia.audio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.a.b;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Plays WeChat's part: the intent WeChat starts an entry activity with to hand back a response. */
public final class WeChatAnswer {
    private static final String WECHAT = "com.tencent.mm";

    private WeChatAnswer() {
    }

    public static Intent intent(Context context, Class<?> entry, BaseResp resp) {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        return new Intent(context, entry).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_appPackage", WECHAT)
                .putExtra("_mmessage_checksum", b.a(null, 0, WECHAT));
    }
}
