/*
 * Robolectric tests for the book detail screen and the chapter list, run against the in-process
 * test server and its database. The static helpers start an activity with extras, click after
 * draining the main looper, read a TextView's text and check the activity started next;
 * BookShelfTest reuses next(). shelf() reads the server's shelf table directly, so logged-in tests
 * can check the stored rows and not only the button label. For a guest, shelf changes must land in
 * LocalReadRecord, and no add request may reach the server.
 */
package com.obdelia.audio.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obdelia.audio.BaseAppTest;
import com.obdelia.audio.R;
import com.obdelia.audio.bean.BookDetialBean;
import com.obdelia.audio.bean.ChaptersBean;
import com.obdelia.audio.view.activity.ChapterListActivity;
import com.obdelia.audio.view.activity.DetailsActivity;
import com.obdelia.audio.view.adapter.ChapterAdapter;
import com.obdelia.audio.view.adapter.LabelAdapter;
import com.obdelia.audio.view.adapter.PlatformRecommendAdapter;
import com.obdelia.audio.view.cartoon.CartoonReadActivity;
import com.obdelia.audio.view.read.BookReadRecordBean;
import com.obdelia.audio.view.read.LocalReadRecord;
import com.obdelia.audio.view.read.ReadActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Book detail and chapter list. */
public class BookDetailTest extends BaseAppTest {

    static <T extends Activity> T start(Class<T> screen, Intent extras) {
        // The intent names the activity class explicitly and copies in the given extras, so
        // callers build only the extras. setup() takes the activity through create, start and
        // resume.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras)).setup().get();
    }

