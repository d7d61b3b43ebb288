/*
 * Connects MyGoldActivity's view fields and its three clickable views to views found by id. The
 * explanation and withdraw views are both fields and click targets, so each is found once, cast to
 * the field's type and kept for unbinding, while the back button is kept only for its click. Every
 * listener passes the clicked view to onViewClicked, which chooses the action by id. unbind clears
 * all seven fields and swaps the three listeners, and may run only once.
 */
package com.obdelia.audio.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.audio.R;

public class MyGoldActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;

  private MyGoldActivity target;

  private View view9df4;

  private View view56a6;

  private View view1b58;

  @UiThread
  public MyGoldActivity_ViewBinding(MyGoldActivity target) {
    // The decor view holds the content view, so the layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGoldActivity_ViewBinding(final MyGoldActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title_layout, "field 'tvTitle'", TextView.class);
    // Found as a plain View first so the same reference serves both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_next_title_layout, "field 'tvNextTitleLayout' and method 'onViewClicked'");
    // castView throws with the given description if the view is not a TextView.
    target.tvNextTitleLayout = Utils.castView(view, R.id.tv_next_title_layout, "field 'tvNextTitleLayout'", TextView.class);
    view1b58 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bltv_withdraw, "field 'bltvWithdraw' and method 'onViewClicked'");
    target.bltvWithdraw = Utils.castView(view, R.id.bltv_withdraw, "field 'bltvWithdraw'", BLTextView.class);
    view56a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoldSum = Utils.findRequiredViewAsType(source, R.id.tv_gold_sum, "field 'tvGoldSum'", TextView.class);
    target.bltvMyMoney = Utils.findRequiredViewAsType(source, R.id.bltv_my_money, "field 'bltvMyMoney'", BLTextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srfl = Utils.findRequiredViewAsType(source, R.id.srfl, "field 'srfl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_title_layout, "method 'onViewClicked'");
    view9df4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGoldActivity target = this.target;
    // A second unbind throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNextTitleLayout = null;
    target.bltvWithdraw = null;
    target.tvGoldSum = null;
    target.bltvMyMoney = null;
    target.rv = null;
    target.srfl = null;

    // Each kept view gets the listener DotOnclickListener.getDotOnclickListener returns for null,
    // and its reference is dropped.
    view1b58.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view1b58 = null;
    view56a6.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view56a6 = null;
    view9df4.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view9df4 = null;
  }
}
