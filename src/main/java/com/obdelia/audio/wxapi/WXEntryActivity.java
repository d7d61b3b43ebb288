/*
 * Receives WeChat SDK responses through the AbsWXCallbackActivity base, which sees each response
 * first. A successful login response becomes a LoginEvent that carries the authorization code and
 * is posted on the default EventBus. Successful shares are only logged. Any code other than ERR_OK
 * closes the activity.
 */
package com.obdelia.audio.wxapi;

import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.obdelia.audio.bean.LoginEvent;
import com.obdelia.audio.utils.LogUtil;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends AbsWXCallbackActivity {

    private IWXAPI api;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onResp(BaseResp baseResp) {
        // The base class handles every response before the branching below runs.
        super.onResp(baseResp);
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK://请求成功
                LogUtil.i("===baseResp.getType()===>" + baseResp.getType());
                // Payment responses are skipped here, because WXPayEntryActivity handles that
                // type.
                if (baseResp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
                    if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                        LogUtil.i("分享成功11");
                    } else {
                        // The cast to SendAuth.Resp is reached only for an auth-type response, so
                        // it matches the type checked here.
                        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                            //微信登录
                            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                            //用户换取access_token的code，仅在ErrCode为0时有效
                            String code = resp.code;

                            // The code is usable only because this branch runs when errCode is
                            // ERR_OK.
                            LoginEvent event = new LoginEvent();
                            event.setType("wechat_login");
                            event.setCode(code);
                            EventBus.getDefault().post(event);
                        }
                    }

                }
                break;
            // Failure, cancel and every other code end the same way. Only these paths call
            // finish() in this method.
            case BaseResp.ErrCode.ERR_COMM:
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;//用户取消
            default:
                finish();
                break;
        }
    }

}
