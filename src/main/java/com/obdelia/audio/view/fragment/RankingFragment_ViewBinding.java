/*
 * Copies four views from a RankingFragment layout into its @BindView fields, and clears them on
 * unbind. Each lookup is by id under the source view. It throws if the id is absent or the view
 * has a different type, so a successful constructor leaves all four fields set.
 */
package com.obdelia.audio.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdelia.audio.R;

import skin.support.widget.SkinCompatLinearLayout;

public class RankingFragment_ViewBinding implements Unbinder {
    private RankingFragment target;

    public RankingFragment_ViewBinding(RankingFragment target, View source) {
        this.target = target;

        target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", SkinCompatLinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvGetMore = Utils.findRequiredViewAsType(source, R.id.tv_get_more, "field 'tvGetMore'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.nsv_scroll_rank, "field 'scrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        RankingFragment target = this.target;
        // Because target is nulled before the fields, any later unbind reaches this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTab = null;
        target.recyclerView = null;
        target.tvGetMore = null;
        target.scrollView = null;
    }
}
