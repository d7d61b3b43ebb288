/*
 * Binds MyGoldExchangeMoneyActivity to its layout: it finds each required view by id, stores it in
 * the activity's fields, and sends clicks on the back, withdraw and exchange views to
 * onViewClicked. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any root view it is given. unbind undoes this once by clearing the
 * fields and replacing the three click listeners.
 */
package com.obdelia.audio.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.audio.R;

public class MyGoldExchangeMoneyActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;

  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private MyGoldExchangeMoneyActivity target;

  /**
   * The three clickable views are kept so that unbind can replace their listeners.
   */
  private View viewBack;

  private View viewWithdraw;

  private View viewExchange;

  public MyGoldExchangeMoneyActivity_ViewBinding(MyGoldExchangeMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyGoldExchangeMoneyActivity_ViewBinding(final MyGoldExchangeMoneyActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title_layout, "field 'tvTitle'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_title_line, "field 'vLine'");
    target.tvGoldSum = Utils.findRequiredViewAsType(source, R.id.tv_gold_sum, "field 'tvGoldSum'", TextView.class);
    target.bltvMyMoney = Utils.findRequiredViewAsType(source, R.id.bltv_my_money, "field 'bltvMyMoney'", BLTextView.class);
    target.rvListData = Utils.findRequiredViewAsType(source, R.id.rv_list_data, "field 'rvListData'", RecyclerView.class);
    target.srfl = Utils.findRequiredViewAsType(source, R.id.srfl, "field 'srfl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_title_layout, "method 'onViewClicked'");
    viewBack = view;
    // DebouncingOnClickListener drops a click that comes right after another, then hands the view
    // to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bltv_withdraw, "method 'onViewClicked'");
    viewWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onViewClicked'");
    viewExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyGoldExchangeMoneyActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.vLine = null;
    target.tvGoldSum = null;
    target.bltvMyMoney = null;
    target.rvListData = null;
    target.srfl = null;

    // Each listener is replaced with the one returned by
    // DotOnclickListener.getDotOnclickListener(null), and then the stored view is dropped.
    viewBack.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewBack = null;
    viewWithdraw.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewWithdraw = null;
    viewExchange.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewExchange = null;
  }
}
