/*
 * Extends TabHost so that each tab shows a Fragment in a container instead of a TabHost content
 * view. setup must run before addTab, because addTab's content factory uses the stored context and
 * setup registers this object as TabHost's own change listener. A tab change flows through
 * onTabChanged into showTab, which hides the previous fragment and shows, or first creates, the
 * new one in a single transaction; after that the caller's change listener is told. A click
 * listener can veto a change requested through setCurrentTab.
 */
package com.obdelia.audio.view.viewutil;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 底部导航：每个标签一个Fragment，切换时隐藏/显示而不重建；点击监听可拦截切换
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    public interface OnTabClickListener {
        /**
         * @return true 拦截这次切换
         */
        boolean onTabClick(String tabId);
    }

    /**
     * Ties a tab tag to the fragment class and arguments used the first time the tab is shown;
     * fragment stays null until then and is reused on every later show.
     */
    private static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    private final List<TabInfo> mTabs = new ArrayList<>();
    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private TabInfo mLastTab;
    private boolean mAttached;
    private OnTabChangeListener mOnTabChangeListener;
    private OnTabClickListener mOnTabClickListener;

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        setup();
        mContext = context;
        mFragmentManager = manager;
        mContainerId = containerId;
        // Calls super directly because this class's override of setOnTabChangedListener only
        // stores the caller's listener and would not register this object with TabHost.
        super.setOnTabChangedListener(this);
    }

    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        // TabHost needs a content view for every spec; an empty View is given because the page the
        // user sees is the fragment that showTab adds.
        tabSpec.setContent(tag -> new View(mContext));
        mTabs.add(new TabInfo(tabSpec.getTag(), clss, args));
        addTab(tabSpec);
    }

    public void setmOnTabClickListener(OnTabClickListener listener) {
        mOnTabClickListener = listener;
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener listener) {
        mOnTabChangeListener = listener;
    }

    @Override
    public void setCurrentTab(int index) {
        // The veto is asked only for a real change to a valid index: reselecting the current tab
        // or an out-of-range index skips the listener and goes straight to TabHost.
        if (mOnTabClickListener != null && index != getCurrentTab() && index >= 0 && index < mTabs.size()
                && mOnTabClickListener.onTabClick(mTabs.get(index).tag)) {
            return;
        }
        super.setCurrentTab(index);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        // Tab changes made before attach were not shown, so the current tab's fragment is shown
        // now; showTab returns early if it is already the one shown.
        showTab(getCurrentTabTag());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAttached = false;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Before attach nothing is shown here; onAttachedToWindow shows the current tab later.
        if (mAttached) {
            showTab(tabId);
        }
        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChanged(tabId);
        }
    }

    private void showTab(String tabId) {
        TabInfo newTab = null;
        // The loop has no break, so if two tabs share a tag the later one is used.
        for (TabInfo tab : mTabs) {
            if (tab.tag.equals(tabId)) {
                newTab = tab;
            }
        }
        // An unknown tag or the tab already shown needs no transaction.
        if (newTab == null || newTab == mLastTab) {
            return;
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (mLastTab != null && mLastTab.fragment != null) {
            ft.hide(mLastTab.fragment);
        }
        if (newTab.fragment == null) {
            // On the first show the fragment is created by the manager's FragmentFactory from the
            // class name and added under the tab tag; every later show only unhides it.
            newTab.fragment = mFragmentManager.getFragmentFactory().instantiate(mContext.getClassLoader(), newTab.clss.getName());
            newTab.fragment.setArguments(newTab.args);
            ft.add(mContainerId, newTab.fragment, newTab.tag);
        } else {
            ft.show(newTab.fragment);
        }
        mLastTab = newTab;
        // Commits synchronously and even after state has been saved, so the switch takes effect at
        // once, at the cost that it can be lost when state is restored.
        ft.commitNowAllowingStateLoss();
    }
}
