/*
 * Feeds WXPayEntryActivity three WeChat pay answers built by WeChatAnswer. It checks that the
 * screen finishes each time, posts a PaySuccess event only for errCode 0, and toasts an error for
 * -1 and a cancel for -2. The test subscribes on the default EventBus and collects the posted
 * event types in paid.
 */
package com.obdelia.audio.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obdelia.audio.BaseAppTest;
import com.obdelia.audio.WeChatAnswer;
import com.obdelia.audio.bean.BaseEvent;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class WXPayEntryActivityTest extends BaseAppTest {
    private final List<String> paid = new ArrayList<>();

    @Subscribe
    public void onPaid(BaseEvent.PaySuccess event) {
        paid.add(event.getType());
    }

    private Activity answer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return Robolectric.buildActivity(WXPayEntryActivity.class,
                WeChatAnswer.intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class, resp)).setup().get();
    }

    @Test
    public void payResponsesSucceedFailOrCancel() {
        // Registered for the whole test and unregistered in finally, so a failed assertion does
        // not leave this object subscribed for later tests.
        EventBus.getDefault().register(this);
        try {
            Activity ok = answer(0);
            assertTrue(ok.isFinishing());
            // errCode 0 posts one PaySuccess of type wxPay.
            assertEquals(List.of("wxPay"), paid);

            assertTrue(answer(-1).isFinishing());
            assertEquals("支付错误", ShadowToast.getTextOfLatestToast());
            assertTrue(answer(-2).isFinishing());
            assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
            // Still one event after the error and cancel answers, so neither of them posts
            // success.
            assertEquals(1, paid.size());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
