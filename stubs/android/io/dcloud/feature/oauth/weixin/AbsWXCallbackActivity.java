package io.dcloud.feature.oauth.weixin;

import android.app.Activity;
import android.os.Bundle;

import com.obdelia.audio.constants.Constant;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Stand-in for DCloud's WeChat callback activity (io.dcloud.feature.oauth.weixin): hands the
 * intent WeChat started it with to the WeChat SDK, which answers through onReq / onResp; once
 * the response is handled the callback screen closes.
 */
public class AbsWXCallbackActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        finish();
    }
}
