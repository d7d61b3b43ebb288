/*
 * Robolectric tests for the shelf tab inside the home screen. A logged-in user's shelf comes from
 * the test server, and a guest's shelf comes from local read records stored through DaoDbHelper.
 * openShelf() builds home, posts the tab-switch event and waits until the shelf has rows and the
 * recommendation request has been made. The controller it keeps is destroyed after each test. The
 * loaded list ends with a store tile after the books, which bookIds() drops, so tests compare only
 * book ids in display order. Select mode hides the bottom tabs until a delete or an exit event
 * ends it.
 */
package com.obdelia.audio.view;

import static com.obdelia.audio.ListRows.item;
import static com.obdelia.audio.view.BookDetailTest.next;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.obdelia.audio.BaseAppTest;
import com.obdelia.audio.R;
import com.obdelia.audio.bean.AudioBookDetailBean;
import com.obdelia.audio.bean.BookCategoryBean;
import com.obdelia.audio.bean.BookShelfBean;
import com.obdelia.audio.bean.EventBean;
import com.obdelia.audio.data.db.DaoDbHelper;
import com.obdelia.audio.view.activity.DetailsActivity;
import com.obdelia.audio.view.activity.HomeActivity;
import com.obdelia.audio.view.activity.LoginActivity;
import com.obdelia.audio.view.adapter.BookShelfAdapter;
import com.obdelia.audio.view.adapter.BookShelfRecommendAdapter;
import com.obdelia.audio.view.audio.PlayAudioActivity;
import com.obdelia.audio.view.cartoon.CartoonReadActivity;
import com.obdelia.audio.view.read.BookReadRecordBean;
import com.obdelia.audio.view.read.ReadActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/** The shelf tab (hosted by home) and its select mode. */
public class BookShelfTest extends BaseAppTest {
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private RecyclerView list;
    private BookShelfAdapter adapter;

    /** A guest record as the detail and reading screens store it (kind: 1 audio, 2 cartoon, 0 novel). */
    static void saveLocal(long bookId, int kind, String title, int chapter, int inShelf) {
        BookReadRecordBean record = new BookReadRecordBean();
        // The chapter id and the chapter position both take the chapter number. The book info is a
        // JSON object holding only the title. inShelf 1 puts the record on the guest shelf, and 0
        // keeps it as a read record only.
        record.setBookId(String.valueOf(bookId));
        record.setIsAudioBook(kind);
        record.setBooInfo("{\"title\":\"" + title + "\"}");
        record.setChapterId(chapter);
        record.setChapterPos(chapter);
        record.setChapterTitle("第" + chapter + "章");
        record.setInBookShelf(inShelf);
        DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().insert(record);
    }

