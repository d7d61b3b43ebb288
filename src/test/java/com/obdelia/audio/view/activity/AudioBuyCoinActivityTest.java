/*
 * Exercises the coin purchase screen against the test server. Opening it loads three packages, a
 * hint line and the wallet. Buying opens a pay-way sheet that creates one order row, and for
 * WeChat a payment answer delivered through WXPayEntryActivity makes the screen poll
 * recharge/check-order. The helpers share the controller and activity fields, so open() must run
 * before pay(), onlyOrder() or weChatAnswersPaid(). Tests cover an Alipay order left unpaid, the
 * login and WeChat-installed guards, a paid order credited once, and polling that stops after five
 * unpaid checks.
 */
package com.obdelia.audio.view.activity;

import static android.os.Looper.getMainLooper;
import static com.obdelia.audio.ListRows.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obdelia.audio.BaseAppTest;
import com.obdelia.audio.R;
import com.obdelia.audio.WeChatAnswer;
import com.obdelia.audio.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AudioBuyCoinActivityTest extends BaseAppTest {
    /**
     * Kept so close() can take the screen through pause, stop and destroy after each test.
     */
    private ActivityController<AudioBuyCoinActivity> controller;
    private AudioBuyCoinActivity activity;

    /** The screen leaves the event bus, so a later test's payment reaches only its own screen. */
    @After
    public void close() {
        // A test that fails before open() leaves the controller null.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private void open() {
        controller = Robolectric.buildActivity(AudioBuyCoinActivity.class).setup();
        activity = controller.get();
        // Ready only when all three packages are listed, the hint has text and the wallet request
        // has gone out; the balance assertions and the buy tap depend on all three loads.
        waitFor(() -> activity.rvSetmeal.getAdapter().getItemCount() == 3 && activity.tvHintInfo.length() > 0
                && server.last("user/wallet/wallet") != null);
    }

    /** Taps the buy button, then the pay way in the sheet that opens. */
    private void pay(int wayId) {
        activity.findViewById(R.id.tv_to_buy).performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        sheet.getContentView().findViewById(wayId).performClick();
        assertFalse(sheet.isShowing());
    }

    /** The one order created, once the screen has handled its answer. */
    private JsonObject onlyOrder() {
        waitFor(() -> server.db.table("orders").size() == 1);
        settle();
        return server.db.table("orders").get(0);
    }

    private void installWeChat() {
        // A package named com.tencent.mm with a minimal signature makes WeChat look installed to
        // the package manager, which the pay flow checks before calling WeChat (see
        // buyingNeedsLoginAndAnInstalledWeChat).
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[] {new Signature("0a")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** WeChat hands back a successful payment, as it does after paying. */
    private void weChatAnswersPaid() {
        // A fresh PayResp leaves errCode at Java's default 0, which WXPayEntryActivity treats as
        // success (see WXPayEntryActivityTest).
        PayResp resp = new PayResp();
        Robolectric.buildActivity(WXPayEntryActivity.class,
                WeChatAnswer.intent(activity, WXPayEntryActivity.class, resp)).setup();
    }

    private int checks() {
        // Counts every check-order request in this test, repeats included, so tests can assert how
        // many times polling ran.
        return (int) server.requests.stream().filter(r -> r.path.equals("/recharge/check-order")).count();
    }

    @Test
    public void buyCoinsShowsWalletAndPackagesAndAlipayStaysUnpaid() {
        login(1);
        open();
        waitFor(() -> activity.tvMyAudioCoin.length() > 0);
        // User 1 starts with 100 coins on the server.
        assertEquals("100", activity.tvMyAudioCoin.getText().toString());
        assertTrue(activity.tvHintInfo.getText().toString().startsWith("1元=100听书币"));
        assertEquals("3000听书币", ((TextView) item(activity.rvSetmeal, 1).findViewById(R.id.tv_setmeal_title)).getText().toString());
        // The first package is selected by default; tapping another row moves the selection to it.
        assertTrue(item(activity.rvSetmeal, 0).isSelected());

        item(activity.rvSetmeal, 1).performClick();
        assertTrue(item(activity.rvSetmeal, 1).isSelected());
        assertFalse(item(activity.rvSetmeal, 0).isSelected());
        pay(R.id.tv_pay_alipay);

        JsonObject order = onlyOrder();
        assertEquals(1, order.get("user_id").getAsInt());
        // Tapping row 1 made package 2 the order's package, one above the row position.
        assertEquals(2, order.get("package_id").getAsInt());
        // Alipay is stored as pay_type 2, and the order stays unpaid (pay_status 0).
        assertEquals(2, order.get("pay_type").getAsInt());
        assertEquals(0, order.get("pay_status").getAsInt());
        // After the Alipay failure toast, three more seconds of looper time bring no check-order
        // request, so only the WeChat path polls, and the balance stays at 100.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(server.last("recharge/check-order"));
        assertEquals(100, server.db.find("users", "id", 1).get("book_coin").getAsInt());
    }

    @Test
    public void buyingNeedsLoginAndAnInstalledWeChat() {
        open();
        // the guest's wallet is refused: its answer logs out, so it must come before the login
        waitFor(() -> "登录状态失效".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.tv_to_buy).performClick();
        // A guest's buy tap starts LoginActivity instead of opening the pay sheet.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        login(2);
        // Drains the main looper after logging in, before the second buy tap.
        shadowOf(getMainLooper()).idle();
        pay(R.id.tv_pay_wechat);
        waitFor(() -> "请先安装微信后重试".equals(ShadowToast.getTextOfLatestToast()));
        // Without WeChat installed, the order is still created but stays unpaid.
        assertEquals(0, onlyOrder().get("pay_status").getAsInt());
    }

    @Test
    public void paidOrderIsCreditedOnceWhenTheCheckSeesIt() {
        login(1);
        installWeChat();
        open();
        pay(R.id.tv_pay_wechat);
        JsonObject order = onlyOrder();
        weChatAnswersPaid();
        // The fetched row is marked paid after the answer arrives; the check runs from the looper,
        // so the idle below lets it see pay_status 1.
        order.addProperty("pay_status", 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 100 + 600 = 700: the default package, row 0, adds 600 coins once the check sees the paid
        // order.
        waitFor(() -> "700".equals(activity.tvMyAudioCoin.getText().toString()));
        assertEquals(order.get("order_sn").getAsString(), server.last("recharge/check-order").params.get("order_sn"));
        assertTrue(ShadowToast.showedToast("支付成功"));

        // A second success answer for the same order triggers another check (checks() == 2) and a
        // wallet refresh as the last request, yet the balance stays 700, so the order is credited
        // only once.
        weChatAnswersPaid();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> checks() == 2 && server.requests.get(server.requests.size() - 1).path.equals("/user/wallet/wallet"));
        assertEquals(700, server.db.find("users", "id", 1).get("book_coin").getAsInt());
    }

    @Test
    public void unpaidOrderChecksFiveTimesThenGivesUp() {
        login(1);
        installWeChat();
        open();
        pay(R.id.tv_pay_wechat);
        onlyOrder();
        weChatAnswersPaid();
        // Each poll of waitFor advances the looper half a second, letting the screen's delayed
        // checks fire until it gives up with the 支付异常 toast.
        waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            return "支付异常".equals(ShadowToast.getTextOfLatestToast());
        });
        // Exactly five checks are made, and five more seconds of looper time add none, so polling
        // has stopped; the unpaid order leaves the balance at 100.
        assertEquals(5, checks());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(5, checks());
        assertEquals(100, server.db.find("users", "id", 1).get("book_coin").getAsInt());
    }
}
