/*
 * Shows two ranking pages in a ViewPager under a sliding tab strip, each page a RankingFragment
 * for channel 1 or 2. The launching intent's "channel" extra picks the first page shown: 2 opens
 * the second page, and any other value or no extras opens the first. The back image finishes the
 * activity through onClick.
 */
package com.obdelia.audio.view.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.audio.R;
import com.obdelia.audio.base.BaseActivity;
import com.obdelia.audio.view.fragment.RankingFragment;
import com.obdelia.audio.view.viewutil.SlidingTabLayout;

import java.util.ArrayList;

/**
 * @Description: 排行榜
 */
public class RankingActivity extends BaseActivity {
    int _talking_data_codeless_plugin_modified;

    @BindView(R.id.iv_back_ranking)
    ImageView imageBack;
    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Filled once in initView in the same order as mTitles and channel, so position i pairs title
     * i with channel[i].
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {"男生榜单", "女生榜单"};
    /**
     * Stays 0 when there are no extras or no channel key; only the value 2 changes the start page.
     */
    private int curruntChannel;
    private int[] channel = {1, 2};

    @Override
    public int getLayoutId() {
        return R.layout.activity_ranking;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            curruntChannel = bundle.getInt("channel", 0);
        }

        mFragments.add(RankingFragment.newInstance(channel[0]));
        mFragments.add(RankingFragment.newInstance(channel[1]));
        // Only the visible page is resumed.
        TypePagerAdapter adapter = new TypePagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager.setAdapter(adapter);
        // A limit of 2 covers both pages, so both fragments stay attached while swiping.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setViewPager(viewPager);

        // For channel 2 the pager moves to page 1 and the tab strip is told as well; otherwise
        // only the tab strip is updated, since the pager starts at page 0.
        if (curruntChannel == 2) {
            viewPager.setCurrentItem(1);
            tabLayout.onPageSelected(1);
        } else {
            tabLayout.onPageSelected(0);
        }
    }

    @Override
    public void addOnClick() {
        // Clicks pass through the listener built by DotOnclickListener around this activity and
        // arrive at onClick below.
        imageBack.setOnClickListener(DotOnclickListener.getDotOnclickListener(RankingActivity.this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back_ranking:
                finish();
                break;
            default:

                break;
        }
    }

    /**
     * Pages come from the activity's mFragments list and are not created in getItem, so the same
     * two instances are reused.
     */
    private class TypePagerAdapter extends FragmentPagerAdapter {

        public TypePagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * The body is empty, so this adapter restores nothing itself.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

    }
}
