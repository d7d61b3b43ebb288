/*
 * Binds AudioBuyCoinActivity's views with ButterKnife. The constructor fills the activity's title,
 * package grid, hint, coin balance and ad fields by id, and routes clicks on the record link, the
 * back button and the buy button to onViewClicked through debouncing listeners. unbind undoes this
 * once: it nulls those fields and replaces each of the three click listeners, so the views no
 * longer call into the activity, and a second call throws.
 */
package com.obdelia.audio.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.audio.R;

public class AudioBuyCoinActivity_ViewBinding implements Unbinder {
  private AudioBuyCoinActivity target;

  private View tvNextTitleLayoutView;

  private View ivBackTitleLayoutView;

  private View tvToBuyView;

  @UiThread
  public AudioBuyCoinActivity_ViewBinding(AudioBuyCoinActivity target) {
    // Uses the window's decor view as the search root, which covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioBuyCoinActivity_ViewBinding(final AudioBuyCoinActivity target, View source) {
    this.target = target;

    View view;
    target.tvNameTitleLayout = Utils.findRequiredViewAsType(source, R.id.tv_name_title_layout, "field 'tvNameTitleLayout'", TextView.class);
    // The record link is both a field and a click target. It is found once as a plain View, cast
    // to TextView for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_next_title_layout, "field 'tvNextTitleLayout' and method 'onViewClicked'");
    target.tvNextTitleLayout = Utils.castView(view, R.id.tv_next_title_layout, "field 'tvNextTitleLayout'", TextView.class);
    tvNextTitleLayoutView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvSetmeal = Utils.findRequiredViewAsType(source, R.id.rv_setmeal, "field 'rvSetmeal'", RecyclerView.class);
    target.tvHintInfo = Utils.findRequiredViewAsType(source, R.id.tv_hint_info, "field 'tvHintInfo'", TextView.class);
    target.tvMyAudioCoin = Utils.findRequiredViewAsType(source, R.id.tv_my_audio_coin, "field 'tvMyAudioCoin'", TextView.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad_buy_audio, "field 'ivAd'", ImageView.class);
    target.adFrameBuyAudio = Utils.findRequiredViewAsType(source, R.id.ad_frame_buy_audio, "field 'adFrameBuyAudio'", FrameLayout.class);
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    // The back and buy buttons have listeners but no fields. Their views are held here so that
    // unbind can reset their listeners.
    view = Utils.findRequiredView(source, R.id.iv_back_title_layout, "method 'onViewClicked'");
    ivBackTitleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_buy, "method 'onViewClicked'");
    tvToBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  int _talking_data_codeless_plugin_modified;

  @Override
  @CallSuper
  public void unbind() {
    AudioBuyCoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets makes any later unbind call fail the null check
    // above.
    this.target = null;

    target.tvNameTitleLayout = null;
    target.tvNextTitleLayout = null;
    target.rvSetmeal = null;
    target.tvHintInfo = null;
    target.tvMyAudioCoin = null;
    target.ivAd = null;
    target.adFrameBuyAudio = null;
    target.rlAd = null;

    // Each view gets the listener that DotOnclickListener returns for null in place of the one set
    // in the constructor. This way the view no longer holds a listener that calls the activity.
    tvNextTitleLayoutView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvNextTitleLayoutView = null;
    ivBackTitleLayoutView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ivBackTitleLayoutView = null;
    tvToBuyView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvToBuyView = null;
  }
}
