package com.obdelia.audio.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.audio.R;

/**
 * Binds ReadHistoryActivity's views and sends back-button clicks to onViewClicked. unbind releases
 * them.
 */
public class ReadHistoryActivity_ViewBinding implements Unbinder {

    int _talking_data_codeless_plugin_modified;
    private ReadHistoryActivity target;

    private View ivBackTitleLayoutView;

    public ReadHistoryActivity_ViewBinding(ReadHistoryActivity target) {
        // Binds against the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ReadHistoryActivity_ViewBinding(final ReadHistoryActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, naming the field and method in the
        // message.
        view = Utils.findRequiredView(source, R.id.iv_back_title_layout, "field 'ivBackTitleLayout' and method 'onViewClicked'");
        target.ivBackTitleLayout = Utils.castView(view, R.id.iv_back_title_layout, "field 'ivBackTitleLayout'", ImageView.class);
        ivBackTitleLayoutView = view;
        // Debounced, so rapid repeat taps do not call onViewClicked more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvNameTitleLayout = Utils.findRequiredViewAsType(source, R.id.tv_name_title_layout, "field 'tvNameTitleLayout'", TextView.class);
        target.rvReadHistoryActivity = Utils.findRequiredViewAsType(source, R.id.rv_read_history_activity, "field 'rvReadHistoryActivity'", RecyclerView.class);
        target.swipelayoutReadHistoryActivity = Utils.findRequiredViewAsType(source, R.id.swipelayout_read_history_activity, "field 'swipelayoutReadHistoryActivity'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ReadHistoryActivity target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBackTitleLayout = null;
        target.tvNameTitleLayout = null;
        target.rvReadHistoryActivity = null;
        target.swipelayoutReadHistoryActivity = null;

        // The listener is replaced before the view reference is dropped.
        ivBackTitleLayoutView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        ivBackTitleLayoutView = null;

    }
}
