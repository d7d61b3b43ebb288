/*
 * Robolectric tests of audio books: the detail screen with its chapter ranges, the guest and
 * server shelves, the player, the float window shown on other screens, paid chapters, the paged
 * list and the server's buy and chapter endpoints. The player is the PlayAudioManager singleton
 * shared with every screen, so each test starts it in order mode with speed type 2 and stops it
 * afterwards. ShadowMediaPlayer reports every chapter source as one minute long, so idling the
 * main looper past a minute ends a chapter and shows what the player does next. Screens, text,
 * next-screen, shelf and row-click helpers come from BookDetailTest and BookStoreTest.
 */
package com.obdelia.audio.view;

import static android.os.Looper.getMainLooper;
import static com.obdelia.audio.view.BookDetailTest.next;
import static com.obdelia.audio.view.BookDetailTest.shelf;
import static com.obdelia.audio.view.BookDetailTest.start;
import static com.obdelia.audio.view.BookDetailTest.text;
import static com.obdelia.audio.view.BookStoreTest.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obdelia.audio.BaseAppTest;
import com.obdelia.audio.R;
import com.obdelia.audio.bean.AudioBookDetailBean;
import com.obdelia.audio.bean.AudioChapterBean;
import com.obdelia.audio.bean.OperationBean;
import com.obdelia.audio.data.db.DaoDbHelper;
import com.obdelia.audio.retrofit.HttpResultNew;
import com.obdelia.audio.retrofit.RetrofitUtilsNew;
import com.obdelia.audio.view.activity.AudioBookListActivity;
import com.obdelia.audio.view.activity.AudioDetailActivity;
import com.obdelia.audio.view.activity.LoginActivity;
import com.obdelia.audio.view.audio.PlayAudioActivity;
import com.obdelia.audio.view.audio.PlayAudioManager;
import com.obdelia.audio.view.read.BookReadRecordBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import retrofit2.HttpException;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Audio books: detail, chapters, shelf, the player, the float window, paid chapters and the list. */
public class AudioBookTest extends BaseAppTest {
    /**
     * One instance shared by the screens and the tests, so its mode, speed and loaded book carry
     * over between tests unless reset.
     */
    private final PlayAudioManager player = PlayAudioManager.getInstance();

    @After
    public void unloadPlayer() {
        // Stops playback after every test, so a chapter left playing cannot keep advancing into
        // the next one.
        player.stop();
    }

