/*
 * Drives the home screen's book store under Robolectric. It builds HomeActivity, reaches the store
 * fragment's channel pages through their pager fragment tags, and checks each page's book list,
 * recommendation blocks, paging, and the activities started from rows and buttons. The static
 * helpers clickRow, animate and titles are also used by other tests in this package. Each test
 * must call open first, because page, books and selectTab all read the host field that open sets.
 */
package com.obdelia.audio.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obdelia.audio.BaseAppTest;
import com.obdelia.audio.R;
import com.obdelia.audio.bean.BookCategoryBean;
import com.obdelia.audio.view.activity.DetailsActivity;
import com.obdelia.audio.view.activity.HomeActivity;
import com.obdelia.audio.view.activity.RankingActivity;
import com.obdelia.audio.view.activity.SearchActivity;
import com.obdelia.audio.view.adapter.BookRecommendHorVerListAdapter;
import com.obdelia.audio.view.adapter.BookStoreAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class BookStoreTest extends BaseAppTest {

    /**
     * Set by open and null before it, so every instance helper below needs open to have run.
     */
    private HomeActivity host;

    /** Scrolls the row into place and taps it. */
    static void clickRow(RecyclerView list, int position) {
        // Scrolling first makes the RecyclerView bind a view holder for the position; otherwise an
        // off-screen row would have none and the click below would throw.
        list.scrollToPosition(position);
        // Runs the layout pass that the scroll posted, so the view holder exists before it is
        // looked up.
        shadowOf(getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Runs the refresh layout's animations. */
    static void animate() {
        // Moves the main looper's clock forward by two seconds so that delayed and animated work
        // posted there runs to its end.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static List<String> titles(List<BookCategoryBean> books) {
        return books.stream().map(BookCategoryBean::getTitle).collect(Collectors.toList());
    }

    private View page(int position) {
        Fragment store = host.getSupportFragmentManager().findFragmentByTag("书城");
        // The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>" form, so
        // position 2 finds the third channel page.
        Fragment page = store.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_bookstore_fragment + ":" + position);
        // Returns null instead of throwing while the pager has not built the page yet, which lets
        // waitFor conditions poll safely.
        return page == null ? null : page.getView();
    }

    private BookStoreAdapter books(int position) {
        View page = page(position);
        // Null passes through while the page is missing; otherwise the page list's adapter is cast
        // to BookStoreAdapter.
        return page == null ? null : (BookStoreAdapter) ((RecyclerView) page.findViewById(R.id.rv_bookstore_page)).getAdapter();
    }

    private void selectTab(int position) {
        // The tab bar's first child holds one view per tab, and clicking the view at a position
        // selects that tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) host.findViewById(R.id.tb_bookstore_fragment)).getChildAt(0);
        tabs.getChildAt(position).performClick();
    }

    private void open() {
        // home opens on its store tab
        host = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Both checks are needed: books(0) stays null until the first page exists, and its list
        // fills only after the load returns four books.
        waitFor(() -> books(0) != null && books(0).getData().size() == 4);
    }

    @Test
    public void storeListsEachChannelAndOpensABook() {
        open();
        assertEquals(Arrays.asList("青云山下", "江南雨巷", "灵墟纪元", "长街灯火"), titles(books(0).getData()));
        RecyclerView blocks = page(0).findViewById(R.id.rv_recommend);
        // The recommendation blocks load separately from the book list, so their count is awaited
        // on its own.
        waitFor(() -> blocks.getAdapter().getItemCount() == 2);
        assertEquals("主编力荐", ((BookRecommendHorVerListAdapter) blocks.getAdapter()).getData().get(0).getName());
        // Opening the store sends exactly one recommend request by this point.
        assertEquals(1, server.requests.stream().filter(r -> r.path.equals("/book/home/recommend")).count());

        selectTab(2);
        waitFor(() -> books(2) != null && books(2).getData().size() == 4);
        // Selecting tab 2 sends a request whose channel parameter is "2".
        assertEquals("2", server.last("book/home/recommend").params.get("channel"));
        assertEquals(Arrays.asList("江南雨巷", "深宫画师", "心跳时差", "小猫侦探社"), titles(books(2).getData()));

        clickRow(page(2).findViewById(R.id.rv_bookstore_page), 1);
        // Row 1 is the second book of channel 2, and the intent carries its id 104 as a long
        // extra.
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(104, detail.getLongExtra("bookid", 0));
    }

    @Test
    public void channelPageLoadsMoreAtItsEndUntilTheLastPage() {
        open();
        selectTab(1);
        waitFor(() -> books(1) != null && books(1).getData().size() == 4);
        RecyclerView list = page(1).findViewById(R.id.rv_bookstore_page);
        // A very large scroll reaches the list's end and starts a load of more books, which grows
        // the list from four to six with page "2".
        list.scrollBy(0, 100000);
        waitFor(() -> books(1).getData().size() == 6);
        assertEquals("2", server.last("book/home/recommend").params.get("page"));
        // Request count taken after the last page arrived; a further scroll to the end must leave
        // it unchanged.
        long sent = server.requests.size();
        list.scrollBy(0, 100000);
        shadowOf(getMainLooper()).idle();
        assertEquals(sent, server.requests.size());
    }

    @Test
    public void searchAndRankingOpenFromTheStore() {
        open();
        host.findViewById(R.id.iv_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        selectTab(2);
        waitFor(() -> books(2) != null);
        // The ranking button on the channel-2 page passes that channel on as an int extra.
        page(2).findViewById(R.id.tv_ranking).performClick();
        Intent ranking = shadowOf(host).getNextStartedActivity();
        assertEquals(RankingActivity.class.getName(), ranking.getComponent().getClassName());
        assertEquals(2, ranking.getIntExtra("channel", 0));
    }
}
