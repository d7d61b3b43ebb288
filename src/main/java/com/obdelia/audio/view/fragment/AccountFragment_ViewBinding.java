/*
 * Connects AccountFragment to its layout. The constructor looks up each required view in source
 * and stores it in the fragment's fields. It also wires three views to the fragment's
 * onViewClicked through ButterKnife's DebouncingOnClickListener. unbind undoes this once: it
 * clears target first so a second call throws, nulls every bound field, and replaces the three
 * click listeners before dropping its own view references.
 */
package com.obdelia.audio.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.audio.R;

/**
 * Binds AccountFragment's fields and sends the setting, audio-coin and VIP clicks to
 * onViewClicked.
 */
public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private AccountFragment target;

  /**
   * Kept only so unbind can replace this view's click listener; the same holds for the next two
   * fields.
   */
  private View ivSystemSettingView;

  private View rlAudioCoinView;

  private View bltvToVipView;

  /**
   * Each lookup fails with an error naming the quoted field or method if the id is missing from
   * source or has another type, so the layout must contain all these ids.
   */
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    // Reused for each of the three click targets below.
    View view;
    target.user_header = Utils.findRequiredViewAsType(source, R.id.iv_header_account_fragment, "field 'user_header'", SimpleDraweeView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_nickname_account_fragment, "field 'tv_user_name'", TextView.class);
    target.ivVipState = Utils.findRequiredViewAsType(source, R.id.iv_vip_state, "field 'ivVipState'", ImageView.class);
    target.ll_to_login = Utils.findRequiredViewAsType(source, R.id.ll_to_login, "field 'll_to_login'", LinearLayout.class);
    target.rl_user_info = Utils.findRequiredViewAsType(source, R.id.rl_my_info, "field 'rl_user_info'", RelativeLayout.class);
    target.rl_my_coin = Utils.findRequiredViewAsType(source, R.id.rl_my_coin, "field 'rl_my_coin'", RelativeLayout.class);
    target.tv_my_coin = Utils.findRequiredViewAsType(source, R.id.tv_my_coin, "field 'tv_my_coin'", TextView.class);
    target.rl_my_money = Utils.findRequiredViewAsType(source, R.id.rl_my_money, "field 'rl_my_money'", RelativeLayout.class);
    target.tv_my_money = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tv_my_money'", TextView.class);
    target.tv_my_audio_coin = Utils.findRequiredViewAsType(source, R.id.tv_audio_coin, "field 'tv_my_audio_coin'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sc_account, "field 'scrollView'", NestedScrollView.class);
    target.rvOptionItems = Utils.findRequiredViewAsType(source, R.id.rv_option_items, "field 'rvOptionItems'", RecyclerView.class);
    target.viewBar = Utils.findRequiredView(source, R.id.v_state_bar, "field 'viewBar'");
    // The three click targets share onViewClicked, which tells them apart by id; the debouncing
    // listener drops clicks that follow one another before the main thread has run again.
    view = Utils.findRequiredView(source, R.id.iv_system_setting, "method 'onViewClicked'");
    ivSystemSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_audio_coin, "method 'onViewClicked'");
    rlAudioCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bltv_to_vip, "method 'onViewClicked'");
    bltvToVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    // Unbinding twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above already holds if anything below
    // throws.
    this.target = null;

    // Nulls each bound field so the fragment keeps no views from this layout.
    target.user_header = null;
    target.tv_user_name = null;
    target.ivVipState = null;
    target.ll_to_login = null;
    target.rl_user_info = null;
    target.rl_my_coin = null;
    target.tv_my_coin = null;
    target.rl_my_money = null;
    target.tv_my_money = null;
    target.tv_my_audio_coin = null;
    target.scrollView = null;
    target.rvOptionItems = null;
    target.viewBar = null;

    // Each click view gets the listener DotOnclickListener returns for null, and then its
    // reference here is dropped.
    ivSystemSettingView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ivSystemSettingView = null;
    rlAudioCoinView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    rlAudioCoinView = null;
    bltvToVipView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    bltvToVipView = null;
  }
}
