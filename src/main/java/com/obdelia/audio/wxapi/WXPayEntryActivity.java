/*
 * Receives WeChat Pay results. onCreate builds an IWXAPI for Constant.WX_APP_ID and hands it the
 * launching intent, and onNewIntent does the same for later intents, so the SDK calls back onResp
 * here. onResp acts only on pay-type responses. Code 0 posts a BaseEvent.PaySuccess tagged "wxPay"
 * on the default EventBus. Codes -1 and -2 show an error or a cancel toast, and all three of these
 * codes close the activity. Each lifecycle callback calls through to the framework first and then
 * reports the same stage to DotActivityLifeCycleManager.
 */
package com.obdelia.audio.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tendcloud.dot.DotActivityLifeCycleManager;
import com.obdelia.audio.bean.BaseEvent;
import com.obdelia.audio.constants.Constant;
import com.obdelia.audio.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    int _talking_data_codeless_plugin_modified;
    /**
     * Created in onCreate and reused by onNewIntent, which relies on onCreate having run first.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DotActivityLifeCycleManager.getInstance().dispatchActivityCreated(this, savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID);
        api.handleIntent(getIntent(), this);
    }

   @Override
   protected void onNewIntent(Intent intent) {
       super.onNewIntent(intent);
       // Makes later getIntent() calls return this newest intent instead of the launching one.
       setIntent(intent);
       api.handleIntent(intent, this);
   }

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX){
        // errCode is compared as a string. For example, -2 becomes "-2" and takes the cancel
        // branch, while any code other than 0, -1 or -2 shows nothing and leaves the activity
        // open.
        String result = String.valueOf(resp.errCode);
        LogUtils.i("resp.errCode--->"+resp.errCode);
        if("-1".equals(result)){
            ToastUtil.showToast(this, "支付错误");
            finish();
        }else if("0".equals(result)){
            BaseEvent.PaySuccess success = new BaseEvent.PaySuccess();
            success.setType("wxPay");
            EventBus.getDefault().post(success);
            finish();
        }else if("-2".equals(result)){
            ToastUtil.showToast(this, "取消支付");
            finish();
        }
    }

	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DotActivityLifeCycleManager.getInstance().dispatchActivityDestroyed(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DotActivityLifeCycleManager.getInstance().dispatchActivityPaused(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DotActivityLifeCycleManager.getInstance().dispatchActivityResumed(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        DotActivityLifeCycleManager.getInstance().dispatchActivityStarted(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        DotActivityLifeCycleManager.getInstance().dispatchActivityStopped(this);
    }
}
