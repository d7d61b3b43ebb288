/*
 * Checks the coin usage screen, which shows the balance, the total coins spent and a paged log of
 * chapter purchases read from audio/book/buy-chapter-log for the logged-in user. bought() seeds
 * chapter_buys rows on the server, and text() reads one field from a list row. Each test seeds
 * rows, logs in, builds the screen and waits for the adapter count and header texts before
 * asserting.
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

public class MyAudioCoinActivityTest extends BaseAppTest {

    /** A chapter purchase as buying a chapter writes it (the fields the log reads). */
    private void bought(long userId, int chapter, int coins, String at) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", userId);
        row.addProperty("book_coin", coins);
        row.addProperty("title", "山海异闻录");
        row.addProperty("subhead", "第" + chapter + "集");
        row.addProperty("created_at", at);
        server.db.insert("chapter_buys", row);
    }

    private String text(MyAudioCoinActivity activity, int position, int id) {
        return ((TextView) item(activity.recyclerView, position).findViewById(id)).getText().toString();
    }

    @Test
    public void coinUsageShowsBalanceTotalSpentAndThePurchaseLog() {
        // Of three purchases, one is user 2's, so user 1's log has two rows and a total spent of
        // 20 + 30 = 50. The balance still shows 100, because seeding these rows does not touch the
        // user's coins.
        bought(1, 3, 20, "2026-03-01 10:00:00");
        bought(2, 3, 20, "2026-03-01 11:00:00");
        bought(1, 4, 30, "2026-03-02 10:00:00");
        login(1);
        MyAudioCoinActivity activity = Robolectric.buildActivity(MyAudioCoinActivity.class).setup().get();
        waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == 2 && activity.tvCoinUsed.length() > 0
                && activity.tvMyCoins.length() > 0);
        assertEquals("100", activity.tvMyCoins.getText().toString());
        assertEquals("50", activity.tvCoinUsed.getText().toString());
        // The newest purchase comes first: row 0 is chapter 4 at -30, and row 1 is user 1's
        // earlier chapter 3 purchase.
        assertEquals("山海异闻录 第4集", text(activity, 0, R.id.tv_record_desc));
        assertEquals("-30", text(activity, 0, R.id.tv_record_coin));
        assertEquals("2026-03-01 10:00:00", text(activity, 1, R.id.tv_record_time));
    }

    @Test
    public void aLoadMoreThatFailedAsksForTheSamePageAgain() {
        // Twelve purchases fill page 1 with ten rows and page 2 with two.
        for (int i = 1; i <= 12; i++) {
            bought(1, i, 20, "2026-03-01 10:00:00");
        }
        login(1);
        MyAudioCoinActivity activity = Robolectric.buildActivity(MyAudioCoinActivity.class).setup().get();
        waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == 10);
        // The first load-more request fails; the next one must ask for page 2 again and take the
        // count from 10 to 12.
        failing(activity.smartRefreshLayout::autoLoadMore);
        activity.smartRefreshLayout.autoLoadMore();
        // Two seconds of looper time let the load-more run before the count is awaited.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == 12);
        assertEquals("2", server.last("audio/book/buy-chapter-log").params.get("page"));
    }

    @Test
    public void noPurchasesShowsNoUsageRecords() {
        // User 2 has no purchases and no coins, so the list shows 没有使用记录 and both header values
        // read 0.
        login(2);
        MyAudioCoinActivity activity = Robolectric.buildActivity(MyAudioCoinActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.tv_empty) != null && activity.tvCoinUsed.length() > 0 && activity.tvMyCoins.length() > 0);
        assertEquals("没有使用记录", ((TextView) activity.findViewById(R.id.tv_empty)).getText().toString());
        assertEquals("0", activity.tvCoinUsed.getText().toString());
        assertEquals("0", activity.tvMyCoins.getText().toString());
    }
}
