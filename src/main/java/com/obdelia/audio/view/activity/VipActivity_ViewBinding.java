/*
 * Binds VipActivity's annotated views and click method to its layout. The constructor looks up
 * each view by id and assigns it to the activity's field, then puts one debounced listener on the
 * back, buy and code buttons, each routing to onViewClicked. unbind nulls those fields and
 * replaces the listeners, and may be called only once.
 */
package com.obdelia.audio.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.audio.R;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  private View[] clickViews;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvNameTitleLayout = Utils.findRequiredViewAsType(source, R.id.tv_name_title_layout, "field 'tvNameTitleLayout'", TextView.class);
    target.tvVipName = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'tvVipName'", TextView.class);
    target.tvVipState = Utils.findRequiredViewAsType(source, R.id.tv_vip_state, "field 'tvVipState'", TextView.class);
    target.tvSignCoupon = Utils.findRequiredViewAsType(source, R.id.tv_sign_coupon, "field 'tvSignCoupon'", TextView.class);
    target.rvVipPackage = Utils.findRequiredViewAsType(source, R.id.rv_vip_package, "field 'rvVipPackage'", RecyclerView.class);
    target.etVipCode = Utils.findRequiredViewAsType(source, R.id.et_vip_code, "field 'etVipCode'", EditText.class);
    target.tvAuditionTitle = Utils.findRequiredViewAsType(source, R.id.tv_audition_title, "field 'tvAuditionTitle'", TextView.class);
    target.rvAudition = Utils.findRequiredViewAsType(source, R.id.rv_audition, "field 'rvAudition'", RecyclerView.class);
    clickViews = new View[] {
        Utils.findRequiredView(source, R.id.iv_back_title_layout, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.tv_buy_vip, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.tv_code_vip, "method 'onViewClicked'")};
    for (View view : clickViews) {
      // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a double
      // tap calls onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    VipActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameTitleLayout = null;
    target.tvVipName = null;
    target.tvVipState = null;
    target.tvSignCoupon = null;
    target.rvVipPackage = null;
    target.etVipCode = null;
    target.tvAuditionTitle = null;
    target.rvAudition = null;

    for (View view : clickViews) {
      // Replacing the listeners drops the debouncing ones, which hold target.
      view.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    }
    clickViews = null;
  }
}
