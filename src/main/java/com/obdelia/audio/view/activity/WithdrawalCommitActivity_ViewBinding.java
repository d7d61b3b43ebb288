/*
 * Connects WithdrawalCommitActivity's annotated fields to views looked up under a root view.
 * Clicks on the code button, the commit view and the back icon are all sent to onViewClicked
 * through debouncing listeners. The one-argument constructor uses the window's decor view as the
 * root. unbind undoes all of this and can succeed only once.
 */
package com.obdelia.audio.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.audio.R;

public class WithdrawalCommitActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;
  private WithdrawalCommitActivity target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners later.
   */
  private View btMsgCodeView;
  private View bltvCommitView;
  private View ivBackTitleLayoutView;

  public WithdrawalCommitActivity_ViewBinding(WithdrawalCommitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalCommitActivity_ViewBinding(final WithdrawalCommitActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails straight away if the id is missing or has the wrong type, instead
    // of leaving the field null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title_layout, "field 'tvTitle'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvWithdrawalMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_money, "field 'tvWithdrawalMoney'", TextView.class);
    target.etMsgCode = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'etMsgCode'", EditText.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // The same found view fills btMsgCode, after a type check in castView, and also receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.bt_msg_code, "field 'btMsgCode' and method 'onViewClicked'");
    target.btMsgCode = Utils.castView(view, R.id.bt_msg_code, "field 'btMsgCode'", Button.class);
    btMsgCodeView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one has
    // been handled, so a quick double tap does not request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bltv_commit, "field 'bltvCommit' and method 'onViewClicked'");
    target.bltvCommit = Utils.castView(view, R.id.bltv_commit, "field 'bltvCommit'", BLTextView.class);
    bltvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back icon has no field, only a click binding, so it is looked up by id just for its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back_title_layout, "method 'onViewClicked'");
    ivBackTitleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and the field is cleared first, so a second unbind call meets null and
    // throws.
    WithdrawalCommitActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.tv1 = null;
    target.tvAccount = null;
    target.tv2 = null;
    target.tvWithdrawalMoney = null;
    target.etMsgCode = null;
    target.view = null;
    target.btMsgCode = null;
    target.bltvCommit = null;

    // Each listener is swapped for the one DotOnclickListener returns for null, and then the view
    // reference is dropped so this binding keeps no views.
    btMsgCodeView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btMsgCodeView = null;
    bltvCommitView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    bltvCommitView = null;
    ivBackTitleLayoutView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ivBackTitleLayoutView = null;
  }
}