    /** Clicks after idling: ButterKnife's debouncing takes one click per main-loop turn. */
    static void click(Activity screen, int id) {
        shadowOf(getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static Intent next(Activity from, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // checked only once. If nothing was started, intent is null and getComponent throws
        // NullPointerException instead of failing an assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The server's shelf rows of a user for a book. */
    static List<JsonObject> shelf(long user, long book) {
        // Rows must match both the user and the book. An empty list means the book is not on that
        // user's shelf.
        return server.db.where("shelf", r -> r.get("user_id").getAsLong() == user && r.get("book_id").getAsLong() == book);
    }

    private DetailsActivity detail(long bookId) {
        DetailsActivity detail = start(DetailsActivity.class, new Intent().putExtra("bookid", bookId));
        // The title is empty until the detail response has been applied, so a non-empty title
        // marks the load as done.
        waitFor(() -> !text(detail, R.id.tv_title_detail).isEmpty());
        return detail;
    }

    private static List<String> chapters(ChapterAdapter adapter) {
        return adapter.getData().stream().map(ChaptersBean::getTitle).collect(Collectors.toList());
    }

    @Test
    public void detailShowsTheBookAndAddsThenRemovesItFromTheShelf() {
        login(2);
        DetailsActivity detail = detail(101);
        PlatformRecommendAdapter recommend = (PlatformRecommendAdapter) ((RecyclerView) detail.findViewById(R.id.rv_recommend_detail)).getAdapter();
        // A filled title does not show that the recommendations and the first chapter text have
        // arrived, so both are awaited before anything is checked.
        waitFor(() -> recommend.getItemCount() > 0 && !text(detail, R.id.tv_chapter_content_detail).isEmpty());
        assertEquals("青云山下", text(detail, R.id.tv_title_detail));
        assertEquals("林北", text(detail, R.id.tv_author_detail));
        assertEquals("少年离乡学艺，一步步走上青云山的故事。", text(detail, R.id.tv_desc_detail));
        assertEquals("目录 · 共3章", text(detail, R.id.tv_catalog_detail));
        assertEquals("第一章", text(detail, R.id.tv_chapter_title_detail));
        assertEquals(Arrays.asList("玄幻", "成长"), ((LabelAdapter) ((RecyclerView) detail.findViewById(R.id.rv_label_detail)).getAdapter()).getData());
        List<Long> ids = recommend.getData().stream().map(BookDetialBean::getArticleid).collect(Collectors.toList());
        // The recommendations for book 101 are books 102 through 108, in that order, and 101
        // itself is not among them.
        assertEquals(Arrays.asList(102L, 103L, 104L, 105L, 106L, 107L, 108L), ids);

        assertEquals("加入书架", text(detail, R.id.tv_shelf_detail));
        click(detail, R.id.tv_shelf_detail);
        waitFor(() -> text(detail, R.id.tv_shelf_detail).equals("移出书架"));
        assertEquals("加入书架成功", ShadowToast.getTextOfLatestToast());
        // A logged-in add must write a server shelf row for user 2 and book 101 with type 1. The
        // removal below must delete that row again.
        assertEquals(1, shelf(2, 101).get(0).get("type").getAsInt());

        click(detail, R.id.tv_shelf_detail);
        waitFor(() -> text(detail, R.id.tv_shelf_detail).equals("加入书架"));
        assertEquals("已移出书架", ShadowToast.getTextOfLatestToast());
        assertTrue(shelf(2, 101).isEmpty());

        // Row 1 of the recommendation list is the second recommended book, 103.
        BookStoreTest.clickRow(detail.findViewById(R.id.rv_recommend_detail), 1);
        assertEquals(103, next(detail, DetailsActivity.class).getLongExtra("bookid", 0));
        click(detail, R.id.tv_catalog_detail);
        assertEquals(101, next(detail, ChapterListActivity.class).getLongExtra("bookid", 0));
        click(detail, R.id.tv_read_detail);
        assertEquals(101, next(detail, ReadActivity.class).getLongExtra("bookid", 0));
    }

    @Test
    public void guestShelfLivesInTheLocalRecords() {
        DetailsActivity detail = detail(102);
        // With no login, the tap stores the shelf flag locally, and the toast text differs from
        // the logged-in one.
        click(detail, R.id.tv_shelf_detail);
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
        BookReadRecordBean record = LocalReadRecord.get(102, 0);
        assertEquals(1, record.getInBookShelf());
        // The local record also keeps the book's info text, which must contain the book's title.
        assertTrue(record.getBooInfo().contains("长街灯火"));
        // A null from server.last shows that no add request was sent for the guest.
        assertNull(server.last("user/book-shelf/add"));

        // A fresh detail screen reads the flag back from the local record, so it opens in the
        // remove state. Removing sets the flag to 0 without deleting the record.
        DetailsActivity again = detail(102);
        assertEquals("移出书架", text(again, R.id.tv_shelf_detail));
        click(again, R.id.tv_shelf_detail);
        assertEquals(0, LocalReadRecord.get(102, 0).getInBookShelf());
        assertEquals("加入书架", text(again, R.id.tv_shelf_detail));
    }

    @Test
    public void shelfStateComesFromTheServerAndAnUnknownBookIsRefused() {
        login(1);
        // User 1 already has book 101 in the server's shelf data, so the button opens in the
        // remove state without any tap.
        assertEquals("移出书架", text(detail(101), R.id.tv_shelf_detail));
        // Book 999 is not in the server data. The screen reports this only by a toast.
        start(DetailsActivity.class, new Intent().putExtra("bookid", 999L));
        waitFor(() -> ShadowToast.showedToast("书籍不存在"));
    }

    @Test
    public void chapterListInBothOrdersAndATapOpensTheReaderOnIt() {
        ChapterListActivity list = start(ChapterListActivity.class, new Intent().putExtra(ChapterListActivity.BOOKID, 101L));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        ChapterAdapter adapter = (ChapterAdapter) rows.getAdapter();
        // Book 101 has three chapters, listed in ascending order at first.
        waitFor(() -> adapter.getItemCount() == 3);
        assertEquals(Arrays.asList("第一章", "第二章", "第三章"), chapters(adapter));

        // The order button shows the order a tap would switch to. After one tap the list runs
        // descending and the label offers ascending, and a second tap restores both.
        click(list, R.id.title_sign);
        assertEquals(Arrays.asList("第三章", "第二章", "第一章"), chapters(adapter));
        assertEquals("正序", text(list, R.id.title_sign));
        click(list, R.id.title_sign);
        assertEquals("第一章", chapters(adapter).get(0));
        assertEquals("倒序", text(list, R.id.title_sign));

        // With ascending order back, row 1 is the second chapter. The reader gets chapter id 2
        // under the key chpaterid and the flag for a chosen chapter, and the list closes itself
        // after the launch.
        BookStoreTest.clickRow(rows, 1);
        Intent reader = next(list, ReadActivity.class);
        assertEquals(101, reader.getLongExtra("bookid", 0));
        assertEquals(2, reader.getLongExtra("chpaterid", 0));
        assertTrue(reader.getBooleanExtra("is_select_chapter", false));
        assertTrue(list.isFinishing());
    }

    @Test
    public void cartoonChapterTapOpensTheCartoonReader() {
        ChapterListActivity list = start(ChapterListActivity.class, new Intent()
                .putExtra(ChapterListActivity.BOOKID, 202L).putExtra(ChapterListActivity.CHAPTER_CARTOON, true));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // Row 2 is the third chapter, passed as chapter_no 3. The cartoon reader takes the book id
        // as a string extra, not a long.
        BookStoreTest.clickRow(rows, 2);
        Intent reader = next(list, CartoonReadActivity.class);
        assertEquals("202", reader.getStringExtra("bookid"));
        assertEquals(3, reader.getIntExtra("chapter_no", 0));
    }
}
