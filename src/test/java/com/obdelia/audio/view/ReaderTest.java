/*
 * Tests ReadActivity, the novel reader. It covers the chapter text, previous and next turns with
 * toasts at either end, reading records and stats for a logged-in user, and local records for a
 * guest. It also covers the ReadTuanWay page-turn setting, which is kept in SPUtils. read and turn
 * wait on the chapter title view, so each expected title must differ from the one shown before the
 * action.
 */
package com.obdelia.audio.view;

import static com.obdelia.audio.view.BookDetailTest.click;
import static com.obdelia.audio.view.BookDetailTest.next;
import static com.obdelia.audio.view.BookDetailTest.shelf;
import static com.obdelia.audio.view.BookDetailTest.start;
import static com.obdelia.audio.view.BookDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.obdelia.audio.BaseAppTest;
import com.obdelia.audio.R;
import com.obdelia.audio.view.activity.ReadTuanWay;
import com.obdelia.audio.view.read.BookReadRecordBean;
import com.obdelia.audio.view.read.LocalReadRecord;
import com.obdelia.audio.view.read.ReadActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The novel reader and its page-turn setting. */
public class ReaderTest extends BaseAppTest {

    private ReadActivity read(long bookId, long chapter, String title) {
        ReadActivity reader = start(ReadActivity.class, new Intent().putExtra("bookid", bookId).putExtra("chpaterid", chapter));
        // The title changing is the sign that the chapter's content has arrived.
        waitFor(() -> text(reader, R.id.tv_chapter_title_read).equals(title));
        return reader;
    }

    private void turn(ReadActivity reader, int button, String title) {
        click(reader, button);
        waitFor(() -> text(reader, R.id.tv_chapter_title_read).equals(title));
    }

    private static List<JsonObject> records(long user, long book) {
        // Server read_records rows that match both the user and the book.
        return server.db.where("read_records", r -> r.get("user_id").getAsLong() == user && r.get("book_id").getAsLong() == book);
    }

    @Test
    public void readerShowsTheChapterTurnsChaptersAndRecordsTheReading() {
        login(2);
        // chapters stored out of order are still read in their order: move 第一章 to the end
        List<JsonObject> chapters = server.db.table("book_chapters");
        JsonObject first = server.db.where("book_chapters", c -> c.get("book_id").getAsLong() == 103 && c.get("id").getAsLong() == 1).get(0);
        chapters.remove(first);
        chapters.add(first);
        // Opening with chapter id 2 starts at the second chapter, even though the first chapter
        // now sits last in storage.
        ReadActivity reader = read(103, 2, "第二章");
        assertEquals("星海远航", text(reader, R.id.tv_name_title_layout));
        assertEquals("第七十天，舷窗外出现了一颗没有记录的蓝色星球。", text(reader, R.id.tv_content_read));
        turn(reader, R.id.tv_next_read, "第三章");
        // The third chapter is the last, so next only shows a toast.
        click(reader, R.id.tv_next_read);
        assertEquals("已经是最后一章了", ShadowToast.getTextOfLatestToast());
        turn(reader, R.id.tv_prev_read, "第二章");
        turn(reader, R.id.tv_prev_read, "第一章");
        click(reader, R.id.tv_prev_read);
        assertEquals("已经是第一章了", ShadowToast.getTextOfLatestToast());

        // The record update for the first chapter arrives asynchronously, so the test waits for
        // it.
        waitFor(() -> records(2, 103).stream().anyMatch(r -> r.get("chapter_id").getAsInt() == 1));
        settle();
        // Four stats rows match the four chapter loads: second, third, second and first.
        assertEquals(4, server.db.where("read_stats", r -> r.get("user_id").getAsLong() == 2 && r.get("book_id").getAsLong() == 103).size());
        // The book keeps a single record, updated in place to the latest chapter.
        assertEquals(1, records(2, 103).size());
        assertEquals("第一章", records(2, 103).get(0).get("chapter_title").getAsString());
        assertEquals(1, records(2, 103).get(0).get("type").getAsInt());

        click(reader, R.id.tv_shelf_read);
        waitFor(() -> text(reader, R.id.tv_shelf_read).equals("已在书架"));
        assertEquals(1, shelf(2, 103).size());
    }

    @Test
    public void guestReadingIsKeptLocallyAndResumes() {
        // Chapter 9 is asked for, yet the reader opens the first chapter.
        ReadActivity reader = read(104, 9, "第一章");
        turn(reader, R.id.tv_next_read, "第二章");
        // The novel's local record is looked up with 0 as its second value.
        BookReadRecordBean record = LocalReadRecord.get(104, 0);
        assertEquals(2, record.getChapterId());
        assertEquals("第二章", record.getChapterTitle());
        assertEquals(0, record.getInBookShelf());
        assertNull(server.last("user/book/set-book-record"));

        // Reopening with chapter 0 resumes at the saved second chapter.
        ReadActivity again = read(104, 0, "第二章");
        click(again, R.id.tv_shelf_read);
        // For a guest the shelf label changes at once, with no request to wait for.
        assertEquals("已在书架", text(again, R.id.tv_shelf_read));
        assertEquals(1, LocalReadRecord.get(104, 0).getInBookShelf());
        assertNull(server.last("user/book-shelf/add"));
    }

    @Test
    public void pageTurnSettingKeepsTheChosenWay() {
        ReadActivity reader = read(101, 1, "第一章");
        click(reader, R.id.tv_setting_read);
        // next checks that the setting button started ReadTuanWay; the test then builds that
        // activity itself with start.
        next(reader, ReadTuanWay.class);

        ReadTuanWay setting = start(ReadTuanWay.class, new Intent());
        assertEquals("翻页动画", text(setting, R.id.tv_name_title_layout));
        // With nothing saved yet, the iv_fangzhen check mark is the visible one.
        assertEquals(View.VISIBLE, setting.findViewById(R.id.iv_fangzhen).getVisibility());
        click(setting, R.id.rl_left_right_cover);
        // Choosing left-right cover stores 2 under the "ReadTurnWay" key.
        assertEquals(2, SPUtils.getInstance().getInt("ReadTurnWay", 0));

        ReadTuanWay reopened = start(ReadTuanWay.class, new Intent());
        assertEquals(View.GONE, reopened.findViewById(R.id.iv_fangzhen).getVisibility());
        assertEquals(View.GONE, reopened.findViewById(R.id.iv_left_right_slip).getVisibility());
        // A fresh instance reads the saved value, so only the cover option shows its mark.
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.iv_left_right_cover).getVisibility());
        click(reopened, R.id.iv_back_title_layout);
        assertTrue(reopened.isFinishing());
    }
}
