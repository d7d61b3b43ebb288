/*
 * Connects WithdrawalRecordActivity's title, list and refresh layout to views under a root view,
 * and sends back-icon clicks to onViewClicked through a debouncing listener. The one-argument
 * constructor uses the window's decor view as the root. unbind clears the fields and the listener
 * and can succeed only once.
 */
package com.obdelia.audio.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.audio.R;

public class WithdrawalRecordActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;
  private WithdrawalRecordActivity target;

  private View ivBackTitleLayoutView;

  public WithdrawalRecordActivity_ViewBinding(WithdrawalRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalRecordActivity_ViewBinding(final WithdrawalRecordActivity target, View source) {
    this.target = target;

    View view;
    target.tvNameTitleLayout = Utils.findRequiredViewAsType(source, R.id.tv_name_title_layout, "field 'tvNameTitleLayout'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_withdrawal_history_activity, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_withdrawal_history_activity, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The back icon has no field; its reference is kept only so that unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back_title_layout, "method 'onViewClicked'");
    ivBackTitleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalRecordActivity target = this.target;
    // A second unbind call finds target already cleared and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvNameTitleLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // The listener is swapped for the one DotOnclickListener returns for null before the reference
    // is dropped.
    ivBackTitleLayoutView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ivBackTitleLayoutView = null;
  }
}
