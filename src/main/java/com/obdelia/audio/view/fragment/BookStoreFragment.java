/*
 * Hosts the book store: a search button and a ViewPager under a tab strip, with one
 * BookStorePageFragment per entry of mTitles. The page position is passed as the channel number,
 * so each tab loads its own channel.
 */
package com.obdelia.audio.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.obdelia.audio.R;
import com.obdelia.audio.base.BaseFragment;
import com.obdelia.audio.view.activity.SearchActivity;
import com.obdelia.audio.view.viewutil.SlidingTabLayout;
import com.tendcloud.dot.DotOnclickListener;

/**
 * 书城: the search icon and one page per channel (0 推荐, 1 男生, 2 女生) under a tab strip.
 */
public class BookStoreFragment extends BaseFragment {

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.vp_bookstore_fragment)
    ViewPager viewPager;
    @BindView(R.id.tb_bookstore_fragment)
    SlidingTabLayout tabLayout;
    @BindView(R.id.ll_title_bookstore)
    LinearLayout llTitleBookStore;
    @BindView(R.id.v_top_bg)
    View vTopBg;

    /**
     * The order sets both each tab's title and the channel number its page receives; reordering
     * the array changes which channel a tab loads.
     */
    private final String[] mTitles = {"推荐", "男生", "女生"};

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bookstore;
    }

    @Override
    public void initView(View view) {
        // Only the shown page is resumed, and a page loads its channel when first resumed.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }

            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when the child manager holds no fragment
                // for that position, so each channel page is created once and then reused.
                return BookStorePageFragment.newInstance(position);
            }
        });
        // Linked after the adapter is set, so the strip can read the page count and titles from
        // it.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void addOnClick() {
        ivSearch.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_search) {
            // Any other view routed here is ignored.
            startActivity(SearchActivity.class);
        }
    }
}
