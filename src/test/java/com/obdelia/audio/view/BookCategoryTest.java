/*
 * Robolectric tests for the book category screen, run against the test server. open() starts the
 * screen with channel and progress extras and waits until the first page of four books has loaded.
 * choose() narrows the list first by a progress row and then by a category option. Each test
 * checks the adapter's books and the parameters of the server's last list request. Every test
 * calls open() first, because it is the only place the activity, list and adapter fields are set.
 */
package com.obdelia.audio.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.obdelia.audio.BaseAppTest;
import com.obdelia.audio.R;
import com.obdelia.audio.view.activity.BookCategoryActivity;
import com.obdelia.audio.view.adapter.BookCategoryAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BookCategoryTest extends BaseAppTest {
    private BookCategoryActivity activity;
    private SwipeRecyclerView list;
    private BookCategoryAdapter books;

    /** Opens the boys' library (channel 1) on all progress values, as the ranking's "更多" does. */
    private void open() {
        Intent intent = new Intent().putExtra("channel", 1).putExtra("selectType", 0);
        activity = Robolectric.buildActivity(BookCategoryActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.rv_book_category);
        // The list hands out a wrapper adapter that also holds its header rows, so the category
        // adapter is read through getOriginAdapter.
        books = (BookCategoryAdapter) list.getOriginAdapter();
        // Four is the size of the first page for these filters, and the refresh test relies on
        // that count to tell page 1 from pages 1 and 2 together.
        waitFor(() -> books.getData().size() == 4);
    }

    private List<String> titles() {
        return BookStoreTest.titles(books.getData());
    }

    /** Chooses 连载中, then the category option (1 玄幻, ... 4 武侠). */
    private void choose(int category) {
        // Row 1 is the second progress option. The wait for its two titles makes that request
        // finish before the category tap sends the next one, so later checks cannot see the
        // progress-only response.
        BookStoreTest.clickRow(activity.findViewById(R.id.rv_book_category_progress), 1);
        waitFor(() -> titles().equals(Arrays.asList("青云山下", "星海远航")));
        ((ViewGroup) activity.findViewById(R.id.sl_book_category_type)).getChildAt(category).performClick();
    }

    /** A short screen, so that the one matching row can scroll the filters away. */
    @Test
    @Config(qualifiers = "h160dp")
    public void filtersListTheMatchingBooksAndShowInTheTitle() {
        open();
        choose(1);
        // Choosing category 1 on top of the progress filter leaves exactly book 101. The request
        // must carry progress "1" from the filter and channel "1" from the extra.
        waitFor(() -> titles().equals(Collections.singletonList("青云山下")));
        assertEquals("1", server.last("book/book/list").params.get("progress"));
        assertEquals("1", server.last("book/book/list").params.get("channel"));

        // The scroll goes far past the end on the h160dp screen, which pushes the filter block off
        // the top and shows the compact title.
        list.scrollBy(0, 10000);
        TextView title = activity.findViewById(R.id.tv_select_title_category);
        assertEquals(View.VISIBLE, title.getVisibility());
        // The title joins the chosen labels with a middle dot. Sorting the split labels makes the
        // check independent of their order.
        List<String> labels = Arrays.asList(title.getText().toString().split("·"));
        Collections.sort(labels);
        assertEquals(Arrays.asList("玄幻", "连载中"), labels);
        // Header views come before the data, so position getHeaderCount() is the first book row.
        BookStoreTest.clickRow(list, list.getHeaderCount());
        assertEquals(101, shadowOf(activity).getNextStartedActivity().getLongExtra("bookid", 0));
    }

    @Test
    public void pullToRefreshAndLoadMoreUntilTheLastPage() {
        open();
        SmartRefreshLayout refresh = activity.findViewById(R.id.swipelayout_book_category);
        refresh.autoLoadMore();
        BookStoreTest.animate();
        waitFor(() -> books.getData().size() == 5);
        assertEquals("2", server.last("book/book/list").params.get("page"));

        // The second page added only one book, so the end has been reached. Equal request counts
        // before and after the next load-more show that no request was sent.
        long sent = server.requests.size();
        refresh.autoLoadMore();
        BookStoreTest.animate();
        assertEquals(sent, server.requests.size());

        // Refresh asks for page 1 again and replaces the five loaded books with the first four.
        refresh.autoRefresh();
        BookStoreTest.animate();
        waitFor(() -> books.getData().size() == 4);
        assertEquals("1", server.last("book/book/list").params.get("page"));
    }

    @Test
    public void noMatchShowsTheEmptyViewAndIgnoresItsTap() {
        open();
        choose(4);
        // Category 4 matches nothing, so the adapter must be empty and show its empty layout.
        waitFor(() -> books.getData().isEmpty() && books.hasEmptyView());
        assertEquals("没有符合该条件的书籍哦", ((TextView) books.getEmptyLayout().findViewById(R.id.tv_empty)).getText().toString());
        // Tapping where the first row would be hits the empty view and must start no activity.
        BookStoreTest.clickRow(list, list.getHeaderCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
