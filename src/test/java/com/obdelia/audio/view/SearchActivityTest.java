/*
 * Tests SearchActivity. Hot words load into a list; tapping one fills the search box, hides the
 * hot-word panel and lists the matching books, and typed words search the same way. Blank input is
 * refused with a toast and sends no request, while a word with no match shows the adapter's empty
 * view. open keeps the results adapter, which the later waits poll.
 */
package com.obdelia.audio.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdelia.audio.BaseAppTest;
import com.obdelia.audio.R;
import com.obdelia.audio.view.activity.DetailsActivity;
import com.obdelia.audio.view.activity.SearchActivity;
import com.obdelia.audio.view.adapter.BookStoreAdapter;
import com.obdelia.audio.view.adapter.LabelAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

public class SearchActivityTest extends BaseAppTest {
    private SearchActivity activity;
    /**
     * Captured in open and polled afterwards, so the screen must keep this same adapter instance.
     */
    private BookStoreAdapter results;

    private void open() {
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        results = (BookStoreAdapter) ((RecyclerView) activity.findViewById(R.id.rv_search_result)).getAdapter();
    }

    /**
     * Types into the box and taps the search button, the same path a user takes.
     */
    private void searchTyped(String word) {
        ((EditText) activity.findViewById(R.id.et_search)).setText(word);
        activity.findViewById(R.id.tv_search).performClick();
    }

    @Test
    public void hotWordsShowAndAWordListsItsBooks() {
        open();
        RecyclerView words = activity.findViewById(R.id.rv_hot_words);
        waitFor(() -> words.getAdapter().getItemCount() == 6);
        assertEquals("剑起北疆", ((LabelAdapter) words.getAdapter()).getData().get(0));

        BookStoreTest.clickRow(words, 0);
        waitFor(() -> results.getData().size() == 1);
        assertEquals("剑起北疆", ((EditText) activity.findViewById(R.id.et_search)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_hot_words).getVisibility());
        // After the hot-word search, the matched book's search field on the server reads 411.
        assertEquals(411, server.db.find("books", "articleid", 105).get("search").getAsInt());

        searchTyped("古风");
        waitFor(() -> results.getData().size() == 2);
        assertEquals(Arrays.asList("江南雨巷", "深宫画师"), BookStoreTest.titles(results.getData()));
        // Row 1 is the second result, whose id is 106.
        BookStoreTest.clickRow(activity.findViewById(R.id.rv_search_result), 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(106, detail.getLongExtra("bookid", 0));
    }

    @Test
    public void emptyWordIsRefusedAndNoMatchShowsTheEmptyView() {
        open();
        // Input made only of spaces counts as empty: a toast is shown and no request is sent.
        searchTyped("  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("book/search/rec-all"));

        searchTyped("小猫");
        waitFor(() -> results.hasEmptyView());
        // A typed search is sent with type "1".
        assertEquals("1", server.last("book/search/rec-all").params.get("type"));
        assertEquals(Collections.emptyList(), results.getData());
        assertEquals("没有找到相关书籍", ((TextView) results.getEmptyLayout().findViewById(R.id.tv_empty)).getText().toString());
    }
}
