/*
 * Checks the My Gold screen and the gold-to-cash exchange screen against the test server. Tests
 * seed wallet_logs rows or edit user 1's stored row, start a screen, and read its labels and lists
 * through list, which returns the quick adapter behind a RecyclerView id. Paging is checked with a
 * load-more that first fails and is then asked for again. The exchange is checked through its
 * confirm dialog, its refusal when gold is short and the balance it writes.
 */
package com.obdelia.audio.benefits;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.obdelia.audio.R;
import com.obdelia.audio.view.activity.MyGoldActivity;
import com.obdelia.audio.view.activity.MyGoldExchangeMoneyActivity;
import com.obdelia.audio.view.activity.WithdrawalActivity;
import com.obdelia.audio.view.dialog.ExchangeSuccessDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** My gold (the gold log) and the gold-to-cash exchange. */
public class GoldTest extends ScreenTest {

    /**
     * The cast holds only when the list's adapter is a BaseQuickAdapter, as it is on both screens
     * here.
     */
    private static BaseQuickAdapter<?, ?> list(Activity screen, int id) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(id)).getAdapter();
    }

    @Test
    public void myGoldListsTheGoldLogAndLoadsMore() {
        // Eleven rows, with the day of month built from i % 9 + 1 so it stays one digit after the
        // fixed leading zero; for example i = 9 gives 1.
        for (int i = 0; i < 11; i++) {
            JsonObject log = new JsonObject();
            log.addProperty("user_id", 1);
            log.addProperty("currency", 1);
            log.addProperty("income", 1);
            log.addProperty("amount", "10");
            log.addProperty("type_msg", "签到第" + (i % 7 + 1) + "天");
            log.addProperty("created_at", "2026-03-0" + (i % 9 + 1) + " 08:00:00");
            server.db.insert("wallet_logs", log);
        }
        login(1);
        MyGoldActivity gold = start(MyGoldActivity.class, null);
        // Page one holds 10 rows, and 1200 gold shows as about 0.12 yuan, which is 10000 gold per
        // yuan.
        waitFor(() -> list(gold, R.id.rv).getData().size() == 10 && "1200".equals(text(gold, R.id.tv_gold_sum)));
        assertEquals("约0.12元", text(gold, R.id.bltv_my_money));
        assertEquals("+10元", ((TextView) row(gold.findViewById(R.id.rv), 0, R.id.tv_gold_sum)).getText().toString());

        SmartRefreshLayout refresh = gold.findViewById(R.id.srfl);
        // The first load-more runs while requests fail; the second, after two seconds of main
        // looper time, asks for page 2 again.
        failing(refresh::autoLoadMore);
        refresh.autoLoadMore();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The 11 seeded rows plus a new-user reward row that user 1 already has make 12, with the
        // reward last at position 11.
        waitFor(() -> list(gold, R.id.rv).getData().size() == 12);
        assertEquals("2", server.last("user/wallet/log").params.get("page"));
        assertEquals("新人奖励", ((TextView) row(gold.findViewById(R.id.rv), 11, R.id.tv_desc)).getText().toString());
        // With every row loaded, autoLoadMore returns false.
        assertFalse(refresh.autoLoadMore());

        gold.findViewById(R.id.bltv_withdraw).performClick();
        assertEquals(MyGoldExchangeMoneyActivity.class.getName(), shadowOf(gold).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exchangeTurnsWholeTenThousandsOfGoldIntoBalance() {
        login(1);
        MyGoldExchangeMoneyActivity poor = start(MyGoldExchangeMoneyActivity.class, null);
        // 1200 gold is below the smallest exchange, so the tap only toasts and sends no request,
        // and the empty record list shows its empty text.
        waitFor(() -> "1200".equals(text(poor, R.id.tv_gold_sum)) && list(poor, R.id.rv_list_data).hasEmptyView());
        poor.findViewById(R.id.tv_exchange).performClick();
        assertEquals("金币不足，无法兑换", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("user/wallet/gold-coin-to-balance"));
        assertEquals("没有兑换记录", text(list(poor, R.id.rv_list_data).getEmptyLayout(), R.id.tv_empty));

        // Edits the server's stored user, so a newly started screen reads 25000 gold.
        user(1).addProperty("gold_coin", "25000");
        MyGoldExchangeMoneyActivity exchange = start(MyGoldExchangeMoneyActivity.class, null);
        waitFor(() -> "25000".equals(text(exchange, R.id.tv_gold_sum)));
        exchange.findViewById(R.id.tv_exchange).performClick();
        // Gold drops to 9000 between the confirm dialog and its OK, so the server refuses and
        // balance stays 3.50; resetting toasts first makes sure the awaited toast comes from this
        // refusal.
        user(1).addProperty("gold_coin", "9000");
        ShadowToast.reset();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "金币不足，无法兑换".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3.50", user(1).get("balance").getAsString());

        user(1).addProperty("gold_coin", "25000");
        exchange.findViewById(R.id.tv_exchange).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Only whole ten-thousands are exchanged: 25000 gold uses 20000 for 2 yuan and keeps 5000,
        // and balance rises from 3.50 to 5.50.
        assertEquals("是否使用20000金币兑换2元到我的现金账户？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "5000".equals(text(exchange, R.id.tv_gold_sum)) && list(exchange, R.id.rv_list_data).getData().size() == 1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExchangeSuccessDialog);
        assertEquals("5.50", user(1).get("balance").getAsString());
        // The single new record shows 2 yuan paid for 20000 gold.
        assertEquals("2元", ((TextView) row(exchange.findViewById(R.id.rv_list_data), 0, R.id.record_des)).getText().toString());
        assertEquals("20000", ((TextView) row(exchange.findViewById(R.id.rv_list_data), 0, R.id.tv_coin_num)).getText().toString());
        // The withdraw button leads on to the withdrawal screen.
        exchange.findViewById(R.id.bltv_withdraw).performClick();
        assertEquals(WithdrawalActivity.class.getName(), shadowOf(exchange).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exchangeWaitsForTheWalletAndAsksForAFailedPageAgain() {
        login(1);
        // The screen starts while requests fail, so it never learns the gold sum, and an exchange
        // tap is refused as if gold were short.
        MyGoldExchangeMoneyActivity offline = failing(() -> start(MyGoldExchangeMoneyActivity.class, null));
        offline.findViewById(R.id.tv_exchange).performClick();
        assertEquals("金币不足，无法兑换", ShadowToast.getTextOfLatestToast());

        // Twelve rows, so page one has 10 and the retried page 2 brings the other 2.
        walletLogs(1, 1, 2, 12);
        failedPageIsAskedForAgain(start(MyGoldExchangeMoneyActivity.class, null), R.id.srfl, R.id.rv_list_data);
    }
}
