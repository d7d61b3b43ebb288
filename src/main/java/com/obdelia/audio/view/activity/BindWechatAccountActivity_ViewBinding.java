/*
 * Connects BindWechatAccountActivity to its layout: it finds the title text, name input, code
 * input and code button, and stores them in the activity's fields. It also routes clicks on the
 * code button, the back icon and the bind button to onViewClicked. The three clickable views are
 * kept so that unbind can clear the activity fields, replace each view's listener and drop every
 * reference. unbind works only once, because target is set to null as soon as it starts.
 */
package com.obdelia.audio.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.audio.R;

public class BindWechatAccountActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;
  private BindWechatAccountActivity target;

  private View btMsgCodeView;

  private View backView;

  private View bindView;

  public BindWechatAccountActivity_ViewBinding(BindWechatAccountActivity target) {
    // With no explicit root, the window's decor view is searched, so every id is looked up across
    // the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public BindWechatAccountActivity_ViewBinding(final BindWechatAccountActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title_layout, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMsgCode = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'etMsgCode'", EditText.class);
    // findRequiredView fails when the id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.bt_msg_code, "field 'btMsgCode' and method 'onViewClicked'");
    target.btMsgCode = Utils.castView(view, R.id.bt_msg_code, "field 'btMsgCode'", Button.class);
    btMsgCodeView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on the code button
    // triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_title_layout, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bltv_bind_wechat, "method 'onViewClicked'");
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindWechatAccountActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etName = null;
    target.etMsgCode = null;
    target.btMsgCode = null;

    // Each stored view gets a new listener and its reference is dropped, so the views no longer
    // call onViewClicked on the activity.
    btMsgCodeView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btMsgCodeView = null;
    backView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    backView = null;
    bindView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    bindView = null;
  }
}
