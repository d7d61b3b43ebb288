/*
 * Connects InviteFriendsActivity's view fields and click handler to its layout. The constructor
 * looks up each required view by ID and writes it into the activity's fields, then wires the click
 * views in CLICK_IDS to one shared listener. unbind undoes this once: it clears every field and
 * click view, and throws if called again.
 */
package com.obdelia.audio.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.audio.R;

/**
 * Binds InviteFriendsActivity's fields; eight clicks all go to onViewClicked(View).
 */
public class InviteFriendsActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeat call is detected.
   */
  private InviteFriendsActivity target;

  /**
   * Index i here and in clickViews refer to the same view.
   */
  private static final int[] CLICK_IDS = {R.id.iv_back_title_layout, R.id.tv_popy, R.id.tv_rule_info,
      R.id.bltv_look_friends, R.id.tv_share_friends, R.id.tv_share_friends_circle, R.id.bltv_now_withdraw,
      R.id.tv_now_invite_friend};

  /**
   * Kept so unbind can detach the same views the constructor wired.
   */
  private final View[] clickViews = new View[CLICK_IDS.length];

  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target) {
    // Binding against the window's decor view lets the IDs resolve anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public InviteFriendsActivity_ViewBinding(final InviteFriendsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field description when an ID is missing from
    // source, so a layout that drops a view fails here at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title_layout, "field 'tvTitle'", TextView.class);
    target.vTitleLine = Utils.findRequiredView(source, R.id.v_title_line, "field 'vTitleLine'");
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.rvInvitePro = Utils.findRequiredViewAsType(source, R.id.rv_invite_progress, "field 'rvInvitePro'", RecyclerView.class);
    target.tvInviteMoney = Utils.findRequiredViewAsType(source, R.id.tv_invite_money, "field 'tvInviteMoney'", TextView.class);
    target.tvInviteSum = Utils.findRequiredViewAsType(source, R.id.tv_invite_sum, "field 'tvInviteSum'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.ivPosterQrCode = Utils.findRequiredViewAsType(source, R.id.iv_poster_qr_code, "field 'ivPosterQrCode'", ImageView.class);
    target.vf = Utils.findRequiredViewAsType(source, R.id.vf, "field 'vf'", ViewFlipper.class);
    target.tvPopy = Utils.findRequiredViewAsType(source, R.id.tv_popy, "field 'tvPopy'", BLTextView.class);
    target.tvShareFriends = Utils.findRequiredViewAsType(source, R.id.tv_share_friends, "field 'tvShareFriends'", TextView.class);
    target.tvShareFriendsCircle = Utils.findRequiredViewAsType(source, R.id.tv_share_friends_circle, "field 'tvShareFriendsCircle'", TextView.class);
    target.viewInvitePoster = Utils.findRequiredViewAsType(source, R.id.view_invite_poster, "field 'viewInvitePoster'", RelativeLayout.class);
    target.tvPosterCode = Utils.findRequiredViewAsType(source, R.id.tv_poster_code, "field 'tvPosterCode'", TextView.class);
    target.tv_rule_info = Utils.findRequiredViewAsType(source, R.id.tv_rule_info, "field 'tv_rule_info'", TextView.class);
    // One listener serves every click view; DebouncingOnClickListener ignores further clicks until
    // the current one has been handled, so a double tap calls onViewClicked once.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    for (int i = 0; i < CLICK_IDS.length; i++) {
      // The description names the target method, so an error for a missing view points at
      // onViewClicked.
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(listener);
    }
  }

  @Override
  public void unbind() {
    InviteFriendsActivity target = this.target;
    // Guard against a second unbind; the field is cleared before the rest so the check holds next
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.vTitleLine = null;
    target.tvShow = null;
    target.tvRule = null;
    target.rvInvitePro = null;
    target.tvInviteMoney = null;
    target.tvInviteSum = null;
    target.tvInviteCode = null;
    target.ivPosterQrCode = null;
    target.vf = null;
    target.tvPopy = null;
    target.tvShareFriends = null;
    target.tvShareFriendsCircle = null;
    target.viewInvitePoster = null;
    target.tvPosterCode = null;
    target.tv_rule_info = null;

    for (int i = 0; i < clickViews.length; i++) {
      // Gives each click view the listener returned by
      // DotOnclickListener.getDotOnclickListener(null), then drops the array's reference to the
      // view.
      clickViews[i].setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
      clickViews[i] = null;
    }
  }
}
