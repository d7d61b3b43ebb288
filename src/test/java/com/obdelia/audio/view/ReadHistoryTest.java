/*
 * Exercises ReadHistoryActivity. When logged in, rows come from paged server requests, driven
 * through SmartRefreshLayout's load-more and refresh. As a guest, rows come from local records
 * written by BookShelfTest.saveLocal, and the server is never asked. With no records, one empty
 * row offers the store and finishes with RESULT_OK. addRecord seeds server rows for user 1, and
 * settle waits out the refresh animation before counting rows.
 */
package com.obdelia.audio.view;

import static com.obdelia.audio.ListRows.item;
import static com.obdelia.audio.view.BookDetailTest.next;
import static com.obdelia.audio.view.BookShelfTest.saveLocal;
import static com.obdelia.audio.view.BookStoreTest.animate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obdelia.audio.BaseAppTest;
import com.obdelia.audio.R;
import com.obdelia.audio.view.activity.ReadHistoryActivity;
import com.obdelia.audio.view.cartoon.CartoonReadActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The reading history screen (logged in: paged from the server; guest: local records). */
public class ReadHistoryTest extends BaseAppTest {
    private ReadHistoryActivity activity;
    private RecyclerView list;

    private void open() {
        activity = Robolectric.buildActivity(ReadHistoryActivity.class).setup().get();
        // Assigned only by open; rowText reads its rows through ListRows.item.
        list = activity.findViewById(R.id.rv_read_history_activity);
    }

    private String rowText(int position, int id) {
        return ((TextView) item(list, position).findViewById(id)).getText().toString();
    }

    /**
     * Seeds a record for user 1 at chapter 1 with a fixed title; only the book, type and timestamp
     * vary.
     */
    private void addRecord(long bookId, int type, String updatedAt) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", 1);
        row.addProperty("book_id", bookId);
        row.addProperty("type", type);
        row.addProperty("chapter_id", 1);
        row.addProperty("chapter_title", "第一章");
        row.addProperty("updated_at", updatedAt);
        server.db.insert("read_records", row);
    }

    /** Lets SmartRefreshLayout's gesture animation run, then waits for the list to have that many rows. */
    private void settle(int rows) {
        animate();
        waitFor(() -> list.getAdapter().getItemCount() == rows);
    }

    @Test
    public void loggedInHistoryIsPagedFromServerWithRefreshAndLoadMore() {
        login(1);
        long[] more = {103, 104, 105, 106, 202, 302, 303};
        for (int i = 0; i < more.length; i++) {
            // Type rule: ids above 300 get 2, above 200 get 3, otherwise 1, so 302 gets 2, 202
            // gets 3 and 103 gets 1. The day digit is i + 1, so later entries are newer, and more
            // than nine entries would give a two-digit day that no longer fits the format.
            addRecord(more[i], more[i] > 300 ? 2 : more[i] > 200 ? 3 : 1, "2026-02-0" + (i + 1) + " 10:00:00");
        }
        open();
        // The first page holds ten rows; the remaining row arrives on page 2.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("夜读三国", rowText(0, R.id.tv_read_history_name));
        assertEquals("第三集", rowText(0, R.id.tv_read_history_chapter));
        assertEquals("长街灯火", rowText(2, R.id.tv_read_history_name));

        SmartRefreshLayout refresh = activity.findViewById(R.id.swipelayout_read_history_activity);
        refresh.autoLoadMore();
        // Load more adds that one row, making eleven, and the request carries page "2".
        settle(11);
        assertEquals("2", server.last("user/book/get-book-record").params.get("page"));
        assertEquals("星海远航", rowText(10, R.id.tv_read_history_name));
        // Returns false here: no further load-more starts after the last page.
        assertFalse(refresh.autoLoadMore());

        // Making book 104 the newest record means it should head the list after the refresh.
        server.db.find("read_records", "book_id", 104).addProperty("updated_at", "2026-05-01 10:00:00");
        // autoRefresh is retried after each animation step until it reports that a refresh began.
        waitFor(() -> {
            animate();
            return refresh.autoRefresh();
        });
        settle(10);
        // The refresh reloads page "1", so the list goes back to ten rows.
        assertEquals("1", server.last("user/book/get-book-record").params.get("page"));
        assertEquals("江南雨巷", rowText(0, R.id.tv_read_history_name));
    }

    @Test
    public void guestHistoryShowsLocalRecordsNewestFirstAndOpensThem() {
        saveLocal(101, 0, "青云山下", 3, 0);
        // The second argument marks the record's kind; 201 is saved last, so it shows first.
        saveLocal(201, 2, "小猫侦探社", 4, 1);
        open();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("小猫侦探社", rowText(0, R.id.tv_read_history_name));
        // The older novel record shows its chapter number 3 in the chapter column.
        assertEquals("第3章", rowText(1, R.id.tv_read_history_chapter));
        assertNull(server.last("user/book/get-book-record"));
        item(list, 0).performClick();
        // A cartoon row opens CartoonReadActivity, with the id as a String.
        assertEquals("201", next(activity, CartoonReadActivity.class).getStringExtra("bookid"));
    }

    @Test
    public void emptyHistoryOffersTheStoreAndHandsBackOk() {
        login(2);
        open();
        // The empty state is a single row, so this waits for the request and then for that one
        // row.
        waitFor(() -> server.last("user/book/get-book-record") != null && list.getAdapter().getItemCount() == 1);
        assertEquals("还没有阅读的书籍哦", rowText(0, R.id.tv_empty));
        assertEquals("去书城", rowText(0, R.id.tv_gowho));
        TextView goStore = activity.findViewById(R.id.tv_gowho);
        goStore.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
