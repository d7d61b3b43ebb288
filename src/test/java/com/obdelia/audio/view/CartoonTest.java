/*
 * Tests the cartoon details screen and the cartoon reader. A logged-in user's reading and shelf
 * land in the server tables, while a guest's progress stays in LocalReadRecord. It reuses
 * BookDetailTest's start, click, text, next and shelf helpers and BookStoreTest.clickRow. The
 * reader's page count serves as the sign that a chapter has loaded, so read and turn wait on it
 * after each action.
 */
package com.obdelia.audio.view;

import static com.obdelia.audio.view.BookDetailTest.click;
import static com.obdelia.audio.view.BookDetailTest.next;
import static com.obdelia.audio.view.BookDetailTest.shelf;
import static com.obdelia.audio.view.BookDetailTest.start;
import static com.obdelia.audio.view.BookDetailTest.text;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obdelia.audio.BaseAppTest;
import com.obdelia.audio.R;
import com.obdelia.audio.view.activity.ChapterListActivity;
import com.obdelia.audio.view.cartoon.CartoonDetailsActivity;
import com.obdelia.audio.view.cartoon.CartoonReadActivity;
import com.obdelia.audio.view.read.BookReadRecordBean;
import com.obdelia.audio.view.read.LocalReadRecord;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Cartoon detail and the cartoon reader. */
public class CartoonTest extends BaseAppTest {

    /**
     * Starts the reader and returns once its list shows the expected page count; for example,
     * read(open, 2) returns when the first chapter's two pages are in.
     */
    private CartoonReadActivity read(Intent extras, int pages) {
        CartoonReadActivity reader = start(CartoonReadActivity.class, extras);
        waitFor(() -> pages(reader) == pages);
        return reader;
    }

    private static int pages(CartoonReadActivity reader) {
        // Item count of the reader's list adapter; this throws if no adapter is set yet.
        return ((RecyclerView) reader.findViewById(R.id.cartoonRecyclerView)).getAdapter().getItemCount();
    }

    /**
     * The expected count must differ from the current chapter's count, or the wait would end
     * before the new chapter arrives.
     */
    private void turn(CartoonReadActivity reader, int button, int pages) {
        click(reader, button);
        waitFor(() -> pages(reader) == pages);
    }

    @Test
    public void cartoonDetailThenTheReaderShowsPagesCatalogueAndNextChapter() {
        // Logging in as user 2 makes the reader report to the server tables that are checked at
        // the end.
        login(2);
        CartoonDetailsActivity detail = start(CartoonDetailsActivity.class, new Intent().putExtra("bookid", 201L));
        waitFor(() -> text(detail, R.id.tv_title_detail).equals("小猫侦探社"));
        assertEquals("目录 · 共3话", text(detail, R.id.tv_catalog_detail));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_more_detail).getVisibility());
        assertEquals("加入书架", text(detail, R.id.tv_shelf_detail));
        click(detail, R.id.tv_catalog_detail);
        // The catalogue link opens ChapterListActivity with the cartoon flag set.
        assertTrue(next(detail, ChapterListActivity.class).getBooleanExtra(ChapterListActivity.CHAPTER_CARTOON, false));
        click(detail, R.id.tv_read_detail);
        Intent open = next(detail, CartoonReadActivity.class);
        // The detail screen got the id as a long, but it hands it to the reader as the String
        // "201".
        assertEquals("201", open.getStringExtra("bookid"));

        CartoonReadActivity reader = read(open, 2);
        assertEquals("小猫侦探社", text(reader, R.id.cartoon_title));
        assertEquals("第一话", text(reader, R.id.cartoon_tv_titles));
        assertEquals("共3话", text(reader, R.id.cartoon_tv_huafen));
        click(reader, R.id.carToon_catalog);
        DrawerLayout drawer = reader.findViewById(R.id.cartoon_drawerLayout);
        // Each pass advances the clock by 20 ms and steps the drawer's scroll until it reports
        // open.
        waitFor(() -> {
            // the drawer slides in frame by frame: play the frames' scroll step
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });
        // With tv_order1 clicked first, catalogue row 0 is the third chapter, whose four pages are
        // awaited below.
        click(reader, R.id.tv_order1);
        BookStoreTest.clickRow(reader.findViewById(R.id.dialog_lv_dir), 0);
        waitFor(() -> pages(reader) == 4);
        assertEquals("第三话", text(reader, R.id.cartoon_tv_titles));
        // Already on the last chapter, so next only shows a toast and loads nothing.
        click(reader, R.id.cartoon_nexthua);
        assertEquals("已经是最后一话了", ShadowToast.getTextOfLatestToast());
        // Previous goes back to the second chapter, which has three pages.
        turn(reader, R.id.cartoon_tophua, 3);
        assertEquals("第2话", text(reader, R.id.cartoon_tv_hua));

        // Three read_stats rows are awaited, matching the three chapters shown: first, third and
        // second.
        waitFor(() -> server.db.table("read_stats").size() == 3);
        JsonObject record = server.db.where("read_records", r -> r.get("user_id").getAsLong() == 2).get(0);
        assertEquals(201, record.get("book_id").getAsLong());
        // The server record stores type 3 for this cartoon and the chapter most recently shown.
        assertEquals(3, record.get("type").getAsInt());
        assertEquals("第二话", record.get("chapter_title").getAsString());

        // The shelf button adds the book to the server shelf with the same type 3, and its label
        // changes once the add completes.
        click(reader, R.id.download_book);
        waitFor(() -> text(reader, R.id.download_book).equals("已在书架"));
        assertEquals(3, shelf(2, 201).get(0).get("type").getAsInt());
    }

    @Test
    public void guestCartoonReadingResumesAndShelfStaysLocal() {
        // As a guest: bookid is a String and chapter_no 2 opens the second chapter, which has
        // three pages.
        CartoonReadActivity reader = read(new Intent().putExtra("bookid", "202").putExtra("chapter_no", 2), 3);
        turn(reader, R.id.cartoon_nexthua, 4);
        // Local records are looked up by book id and a second value, which is 2 for this cartoon.
        BookReadRecordBean record = LocalReadRecord.get(202, 2);
        assertEquals(3, record.getChapterPos());
        assertEquals("第三话", record.getChapterTitle());
        click(reader, R.id.download_book);
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, LocalReadRecord.get(202, 2).getInBookShelf());
        // A guest sends neither a shelf add nor a reading record to the server.
        assertNull(server.last("user/book-shelf/add"));
        assertNull(server.last("user/book/set-book-record"));

        // Reopening without chapter_no resumes at the saved third chapter, which has four pages.
        CartoonReadActivity again = read(new Intent().putExtra("bookid", "202"), 4);
        assertEquals("第三话", text(again, R.id.cartoon_tv_titles));
    }
}
