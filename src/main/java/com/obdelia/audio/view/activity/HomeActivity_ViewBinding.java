/*
 * Binds HomeActivity's two view fields from a root view, which defaults to the window's decor
 * view. Utils.findRequiredViewAsType fails if a required id is absent or has the wrong type.
 */
package com.obdelia.audio.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdelia.audio.R;
import com.obdelia.audio.view.viewutil.FragmentTabHost;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.tabhost = Utils.findRequiredViewAsType(source, R.id.tab_bottom_ftabhost_layout, "field 'tabhost'", FragmentTabHost.class);
    target.ivFlowSign = Utils.findRequiredViewAsType(source, R.id.iv_flow_sign, "field 'ivFlowSign'", ImageView.class);
  }

  /**
   * Clears both fields and forgets the target, so a second unbind throws IllegalStateException.
   */
  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabhost = null;
    target.ivFlowSign = null;
  }
}
