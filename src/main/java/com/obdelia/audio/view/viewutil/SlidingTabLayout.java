/*
 * Builds a horizontally scrolling tab strip for a ViewPager. setViewPager creates one text tab per
 * adapter page, a tap on a tab switches the pager, and as a page listener this class restyles
 * every tab in onPageSelected. The selected tab is bold at 18sp and the others are 15sp;
 * setNormalTextSize(true) keeps the selected tab at 15sp as well. Tabs are built only inside
 * setViewPager, so a change in the adapter's page count needs another call.
 */
package com.obdelia.audio.view.viewutil;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obdelia.audio.R;

/**
 * 标签栏: one tab per page of a ViewPager (titles from getPageTitle), the selected one
 * highlighted (and larger unless setNormalTextSize(true)).
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabs;
    private ViewPager viewPager;
    private boolean normalTextSize;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Listening to the pager keeps the highlight following swipes as well as taps.
        pager.addOnPageChangeListener(this);
        tabs.removeAllViews();
        // The adapter must already be set on the pager; its count and titles are read only here.
        PagerAdapter adapter = pager.getAdapter();
        // 12dp of side padding: at density 2 each tab gets 24 pixels on both sides.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            tab.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.home_tab_text));
            final int page = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(page));
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Styles the tabs for the page that is already current, since no selection event arrives
        // for it.
        onPageSelected(pager.getCurrentItem());
    }

    public void setNormalTextSize(boolean normal) {
        normalTextSize = normal;
        // Before a pager is set there are no tabs to restyle; the flag is applied when
        // setViewPager runs.
        if (viewPager != null) onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            tab.setTextSize(selected && !normalTextSize ? 18 : 15);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
