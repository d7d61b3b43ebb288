/*
 * Checks the purchase record screen, which lists the logged-in user's paid coin-package orders
 * from recharge/recharge-order-log, ten rows per page. order() seeds the server's orders table
 * directly and open() starts the screen. loadMore() then triggers a load-more, runs two seconds of
 * looper time and waits for a given row count, so each test passes the count it expects
 * afterwards.
 */
package com.obdelia.audio.view.activity;

import static android.os.Looper.getMainLooper;
import static com.obdelia.audio.ListRows.item;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obdelia.audio.BaseAppTest;
import com.obdelia.audio.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class AudioCoinBuyRecordActivityTest extends BaseAppTest {
    private AudioCoinBuyRecordActivity activity;

    private void order(long userId, String kind, int paid, int coins) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", userId);
        row.addProperty("kind", kind);
        row.addProperty("pay_status", paid);
        // Money is derived at 100 coins per yuan, so 1200 coins gives "12.00"; integer division
        // drops any remainder, so the seeded amounts are whole hundreds.
        row.addProperty("money", coins / 100 + ".00");
        row.addProperty("book_coin", coins);
        row.addProperty("created_at", "2026-03-01 10:00:00");
        server.db.insert("orders", row);
    }

    private void open() {
        activity = Robolectric.buildActivity(AudioCoinBuyRecordActivity.class).setup().get();
    }

    private void loadMore(int rows) {
        activity.refreshLayout.autoLoadMore();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == rows);
    }

    @Test
    public void purchaseRecordsPageThroughTheUsersPaidOrders() {
        for (int i = 1; i <= 12; i++) {
            order(1, "coin_packages", 1, i * 100);
        }
        // An unpaid order, a VIP order and another user's order are seeded to show they are left
        // out: only user 1's twelve paid coin orders appear.
        order(1, "coin_packages", 0, 9800);
        order(1, "vip_packages", 1, 0);
        order(2, "coin_packages", 1, 600);
        login(1);
        open();
        waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == 10);
        TextView coins = item(activity.recyclerView, 0).findViewById(R.id.tv_record_coin);
        // Row 0 holds the 1200-coin order, the last one inserted.
        assertEquals("+1200", coins.getText().toString());
        TextView money = item(activity.recyclerView, 0).findViewById(R.id.tv_record_desc);
        assertEquals("充值 ¥12.00", money.getText().toString());

        // The first load-more brings rows 11 and 12 through page 2. A second leaves the count at
        // 12, and the latest logged request still asks for page 2, not page 3.
        loadMore(12);
        assertEquals("2", server.last("recharge/recharge-order-log").params.get("page"));
        loadMore(12);
        assertEquals("2", server.last("recharge/recharge-order-log").params.get("page"));
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() {
        for (int i = 1; i <= 12; i++) {
            order(1, "coin_packages", 1, i * 100);
        }
        login(1);
        // After the first page fails, a load-more must still fetch page 1 (10 rows). After page 2
        // fails, the next load-more asks for page 2 again rather than skipping to page 3.
        failing(() -> {
            open();
            return activity;
        });
        loadMore(10);
        failing(activity.refreshLayout::autoLoadMore);
        loadMore(12);
        assertEquals("2", server.last("recharge/recharge-order-log").params.get("page"));
    }

    @Test
    public void noOrdersShowsNoPurchaseRecords() {
        login(2);
        open();
        // User 2 has no orders, so the list shows the empty view with 没有购买记录 once the answer
        // arrives.
        waitFor(() -> activity.findViewById(R.id.tv_empty) != null);
        assertEquals("没有购买记录", ((TextView) activity.findViewById(R.id.tv_empty)).getText().toString());
    }
}
