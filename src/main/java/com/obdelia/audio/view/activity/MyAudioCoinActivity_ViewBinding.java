/*
 * Connects MyAudioCoinActivity's view fields and its back-button click to views found by id. The
 * constructor looks up each required view in source (the window's decor view by default), stores
 * it in the matching field, and sets a debouncing listener on the back button that calls
 * onViewClicked. unbind clears every field and the listener, and may run only once.
 */
package com.obdelia.audio.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.audio.R;

public class MyAudioCoinActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;

  private MyAudioCoinActivity target;

  /**
   * Keeps the back button so unbind can replace its listener.
   */
  private View view9df4;

  @UiThread
  public MyAudioCoinActivity_ViewBinding(MyAudioCoinActivity target) {
    // The decor view holds the content view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAudioCoinActivity_ViewBinding(final MyAudioCoinActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the given description if the id is absent or the view is of
    // another type.
    target.tvNameTitleLayout = Utils.findRequiredViewAsType(source, R.id.tv_name_title_layout, "field 'tvNameTitleLayout'", TextView.class);
    target.vTitleLine = Utils.findRequiredView(source, R.id.v_title_line, "field 'vTitleLine'");
    target.tvMyCoins = Utils.findRequiredViewAsType(source, R.id.tv_my_coins, "field 'tvMyCoins'", TextView.class);
    target.tvCoinUsed = Utils.findRequiredViewAsType(source, R.id.tv_coin_used, "field 'tvCoinUsed'", TextView.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lv_use_record_activity, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipelayout_coin_use_history_activity, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.layoutCoinInfo = Utils.findRequiredViewAsType(source, R.id.ll_coin_info, "field 'layoutCoinInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_title_layout, "method 'onViewClicked'");
    view9df4 = view;
    // The debouncing listener ignores repeated clicks in quick succession, so one burst of taps
    // closes the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAudioCoinActivity target = this.target;
    // A second unbind throws instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameTitleLayout = null;
    target.vTitleLine = null;
    target.tvMyCoins = null;
    target.tvCoinUsed = null;
    target.appbarLayout = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.layoutCoinInfo = null;

    // Swaps the back button's listener for the one DotOnclickListener.getDotOnclickListener
    // returns for null, then drops the reference.
    view9df4.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view9df4 = null;
  }
}