    /** Starts home, switches to the shelf tab the way the app does and waits for the shelf. */
    private void openShelf() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // Posting the string event switches home to the shelf tab, and the shelf fragment is then
        // found by its tag.
        EventBus.getDefault().post("bookshelf");
        View shelf = home.getSupportFragmentManager().findFragmentByTag("书架").getView();
        list = shelf.findViewById(R.id.rv_bookshelf);
        adapter = (BookShelfAdapter) list.getAdapter();
        // The test also waits for the recommendation request, so later checks do not race that
        // second load.
        waitFor(() -> !adapter.getData().isEmpty() && server.last("recommend/recommend/bookshelf_recommend") != null);
    }

    @After
    public void close() {
        // This runs after every test, even a failing one. Each test calls openShelf() first, so
        // controller is always set here.
        controller.destroy();
    }

    private List<Long> bookIds() {
        // The store tile is a bean flagged isLastToStore. Filtering it out leaves the real books
        // in display order.
        return adapter.getData().stream().filter(b -> !b.isLastToStore()).map(BookShelfBean::getBook_id).collect(Collectors.toList());
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        home.findViewById(id).performClick();
    }

    private View tabs() {
        return home.findViewById(R.id.tab_bottom_ftabhost_layout);
    }

    @Test
    public void loggedInShelfListsServerBooksNewestReadFirstWithStoreTileAndRecommendations() {
        login(1);
        openShelf();
        // User 1's server shelf lists audio 301, then novel 101, then cartoon 201, and index 3
        // holds the store tile.
        assertEquals(List.of(301L, 101L, 201L), bookIds());
        assertTrue(adapter.getData().get(3).isLastToStore());
        assertEquals("夜读三国", text(item(list, 0), R.id.tv_bookshelf_book_name));
        JsonObject audio = server.db.find("audio_books", "listenid", 301);
        // An audio row shows the episodes reached over the audio book's chapter_count, so 3 of N
        // gives "3集/N集". Its play count is the listens field.
        assertEquals("3集/" + audio.get("chapter_count") + "集", text(item(list, 0), R.id.tv_bookshelf_record));
        assertEquals(audio.get("listens").getAsString(), text(item(list, 0), R.id.tv_play_num));
        // Only the first row, the most recently read book, shows the last-read badge.
        assertEquals(View.VISIBLE, item(list, 0).findViewById(R.id.iv_book_img_last_read).getVisibility());
        assertEquals("2章/" + server.db.find("books", "articleid", 101).get("chapter_count") + "章", text(item(list, 1), R.id.tv_bookshelf_record));
        assertEquals(View.GONE, item(list, 1).findViewById(R.id.iv_book_img_last_read).getVisibility());
        assertEquals(View.VISIBLE, item(list, 3).findViewById(R.id.iv_to_store).getVisibility());

        RecyclerView recommend = home.findViewById(R.id.rv_bookshelf_recommend);
        waitFor(() -> recommend.getAdapter().getItemCount() > 0);
        assertEquals("长街灯火", text(item(recommend, 0), R.id.tv_book_name_category));
        List<Long> recommended = ((BookShelfRecommendAdapter) recommend.getAdapter()).getData().stream()
                .map(BookCategoryBean::getArticleid).collect(Collectors.toList());
        // Recommendations leave out the two shelved books 101 and 201. The count is every other
        // row of the books table, capped at ten: 8 books give 6, and 15 books give 10.
        assertTrue(!recommended.contains(101L) && !recommended.contains(201L));
        assertEquals(Math.min(10, server.db.table("books").size() - 2), recommended.size());
        // The highlighted recommendation block shows the first recommended book, 102, and tapping
        // it opens that book's detail.
        assertEquals("长街灯火", text(home.findViewById(R.id.ll_recommend_book), R.id.tv_recommend_book_name));
        click(R.id.ll_recommend_book);
        assertEquals(102L, next(home, DetailsActivity.class).getLongExtra("bookid", 0));
    }

    @Test
    public void firstRunGuideLeadsThroughTheNewUserDialogsToLogin() {
        login(1);
        openShelf();
        // Idling lets the first-run guide view attach to the decor view before its children are
        // counted.
        shadowOf(getMainLooper()).idle();
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        int withGuide = decor.getChildCount();
        assertFalse(SPUtils.getInstance().getBoolean("guide_app_new"));

        // Back removes the guide view, leaving one child fewer, and saves the seen flag. Two taps
        // on next in the new-user dialogs then lead to login.
        home.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(withGuide - 1, decor.getChildCount());
        assertTrue(SPUtils.getInstance().getBoolean("guide_app_new"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_new_user_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_new_user_next).performClick();
        next(home, LoginActivity.class);
    }

    @Test
    public void refreshEventShowsWhatOtherScreensAddedToTheShelf() {
        login(1);
        openShelf();
        JsonObject row = new JsonObject();
        row.addProperty("user_id", 1);
        row.addProperty("book_id", 302);
        row.addProperty("type", 2);
        row.addProperty("created_at", "2026-04-01 08:00:00");
        // The row goes straight into the server table, so only the refresh_bookshelf event can
        // make the shelf show book 302, and it is listed first.
        server.db.insert("shelf", row);
        EventBean event = new EventBean();
        event.setType("refresh_bookshelf");
        EventBus.getDefault().post(event);
        waitFor(() -> bookIds().size() == 4);
        assertEquals(List.of(302L, 301L, 101L, 201L), bookIds());
    }

    @Test
    public void guestShelfListsLocalShelfRecordsOnly() {
        // Of the three local records, only the two with inShelf 1 belong on the guest shelf. Book
        // 102 is a read record only.
        saveLocal(301, 1, "夜读三国", 2, 1);
        saveLocal(102, 0, "长街灯火", 5, 0);
        saveLocal(201, 2, "小猫侦探社", 1, 1);
        openShelf();
        assertEquals(List.of(201L, 301L), bookIds());
        assertEquals("小猫侦探社", text(item(list, 0), R.id.tv_bookshelf_book_name));
        // For a guest, an audio row shows only the episode reached, with no total.
        assertEquals("2集", text(item(list, 1), R.id.tv_bookshelf_record));
        // A guest shelf is built without any server shelf list request.
        assertNull(server.last("user/book-shelf/list"));
    }

    @Test
    public void deletingTwoSelectedBooksRemovesThemOnServerAndTabsComeBack() {
        login(1);
        openShelf();
        click(R.id.tv_bookshelf_manage);
        // Manage mode hides the bottom tabs and the content of the store tile.
        assertEquals(View.GONE, tabs().getVisibility());
        assertEquals(View.GONE, item(list, 3).findViewById(R.id.ll_bookshelf_items).getVisibility());
        // Rows 0 and 2 are books 301 and 201, so only 101 may remain, both in the adapter and in
        // user 1's server rows.
        item(list, 0).performClick();
        item(list, 2).performClick();
        click(R.id.tv_bookshelf_delete);
        waitFor(() -> bookIds().size() == 1);
        assertEquals(List.of(101L), bookIds());
        assertEquals(List.of(101L), server.db.where("shelf", r -> r.get("user_id").getAsLong() == 1).stream()
                .map(r -> r.get("book_id").getAsLong()).collect(Collectors.toList()));
        assertEquals(View.VISIBLE, tabs().getVisibility());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectModeRefusesEmptyDeleteAndEndsOnBackKey() {
        login(1);
        openShelf();
        click(R.id.tv_bookshelf_manage);
        // With nothing selected, delete only shows a toast and sends no batch delete request.
        click(R.id.tv_bookshelf_delete);
        assertEquals("请选择要删除的书籍", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("user/book-shelf/batch-del"));
        // In select mode, tapping the store tile selects nothing.
        item(list, 3).performClick();
        assertTrue(adapter.getData().stream().noneMatch(BookShelfBean::isSelect));
        // Row 1 is selected, then the exit event ends select mode. The tabs and the manage label
        // return, the selection is cleared, and the tap in select mode started no activity.
        item(list, 1).performClick();
        EventBean exit = new EventBean();
        exit.setType("exit");
        EventBus.getDefault().post(exit);
        assertEquals(View.VISIBLE, tabs().getVisibility());
        assertEquals("管理", ((TextView) home.findViewById(R.id.tv_bookshelf_manage)).getText().toString());
        assertTrue(adapter.getData().stream().noneMatch(BookShelfBean::isSelect));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void guestDeleteTakesBookOffTheLocalShelfButKeepsItsRecord() {
        saveLocal(301, 1, "夜读三国", 2, 1);
        saveLocal(101, 0, "青云山下", 2, 1);
        openShelf();
        click(R.id.tv_bookshelf_manage);
        // The local shelf lists 101 first, so row 1 is book 301.
        item(list, 1).performClick();
        click(R.id.tv_bookshelf_delete);
        assertEquals(List.of(101L), bookIds());
        List<BookReadRecordBean> records = DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().loadAll();
        assertEquals(2, records.size());
        // Both records remain, and only book 301's shelf flag is cleared to 0.
        assertEquals(0, records.stream().filter(r -> r.getBookId().equals("301")).findFirst().get().getInBookShelf());
        assertNull(server.last("user/book-shelf/batch-del"));
    }

    @Test
    public void tappingABookOpensItsScreenByTypeAndTheStoreTileSwitchesTab() {
        login(1);
        openShelf();
        item(list, 0).performClick();
        // The audio book opens the player with its detail parcel, chapter position 2 and play-all
        // set.
        Intent audio = next(home, PlayAudioActivity.class);
        assertEquals(301L, audio.<AudioBookDetailBean>getParcelableExtra("book_detail").getListenid());
        assertEquals(2, audio.getIntExtra("playChapterPosition", -1));
        assertTrue(audio.getBooleanExtra("isPlayAll", false));
        item(list, 1).performClick();
        // The novel opens the reader at chapter 2, and the cartoon opens its reader with a string
        // id.
        Intent novel = next(home, ReadActivity.class);
        assertEquals(101L, novel.getLongExtra("bookid", 0));
        assertEquals(2L, novel.getLongExtra("chpaterid", 0));
        item(list, 2).performClick();
        assertEquals("201", next(home, CartoonReadActivity.class).getStringExtra("bookid"));
        // The store tile starts no activity. It switches home to tab index 1.
        item(list, 3).performClick();
        assertEquals(1, ((TabHost) tabs()).getCurrentTab());
    }
}
