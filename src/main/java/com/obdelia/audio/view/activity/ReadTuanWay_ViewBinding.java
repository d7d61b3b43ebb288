package com.obdelia.audio.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.audio.R;

/**
 * Binds ReadTuanWay's views. The three rl_ rows and the back button all route to onViewClicked,
 * which switches on the view id.
 */
public class ReadTuanWay_ViewBinding implements Unbinder {

    int _talking_data_codeless_plugin_modified;
    private ReadTuanWay target;

    private View ivBackTitleLayoutView;
    private View rlFangzhenView;
    private View rlLeftRightSlipView;
    private View rlLeftRightCoverView;

    public ReadTuanWay_ViewBinding(ReadTuanWay target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReadTuanWay_ViewBinding(final ReadTuanWay target, View source) {
        this.target = target;

        View view;
        // These four views only get fields assigned. The iv_ images are the check marks and take
        // no clicks.
        target.tvNameTitleLayout = Utils.findRequiredViewAsType(source, R.id.tv_name_title_layout, "field 'tvNameTitleLayout'", TextView.class);
        target.ivFangzhen = Utils.findRequiredViewAsType(source, R.id.iv_fangzhen, "field 'ivFangzhen'", ImageView.class);
        target.ivLeftRightSlip = Utils.findRequiredViewAsType(source, R.id.iv_left_right_slip, "field 'ivLeftRightSlip'", ImageView.class);
        target.ivLeftRightCover = Utils.findRequiredViewAsType(source, R.id.iv_left_right_cover, "field 'ivLeftRightCover'", ImageView.class);
        // The back button has no field, only a click handler. Its view is kept here so unbind can
        // detach it.
        view = Utils.findRequiredView(source, R.id.iv_back_title_layout, "method 'onViewClicked'");
        ivBackTitleLayoutView = view;
        // Each click target gets its own debounced listener, so rapid repeat taps do not call
        // onViewClicked more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Each row id must exist in the layout, or findRequiredView throws.
        view = Utils.findRequiredView(source, R.id.rl_fangzhen, "method 'onViewClicked'");
        rlFangzhenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_left_right_slip, "method 'onViewClicked'");
        rlLeftRightSlipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_left_right_cover, "method 'onViewClicked'");
        rlLeftRightCoverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ReadTuanWay target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the activity no longer holds the views.
        target.tvNameTitleLayout = null;
        target.ivFangzhen = null;
        target.ivLeftRightSlip = null;
        target.ivLeftRightCover = null;

        // Only the four clickable views kept above get their listeners replaced. Each reference is
        // then dropped.
        ivBackTitleLayoutView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        ivBackTitleLayoutView = null;
        rlFangzhenView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        rlFangzhenView = null;
        rlLeftRightSlipView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        rlLeftRightSlipView = null;
        rlLeftRightCoverView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        rlLeftRightCoverView = null;

    }
}
