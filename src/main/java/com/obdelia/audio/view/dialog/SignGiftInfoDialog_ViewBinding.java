/*
 * Links the tv_isee view to SignGiftInfoDialog.onViewClicked through a debouncing click listener.
 * unbind may run only once: it clears the target and replaces the click listener, and a second
 * call throws IllegalStateException.
 */
package com.obdelia.audio.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.audio.R;

public class SignGiftInfoDialog_ViewBinding implements Unbinder {
    int _talking_data_codeless_plugin_modified;
  private SignGiftInfoDialog target;

  private View tvIsee;

  public SignGiftInfoDialog_ViewBinding(SignGiftInfoDialog target, View source) {
    this.target = target;

    // findRequiredView throws if tv_isee is absent; the text names the bound method for that
    // error.
    tvIsee = Utils.findRequiredView(source, R.id.tv_isee, "method 'onViewClicked'");
    tvIsee.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvIsee.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvIsee = null;
  }
}