    @Before
    public void resetPlayer() {
        // Tests change the mode and speed through the player screen, so both are set back before
        // each test.
        player.setPlayMode(PlayAudioManager.MODE_ORDER);
        player.setSpeedType(2);
        // every chapter URL plays for a minute
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    /**
     * Book 301, waited on until loaded.
     */
    private AudioDetailActivity detail() {
        return loaded(detailScreen(301L).get());
    }

    /**
     * Set up through Robolectric directly and returned as a controller, so tests can drive the
     * screen's lifecycle with pause, restart or recreate.
     */
    private static ActivityController<AudioDetailActivity> detailScreen(long bookId) {
        return Robolectric.buildActivity(AudioDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), AudioDetailActivity.class)
                .putExtra("bookId", bookId)).setup();
    }

    private AudioDetailActivity loaded(AudioDetailActivity detail) {
        // The screen counts as loaded only once both the title and the total of 60 chapters are
        // shown.
        waitFor(() -> text(detail, R.id.tv_title_audio_detail).equals("夜读三国") && text(detail, R.id.tv_total_chapter).equals("共60集"));
        return detail;
    }

    @SuppressWarnings("unchecked")
    private static <T> BaseQuickAdapter<T, ?> adapter(Activity screen, int id) {
        return (BaseQuickAdapter<T, ?>) ((RecyclerView) screen.findViewById(id)).getAdapter();
    }

    private static List<String> chapters(Activity screen, int id) {
        return AudioBookTest.<AudioChapterBean>adapter(screen, id).getData().stream().map(AudioChapterBean::getSubhead).collect(Collectors.toList());
    }

    private void playToTheEnd() {
        // One second past the 60 s every source lasts, so the current chapter completes.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
    }

    /** Opens the player the way the float window and the history do. */
    private PlayAudioActivity openPlayer(long bookId, int position) {
        // The {server}/ placeholder in the stored book is replaced by the live server url before
        // parsing, so the chapter urls point at the running server.
        AudioBookDetailBean book = new Gson().fromJson(server.db.find("audio_books", "listenid", bookId).toString()
                .replace("{server}/", server.url()), AudioBookDetailBean.class);
        return start(PlayAudioActivity.class, new Intent().putExtra("book_detail", book)
                .putExtra("playChapterPosition", position).putExtra("isPlayAll", true));
    }

    private static String chapterUrl(long bookId, int no) {
        // Chapter numbers start at 1 while positions start at 0: position 3 of book 301 plays
        // chapterUrl(301, 4), as the buy tests check.
        return server.url() + "files/chapter.wav?listen=" + bookId + "&no=" + no;
    }

    @Test
    public void detailShowsTheBookItsChaptersInBothOrdersByRangeAndSimilarBooks() {
        AudioDetailActivity detail = detail();
        assertEquals("完结", text(detail, R.id.tv_status_audio_detail));
        assertEquals("12800", text(detail, R.id.tv_play_num));
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.flowLayout_audio_detail)).getChildCount());
        List<String> shown = chapters(detail, R.id.recyclerView_audio_chapter);
        // Chapters are listed one range of 50 at a time, so 60 chapters open on 第1集 to 第50集.
        assertEquals(50, shown.size());
        assertEquals("第1集", shown.get(0));

        // The sort button reverses the current range, putting 第50集 first.
        detail.findViewById(R.id.iv_paixu).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("第50集", chapters(detail, R.id.recyclerView_audio_chapter).get(0));

        detail.findViewById(R.id.ll_select_chapter).performClick();
        RecyclerView ranges = detail.findViewById(R.id.recyclerView_audio_select_chapter);
        assertEquals(Arrays.asList("1-50", "51-60"), adapter(detail, R.id.recyclerView_audio_select_chapter).getData());
        // Picking the second range, 51-60, hides the range list and, with the reversed order still
        // on, lists 第60集 first and 第51集 tenth.
        clickRow(ranges, 1);
        assertEquals(View.GONE, ranges.getVisibility());
        shown = chapters(detail, R.id.recyclerView_audio_chapter);
        assertEquals(Arrays.asList("第60集", "第51集"), Arrays.asList(shown.get(0), shown.get(9)));

        BaseQuickAdapter<AudioBookDetailBean, ?> similar = adapter(detail, R.id.recyclerView_audio_recommend);
        waitFor(() -> similar.getData().size() == 2);
        assertEquals(Arrays.asList("山海异闻录", "城南旧事听书"), similar.getData().stream().map(AudioBookDetailBean::getTitle).collect(Collectors.toList()));
        assertEquals(View.GONE, detail.findViewById(R.id.rl_ad).getVisibility());
    }

    @Test
    public void guestAddsToTheLocalShelf() {
        AudioDetailActivity detail = detail();
        detail.findViewById(R.id.iv_add_bookshelf).performClick();
        // A guest's book goes into the local database as an audio book on the shelf.
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
        assertShelved(detail);
        BookReadRecordBean record = DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().queryBuilder().unique();
        assertEquals("301", record.getBookId());
        assertEquals(1, record.getInBookShelf());
        assertEquals(1, record.getIsAudioBook());
    }

    @Test
    public void loggedInAddsToTheServerShelf() {
        login(2);
        AudioDetailActivity detail = detail();
        detail.findViewById(R.id.iv_add_bookshelf).performClick();
        waitFor(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        assertShelved(detail);
        assertEquals(2, shelf(2, 301).get(0).get("type").getAsInt());
        // A newly opened detail screen also shows the book as shelved, so the state comes from
        // outside the first screen.
        assertShelved(detail());
    }

    @Test
    public void aBookTakenOffTheShelfElsewhereCanBeAddedAgainOnReturn() {
        login(2);
        ActivityController<AudioDetailActivity> screen = detailScreen(301L);
        AudioDetailActivity detail = loaded(screen.get());
        detail.findViewById(R.id.iv_add_bookshelf).performClick();
        waitFor(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the server shelf stands for removing the book elsewhere; the lifecycle cycle
        // makes the screen check again, the icon returns to the add state, and a second tap
        // creates one new row.
        server.db.table("shelf").clear();
        screen.pause().stop().restart().start().resume();
        ImageView icon = detail.findViewById(R.id.iv_add_bookshelf);
        waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.ic_add_bookshelf);
        icon.performClick();
        waitFor(() -> shelf(2, 301).size() == 1);
    }

    @Test
    public void aBookWhoseDetailFailedToLoadIsNotAdded() {
        // Book 999 does not exist, so after the error toast a tap on add must write no local
        // record.
        AudioDetailActivity detail = start(AudioDetailActivity.class, new Intent().putExtra("bookId", 999L));
        waitFor(() -> "有声书不存在".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.iv_add_bookshelf).performClick();
        assertEquals(0, DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().count());
    }

    @Test
    public void aRecreatedDetailScreenStillPlaysItsChapters() {
        ActivityController<AudioDetailActivity> screen = detailScreen(301L);
        loaded(screen.get());
        // recreate destroys and rebuilds the activity; the rebuilt screen must load again and
        // still start play-all at position 0.
        AudioDetailActivity detail = loaded(screen.recreate().get());
        detail.findViewById(R.id.ll_play_all).performClick();
        assertEquals(0, next(detail, PlayAudioActivity.class).getIntExtra("playChapterPosition", -1));
    }

    private static void assertShelved(Activity detail) {
        ImageView icon = detail.findViewById(R.id.iv_add_bookshelf);
        assertEquals(R.mipmap.ic_added_bookshelf, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void playAllPlaysPausesResumesAndGoesOnToTheNextChapters() {
        AudioDetailActivity detail = detail();
        detail.findViewById(R.id.ll_play_all).performClick();
        Intent intent = next(detail, PlayAudioActivity.class);
        assertEquals(0, intent.getIntExtra("playChapterPosition", -1));
        PlayAudioActivity screen = start(PlayAudioActivity.class, intent);
        waitFor(player::isPlaying);
        assertEquals(301, player.getBookId());
        assertEquals("第1集", text(screen, R.id.tv_chapter_play));
        assertEquals("暂停播放", text(detail, R.id.tv_play_all));

        View play = screen.findViewById(R.id.iv_play);
        play.performClick();
        assertEquals(PlayAudioManager.STATE_PAUSED, player.getPlayerState());
        play.performClick();
        assertTrue(player.isPlaying());

        screen.findViewById(R.id.iv_play_next).performClick();
        waitFor(() -> player.isPlaying() && player.getChapterPosition() == 1);
        assertEquals("第2集", text(screen, R.id.tv_chapter_play));
        playToTheEnd();
        waitFor(() -> player.isPlaying() && player.getChapterPosition() == 2);
        // Position 2 is chapter 3, and the guest's local record follows the player to chapter id
        // 3.
        assertEquals(3, DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().queryBuilder().unique().getChapterId());

        // chapter 4 is paid and not bought: the player stops there, and play asks a guest to log in
        playToTheEnd();
        waitFor(() -> player.getPlayerState() == PlayAudioManager.STATE_STOPPED && player.getChapterPosition() == 3);
        play.performClick();
        next(screen, LoginActivity.class);
    }

    @Test
    public void floatWindowShowsOnOtherScreensAndControlsThePlayer() {
        PlayAudioActivity screen = openPlayer(301, 0);
        waitFor(player::isPlaying);
        // The player screen itself shows no float window; another screen opened while playing
        // does.
        assertNull(screen.findViewById(R.id.iv_play_option));
        ActivityController<AudioDetailActivity> otherScreen = detailScreen(302L);
        AudioDetailActivity other = otherScreen.get();
        waitFor(() -> other.findViewById(R.id.iv_play_option) != null);
        // coming back to the screen keeps one receiver for the player's broadcasts
        int receivers = playerReceivers();
        otherScreen.pause().resume();
        waitFor(() -> other.findViewById(R.id.iv_play_option) != null);
        assertEquals(receivers, playerReceivers());

        // The float window's button pauses and resumes the shared player.
        other.findViewById(R.id.iv_play_option).performClick();
        assertEquals(PlayAudioManager.STATE_PAUSED, player.getPlayerState());
        other.findViewById(R.id.iv_play_option).performClick();
        assertTrue(player.isPlaying());
        // Closing the window unloads the book, leaving book id 0, and removes the window's views.
        other.findViewById(R.id.iv_close_window).performClick();
        assertEquals(0, player.getBookId());
        assertNull(other.findViewById(R.id.riv_music));
    }

    private static int playerReceivers() {
        // Receivers registered for the BaseActivityPlayer action, counted to show a pause and
        // resume adds no second one.
        return shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("BaseActivityPlayer")).size();
    }

    @Test
    public void paidChapterNeedsLoginAndEnoughCoinsThenPlays() {
        AudioDetailActivity detail = detail();
        RecyclerView list = detail.findViewById(R.id.recyclerView_audio_chapter);
        // Row 3 is chapter 4, the paid one; a guest is sent to the login screen.
        clickRow(list, 3);
        next(detail, LoginActivity.class);

        login(2);
        // User 2 lacks the coins, so only a toast appears and no screen starts.
        clickRow(list, 3);
        waitFor(() -> "听书币不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(detail).getNextStartedActivity());

        // User 1 pays 20 coins for the chapter; the balance of 100 shown for user 1 elsewhere
        // drops to 80.
        login(1);
        clickRow(list, 3);
        waitFor(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(80, server.db.find("users", "id", 1).get("book_coin").getAsInt());
        Intent intent = next(detail, PlayAudioActivity.class);
        assertEquals(3, intent.getIntExtra("playChapterPosition", -1));
        start(PlayAudioActivity.class, intent);
        waitFor(() -> player.isPlaying() && player.getChapterPosition() == 3);
        JsonObject buy = server.db.table("chapter_buys").get(0);
        assertEquals(4, buy.get("chapter_id").getAsInt());
        assertEquals(20, buy.get("book_coin").getAsInt());
    }

    @Test
    public void audioBookListPagesThroughTheServerListAndOpensABook() {
        // Nine copies of book 302 under ids 400 to 408 bring the list to 12 books: a first page of
        // 10 and a second page of 2.
        for (int i = 0; i < 9; i++) {
            JsonObject book = server.db.find("audio_books", "listenid", 302).deepCopy();
            book.addProperty("listenid", 400 + i);
            server.db.table("audio_books").add(book);
        }
        AudioBookListActivity screen = start(AudioBookListActivity.class, new Intent());
        BaseQuickAdapter<AudioBookDetailBean, ?> books = adapter(screen, R.id.rv_audio_book_list);
        waitFor(() -> books.getData().size() == 10);
        ((SmartRefreshLayout) screen.findViewById(R.id.swipe_audio_book_list)).autoLoadMore();
        BookStoreTest.animate();
        waitFor(() -> books.getData().size() == 12);
        // The second load asks the server for page 2.
        assertEquals("2", server.last("audio/book/list").params.get("page"));

        clickRow(screen.findViewById(R.id.rv_audio_book_list), 0);
        assertEquals(301, next(screen, AudioDetailActivity.class).getLongExtra("bookId", 0));
    }

    @Test
    public void playModesDecideWhatFollowsTheLastChapterAndTheTimerPauses() {
        // Book 302 from position 3: in order mode the end of this chapter stops the player, while
        // list loop later wraps to position 0, so 3 is its last chapter.
        PlayAudioActivity screen = openPlayer(302, 3);
        waitFor(player::isPlaying);
        RecyclerView operations = screen.findViewById(R.id.rv_operation_play);
        playToTheEnd();
        waitFor(() -> player.getPlayerState() == PlayAudioManager.STATE_STOPPED && player.getChapterPosition() == 3);

        screen.findViewById(R.id.iv_play).performClick();
        // Row 1 steps the play mode: from order to single loop, then to list loop.
        clickRow(operations, 1);
        assertEquals("单曲循环", operation(screen, 1));
        playToTheEnd();
        waitFor(() -> player.isPlaying() && player.getChapterPosition() == 3);

        clickRow(operations, 1);
        assertEquals("列表循环", operation(screen, 1));
        playToTheEnd();
        waitFor(() -> player.isPlaying() && player.getChapterPosition() == 0);

        clickRow(operations, 2);
        // Row 2 sets the speed and row 3 a 15 minute timer; after 15 minutes the player is paused,
        // not stopped.
        assertEquals("1.25倍", operation(screen, 2));
        clickRow(operations, 3);
        assertEquals("15分钟", operation(screen, 3));
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(15));
        waitFor(() -> player.getPlayerState() == PlayAudioManager.STATE_PAUSED);
    }

    private static String operation(Activity screen, int position) {
        // The title of the operation row at the position, which changes as the row is tapped.
        return AudioBookTest.<OperationBean>adapter(screen, R.id.rv_operation_play).getItem(position).getTitle();
    }

    @Test
    public void chapterWhoseAudioFailsToLoadStopsThePlayer() {
        // The failure is tied to chapter 1 of book 302, position 0, so only that chapter fails and
        // next plays position 1.
        ShadowMediaPlayer.addException(DataSource.toDataSource(chapterUrl(302, 1)), new IOException("unreachable"));
        PlayAudioActivity screen = openPlayer(302, 0);
        waitFor(() -> player.getPlayerState() == PlayAudioManager.STATE_STOPPED);
        assertEquals(R.mipmap.ic_play_black, shadowOf(((ImageView) screen.findViewById(R.id.iv_play)).getDrawable()).getCreatedFromResId());
        screen.findViewById(R.id.iv_play_next).performClick();
        waitFor(() -> player.isPlaying() && player.getChapterPosition() == 1);
    }

    @Test
    public void reopeningThePlayerFromTheFloatWindowKeepsTheLoadedChapter() {
        openPlayer(301, 0);
        waitFor(player::isPlaying);
        // Paused first, so reopening can be shown to keep the chapter and the paused state rather
        // than start again.
        player.pause();
        AudioDetailActivity other = start(AudioDetailActivity.class, new Intent().putExtra("bookId", 302L));
        waitFor(() -> other.findViewById(R.id.riv_music) != null);
        other.findViewById(R.id.riv_music).performClick();
        PlayAudioActivity again = start(PlayAudioActivity.class, next(other, PlayAudioActivity.class));
        waitFor(() -> text(again, R.id.tv_chapter_play).equals("第1集"));
        assertEquals(PlayAudioManager.STATE_PAUSED, player.getPlayerState());
    }

    @Test
    public void playerBuysAPaidChapterWithCoinsAndRecordsItOnTheServer() {
        login(2);
        PlayAudioActivity screen = openPlayer(301, 3);
        // User 2 cannot pay for chapter 4, so the player loads nothing and its book id stays 0.
        waitFor(() -> "听书币不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, player.getBookId());

        login(1);
        // After switching to user 1, play buys the chapter and starts it.
        screen.findViewById(R.id.iv_play).performClick();
        waitFor(() -> player.isPlaying() && player.getChapterPosition() == 3);
        assertEquals(80, server.db.find("users", "id", 1).get("book_coin").getAsInt());
        // The purchase also leaves a server read record for chapter 4 of book 301.
        waitFor(() -> server.db.where("read_records", r -> r.get("user_id").getAsLong() == 1 && r.get("book_id").getAsLong() == 301
                && r.get("chapter_id").getAsInt() == 4).size() == 1);
    }

    private static HttpResultNew<String> buy(int chapter) {
        Map<String, Object> params = new HashMap<>();
        params.put("listen_id", 301);
        params.put("chapter_id", chapter);
        // blockingFirst makes the call synchronous; an HTTP error status surfaces as a thrown
        // HttpException.
        return RetrofitUtilsNew.getApiService().buyChapter(params).blockingFirst();
    }

    private static AudioChapterBean chapter(int index) {
        Map<String, Object> params = new HashMap<>();
        params.put("book_id", 301);
        // The index is a zero-based position in the returned chapter list, so index 3 is chapter
        // 4.
        return RetrofitUtilsNew.getApiService().getAudioBookChapter(params).blockingFirst().getData().get(index);
    }

    @Test
    public void serverSellsOnlyUnboughtPaidChaptersAndWithholdsTheirAudioUntilBought() {
        // Without a login the buy request fails with an HTTP error, and the paid chapter's url is
        // withheld.
        assertThrows(HttpException.class, () -> buy(4));
        assertNull(chapter(3).getUrl());
        login(1);
        // Chapter 1 is free, 61 lies past the last of the 60 chapters, and a second buy of chapter
        // 4 is refused, so the one charge leaves 100 minus 20, 80 coins.
        assertEquals("该章节无需购买", buy(1).getMsg());
        assertEquals("章节不存在", buy(61).getMsg());
        assertEquals(200, buy(4).getCode());
        assertEquals("该章节无需购买", buy(4).getMsg());
        assertEquals(1, chapter(3).getBuy_status());
        assertEquals(chapterUrl(301, 4), chapter(3).getUrl());
        assertEquals(80, server.db.find("users", "id", 1).get("book_coin").getAsInt());
    }
}
