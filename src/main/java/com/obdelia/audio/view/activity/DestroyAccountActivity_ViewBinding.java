/*
 * Wires a DestroyAccountActivity to its layout. The title text and title line are assigned to its
 * fields. Three clickable views, iv_back_title_layout, bltv_un_destroy and bltv_destroy, all
 * forward clicks to onViewClicked(View). These clickable views are stored only here, not on the
 * activity, so unbind() can later detach their listeners; unbind() may run once and throws
 * afterwards.
 */
package com.obdelia.audio.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.audio.R;

public class DestroyAccountActivity_ViewBinding implements Unbinder {
  private DestroyAccountActivity target;

  private View ivBackTitleLayoutView;

  private View bltvUnDestroyView;

  private View bltvDestroyView;

  public DestroyAccountActivity_ViewBinding(DestroyAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DestroyAccountActivity_ViewBinding(final DestroyAccountActivity target, View source) {
    this.target = target;

    View view;
    target.tvNameTitleLayout = Utils.findRequiredViewAsType(source, R.id.tv_name_title_layout, "field 'tvNameTitleLayout'", TextView.class);
    target.vTitleLine = Utils.findRequiredView(source, R.id.v_title_line, "field 'vTitleLine'");
    // The descriptor names only the method because this view has no matching field on the
    // activity. The lookup is still required, so a missing id fails here.
    view = Utils.findRequiredView(source, R.id.iv_back_title_layout, "method 'onViewClicked'");
    ivBackTitleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bltv_un_destroy, "method 'onViewClicked'");
    bltvUnDestroyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bltv_destroy, "method 'onViewClicked'");
    bltvDestroyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DestroyAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameTitleLayout = null;
    target.vTitleLine = null;

    // Swapping each listener for the one from DotOnclickListener.getDotOnclickListener(null) drops
    // the references to target held by the debouncing listeners.
    ivBackTitleLayoutView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ivBackTitleLayoutView = null;
    bltvUnDestroyView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    bltvUnDestroyView = null;
    bltvDestroyView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    bltvDestroyView = null;
  }
}
