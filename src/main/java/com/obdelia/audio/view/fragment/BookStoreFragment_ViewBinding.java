/*
 * Copies five views from a BookStoreFragment layout into the fragment's fields, and clears them
 * again on unbind. The constructor looks up each view by id under the source view. ButterKnife's
 * required lookups throw if an id is absent or the view has a different type. unbind then nulls
 * the same five fields.
 */
package com.obdelia.audio.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdelia.audio.R;
import com.obdelia.audio.view.viewutil.SlidingTabLayout;

public class BookStoreFragment_ViewBinding implements Unbinder {
    private BookStoreFragment target;

    public BookStoreFragment_ViewBinding(BookStoreFragment target, View source) {
        this.target = target;

        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_bookstore_fragment, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_bookstore_fragment, "field 'tabLayout'", SlidingTabLayout.class);
        target.llTitleBookStore = Utils.findRequiredViewAsType(source, R.id.ll_title_bookstore, "field 'llTitleBookStore'", LinearLayout.class);
        target.vTopBg = Utils.findRequiredView(source, R.id.v_top_bg, "field 'vTopBg'");
    }

    @Override
    public void unbind() {
        BookStoreFragment target = this.target;
        // The stored target is nulled before the fields are cleared. A second unbind therefore
        // finds null here and throws, instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSearch = null;
        target.viewPager = null;
        target.tabLayout = null;
        target.llTitleBookStore = null;
        target.vTopBg = null;
    }
}
