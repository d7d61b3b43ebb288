/*
 * Drives the VIP centre as user 1. open() logs in and waits for three VIP packages and three
 * audition books, redeem() types a code and taps redeem, and user() rereads the user row from the
 * server. Tests cover what the screen shows, a code that works once and is then refused just like
 * an unknown code, and a package purchase through the Alipay sheet that leaves an unpaid order.
 */
package com.obdelia.audio.view.activity;

import static com.obdelia.audio.ListRows.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obdelia.audio.BaseAppTest;
import com.obdelia.audio.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class VipActivityTest extends BaseAppTest {
    /**
     * Kept so close() can destroy the screen; null if open() never ran.
     */
    private ActivityController<VipActivity> controller;
    private VipActivity activity;

    /** The screen leaves the event bus, so a later test's payment reaches only its own screen. */
    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private void open() {
        login(1);
        controller = Robolectric.buildActivity(VipActivity.class).setup();
        activity = controller.get();
        waitFor(() -> activity.rvVipPackage.getAdapter().getItemCount() == 3 && activity.rvAudition.getAdapter().getItemCount() == 3);
    }

    private JsonObject user() {
        return server.db.find("users", "id", 1);
    }

    private void redeem(String code) {
        activity.etVipCode.setText(code);
        activity.findViewById(R.id.tv_code_vip).performClick();
    }

    @Test
    public void vipCentreShowsPackagesAuditionAndTheUser() {
        open();
        // The state and coupon texts are filled apart from the two lists, so they are waited for
        // as well.
        waitFor(() -> activity.tvVipState.length() > 0 && activity.tvSignCoupon.length() > 0);
        assertEquals("月卡会员", ((TextView) item(activity.rvVipPackage, 0).findViewById(R.id.tv_setmeal_title)).getText().toString());
        assertEquals("会员试听", activity.tvAuditionTitle.getText().toString());
        assertEquals("夜读三国", ((TextView) item(activity.rvAudition, 0).findViewById(R.id.tv_book_name)).getText().toString());
        // 书友10001 is the display name the server gives user 1, who starts without VIP and with no
        // sign coupons.
        assertEquals("书友10001", activity.tvVipName.getText().toString());
        assertEquals("未开通会员", activity.tvVipState.getText().toString());
        assertEquals("签到券：0张", activity.tvSignCoupon.getText().toString());
    }

    @Test
    public void redeemingACodeMakesTheUserVipOnce() {
        open();
        redeem("VIP2026");
        // A valid code sets vip_status 1, records user 1 in the code's used_by field and toasts
        // the vip_end value read back from the server.
        waitFor(() -> "已开通会员".equals(activity.tvVipState.getText().toString()));
        assertEquals(1, user().get("vip_status").getAsInt());
        assertTrue(ShadowToast.showedToast("兑换成功，会员有效期至" + user().get("vip_end").getAsString()));
        assertEquals(1, server.db.find("vip_codes", "code", "VIP2026").get("used_by").getAsInt());

        // Reusing the code and an unknown code get the same refusal toast; reset() in between
        // clears the last toast so the second wait cannot pass on the first one.
        redeem("VIP2026");
        waitFor(() -> "激活码无效或已被使用".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        redeem("NO-SUCH-CODE");
        waitFor(() -> "激活码无效或已被使用".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void buyingVipGoesThroughThePayFlowAndStaysUnpaid() {
        open();
        // Row 2, the third package, becomes package_id 3 in the order.
        item(activity.rvVipPackage, 2).performClick();
        activity.findViewById(R.id.tv_buy_vip).performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.tv_pay_alipay).performClick();
        // Alipay fails here, so the order stays unpaid with kind vip_packages and the user does
        // not become VIP.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = server.db.table("orders").get(0);
        assertEquals("vip_packages", order.get("kind").getAsString());
        assertEquals(3, order.get("package_id").getAsInt());
        assertEquals(0, order.get("pay_status").getAsInt());
        assertEquals(0, user().get("vip_status").getAsInt());
    }
}
