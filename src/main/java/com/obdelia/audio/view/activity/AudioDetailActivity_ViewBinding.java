/*
 * Connects an AudioDetailActivity to its layout. The constructor finds fourteen views by id and
 * stores them in the activity's fields. It gives the shelf, back and share icons debounced click
 * listeners that all call onViewClicked(View) with the clicked view, which then branches on its
 * id. unbind() undoes this exactly once: it nulls every field and replaces the three icons'
 * listeners, and a repeated call throws IllegalStateException.
 */
package com.obdelia.audio.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.audio.R;
import com.obdelia.audio.view.viewutil.SlidingTabLayout;
import com.willy.ratingbar.ScaleRatingBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AudioDetailActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;

  private AudioDetailActivity target;

  /**
   * Each icon view is kept so unbind() can reset its listener without another lookup.
   */
  private View view2131296717;

  private View view2131296658;

  private View view2131296653;

  /**
   * Looks views up under the window's decor view, so the activity's content view must be set first
   * or the required lookups fail.
   */
  public AudioDetailActivity_ViewBinding(AudioDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AudioDetailActivity_ViewBinding(final AudioDetailActivity target, View source) {
    this.target = target;

    View view;
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coor_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_book_info_audio, "field 'relativeLayout'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ivBookImgAudioDetail = Utils.findRequiredViewAsType(source, R.id.iv_book_img_audio_detail, "field 'ivBookImgAudioDetail'", ImageView.class);
    target.tvTitleAudioDetail = Utils.findRequiredViewAsType(source, R.id.tv_title_audio_detail, "field 'tvTitleAudioDetail'", TextView.class);
    target.tvStatusAudioDetail = Utils.findRequiredViewAsType(source, R.id.tv_status_audio_detail, "field 'tvStatusAudioDetail'", TextView.class);
    target.tvAuthorAudioDetail = Utils.findRequiredViewAsType(source, R.id.tv_author_audio_detail, "field 'tvAuthorAudioDetail'", TextView.class);
    target.srbStartAudioDetail = Utils.findRequiredViewAsType(source, R.id.srb_start_audio_detail, "field 'srbStartAudioDetail'", ScaleRatingBar.class);
    target.flowLayoutAudioDetail = Utils.findRequiredViewAsType(source, R.id.flowLayout_audio_detail, "field 'flowLayoutAudioDetail'", TagFlowLayout.class);
    target.tvDescAudioDetail = Utils.findRequiredViewAsType(source, R.id.tv_desc_audio_detail, "field 'tvDescAudioDetail'", TextView.class);
    target.ivBgAudioDetail = Utils.findRequiredViewAsType(source, R.id.iv_bg_audio_detail, "field 'ivBgAudioDetail'", ImageView.class);
    target.tvPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_play_num, "field 'tvPlayNum'", TextView.class);
    // The shelf icon is both a field and a click target, so it is found once and its description
    // names both uses, for the error raised if it is missing.
    view = Utils.findRequiredView(source, R.id.iv_add_bookshelf, "field 'ivInBookshelfStatus' and method 'onViewClicked'");
    // castView() checks that the found view is an ImageView before it is stored.
    target.ivInBookshelfStatus = Utils.castView(view, R.id.iv_add_bookshelf, "field 'ivInBookshelfStatus'", ImageView.class);
    view2131296653 = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has run its
    // queued re-enable, so two taps in the same pass call onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_title_layout, "method 'onViewClicked'");
    view2131296658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AudioDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes a second unbind() throw above.
    this.target = null;

    target.coordinatorLayout = null;
    target.relativeLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.ivBookImgAudioDetail = null;
    target.tvTitleAudioDetail = null;
    target.tvStatusAudioDetail = null;
    target.tvAuthorAudioDetail = null;
    target.srbStartAudioDetail = null;
    target.flowLayoutAudioDetail = null;
    target.tvDescAudioDetail = null;
    target.ivBgAudioDetail = null;
    target.tvPlayNum = null;
    target.ivInBookshelfStatus = null;

    // Each icon gets the listener returned by DotOnclickListener.getDotOnclickListener(null) in
    // place of its debounced one, which referenced the activity.
    view2131296653.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view2131296653 = null;
    view2131296658.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view2131296658 = null;
    view2131296717.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view2131296717 = null;
  }
}
