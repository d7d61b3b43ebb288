/*
 * Checks RankingActivity opened for channel 2. Its pager starts on the second page, which has
 * three stacked tabs; each tab loads a ranking list by type, and the page's more button opens the
 * category library. open stores the activity and that page's root view; titles and selectTab read
 * them, so open must run first.
 */
package com.obdelia.audio.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obdelia.audio.BaseAppTest;
import com.obdelia.audio.R;
import com.obdelia.audio.bean.BookDetialBean;
import com.obdelia.audio.view.activity.RankingActivity;
import com.obdelia.audio.view.adapter.RankingAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class RankingTest extends BaseAppTest {
    private RankingActivity activity;
    /**
     * Root view of the pager fragment at position 1, found by its FragmentPagerAdapter tag.
     */
    private View page;

    /** Opens the girls' ranking (channel 2), its second page. */
    private void open() {
        activity = Robolectric.buildActivity(RankingActivity.class, new Intent().putExtra("channel", 2)).setup().get();
        // setup builds the fragment for the current item, which the first test confirms is 1, so
        // the lookup succeeds right away.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1");
        page = fragment.getView();
        waitFor(() -> titles().size() == 4);
    }

    private List<String> titles() {
        // The adapter is fetched again on each call, so polling sees data that a later load
        // replaces.
        RankingAdapter adapter = (RankingAdapter) ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter();
        return adapter.getData().stream().map(BookDetialBean::getTitle).collect(Collectors.toList());
    }

    private void selectTab(int position) {
        ((ViewGroup) page.findViewById(R.id.ll_tab)).getChildAt(position).findViewById(R.id.rl_label).performClick();
    }

    @Test
    public void eachListRanksTheChannelAndMoreOpensTheLibrary() {
        open();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        // the three tabs stack, each one tall enough to see and tap
        ViewGroup tabs = page.findViewById(R.id.ll_tab);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            assertTrue(tabs.getChildAt(i).getHeight() > 0);
            // The first tab sits at the top, and each later tab starts exactly where the one above
            // it ends, so there are no gaps or overlaps.
            assertEquals(i == 0 ? 0 : tabs.getChildAt(i - 1).getBottom(), tabs.getChildAt(i).getTop());
        }
        assertEquals(Arrays.asList("江南雨巷", "深宫画师", "心跳时差", "小猫侦探社"), titles());
        selectTab(1);
        waitFor(() -> titles().get(0).equals("心跳时差"));
        assertEquals(Arrays.asList("心跳时差", "深宫画师", "小猫侦探社", "江南雨巷"), titles());
        // Tab 1 requests rank type "2", and tab 2 below requests type "3".
        assertEquals("2", server.last("book/rank/list").params.get("type"));
        selectTab(2);
        waitFor(() -> titles().get(0).equals("江南雨巷"));
        assertEquals(Arrays.asList("江南雨巷", "心跳时差", "深宫画师", "小猫侦探社"), titles());
        assertEquals("3", server.last("book/rank/list").params.get("type"));

        page.findViewById(R.id.tv_get_more).performClick();
        Intent library = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.obdelia.audio.view.activity.BookCategoryActivity", library.getComponent().getClassName());
        assertEquals(2, library.getIntExtra("channel", 0));
        // A default of -1 tells an absent extra apart from the expected 0.
        assertEquals(0, library.getIntExtra("selectType", -1));
    }

    @Test
    public void anEmptyListClearsThePreviousRows() {
        open();
        // Removing every channel-2 book from the server table makes the next list come back empty.
        server.db.table("books").removeIf(b -> b.get("channel").getAsInt() == 2);
        selectTab(1);
        waitFor(() -> titles().isEmpty());
        // With no rows, the more button is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.tv_get_more).getVisibility());
    }
}
