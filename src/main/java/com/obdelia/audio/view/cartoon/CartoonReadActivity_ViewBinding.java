/*
 * Wires CartoonReadActivity's fields to the views of its layout and routes taps on eight of them
 * to the activity's single onClick method. The constructor looks up each view by resource id,
 * casts it to the field's type and assigns it into the activity. For each clickable view it also
 * keeps the view in a private field and installs a debouncing listener. unbind reverses this: it
 * nulls every activity field, then resets the listener of each stored view and drops the
 * reference. Call unbind at most once per binding, because a second call finds target null and
 * throws.
 */
package com.obdelia.audio.view.cartoon;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.audio.R;

public class CartoonReadActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;
  /**
   * The activity being bound. It is set in the constructor and cleared at the start of unbind,
   * which is how a repeated unbind is detected.
   */
  private CartoonReadActivity target;

  /**
   * These are the views that received click listeners. unbind nulls the activity's own fields
   * first and still needs these references to reset the listeners.
   */
  private View catalogClick;
  private View closeClick;
  private View introduceClick;
  private View nextHuaClick;
  private View topHuaClick;
  private View orderClick;
  private View titleBackClick;
  private View downLoadClick;

  /**
   * Binds against the window's decor view, so every lookup searches the whole window hierarchy.
   * The activity's content must already be set, or the required lookups fail.
   */
  public CartoonReadActivity_ViewBinding(CartoonReadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. Each required lookup throws, quoting its description
   * string, if the id is absent or the view has another type, so a layout that drops or retypes
   * one of these ids fails at bind time.
   */
  public CartoonReadActivity_ViewBinding(final CartoonReadActivity target, View source) {
    this.target = target;

    // The recycler is cast to ZoomRecyclerView, so the layout must declare that class for this id.
    target.cartoonRecyclerView = Utils.findRequiredViewAsType(source, R.id.cartoonRecyclerView, "field 'cartoonRecyclerView'", ZoomRecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.cartoon_drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    View view;
    // Clickable views are fetched untyped first so the same View can be cast into the activity
    // field and also kept in catalogClick for unbind.
    view = Utils.findRequiredView(source, R.id.carToon_catalog, "field 'cataLog' and method 'onClick'");
    target.cataLog = Utils.castView(view, R.id.carToon_catalog, "field 'cataLog'", TextView.class);
    catalogClick = view;
    // Every listener in this constructor forwards to the same target.onClick, so the activity
    // tells the eight views apart by the View it receives. The debouncing base class calls doClick
    // rather than onClick directly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivcloce' and method 'onClick'");
    target.ivcloce = Utils.castView(view, R.id.iv_close, "field 'ivcloce'", ImageView.class);
    closeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBookReadIntroduce, "field 'tvBookReadIntriduce' and method 'onClick'");
    target.tvBookReadIntriduce = Utils.castView(view, R.id.tvBookReadIntroduce, "field 'tvBookReadIntriduce'", TextView.class);
    introduceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cartoon_nexthua, "field 'nextHua' and method 'onClick'");
    target.nextHua = Utils.castView(view, R.id.cartoon_nexthua, "field 'nextHua'", TextView.class);
    nextHuaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cartoon_tophua, "field 'topHua' and method 'onClick'");
    target.topHua = Utils.castView(view, R.id.cartoon_tophua, "field 'topHua'", TextView.class);
    topHuaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title, catalog list and chapter-count labels are display-only, so they get a typed
    // lookup with no listener and no stored reference.
    target.cartoonTitle = Utils.findRequiredViewAsType(source, R.id.cartoon_title, "field 'cartoonTitle'", TextView.class);
    target.dialog_lv_dir = Utils.findRequiredViewAsType(source, R.id.dialog_lv_dir, "field 'dialog_lv_dir'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_order1, "field 'tvOrder' and method 'onClick'");
    target.tvOrder = Utils.castView(view, R.id.tv_order1, "field 'tvOrder'", TextView.class);
    orderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cartoonTvHua = Utils.findRequiredViewAsType(source, R.id.cartoon_tv_hua, "field 'cartoonTvHua'", TextView.class);
    target.cartoonTvHuaFen = Utils.findRequiredViewAsType(source, R.id.cartoon_tv_huafen, "field 'cartoonTvHuaFen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cartoon_rl_titleBack, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.cartoon_rl_titleBack, "field 'titleBack'", RelativeLayout.class);
    titleBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitlesChapter = Utils.findRequiredViewAsType(source, R.id.cartoon_tv_titles, "field 'tvTitlesChapter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.download_book, "field 'downLoadBook' and method 'onClick'");
    target.downLoadBook = Utils.castView(view, R.id.download_book, "field 'downLoadBook'", TextView.class);
    downLoadClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining five views are display-only. They are only assigned, never stored for unbind.
    target.main2_all = Utils.findRequiredViewAsType(source, R.id.main2_all, "field 'main2_all'", RelativeLayout.class);
    target.cartoonYindao = Utils.findRequiredViewAsType(source, R.id.cartoonYindao, "field 'cartoonYindao'", ImageView.class);
    target.cartoonVerticalYindao = Utils.findRequiredViewAsType(source, R.id.cartoonVerticalYindao, "field 'cartoonVerticalYindao'", ImageView.class);
    target.cartoonRlddmrakYindao = Utils.findRequiredViewAsType(source, R.id.cartoonRlddmrakYindao, "field 'cartoonRlddmrakYindao'", ImageView.class);
    target.wenman = Utils.findRequiredViewAsType(source, R.id.wenman, "field 'wenman'", ImageView.class);
  }

  @Override
  public void unbind() {
    CartoonReadActivity target = this.target;
    // A second unbind fails fast here instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because the reference is cleared before any field is reset, the binding counts as cleared
    // even if a later step throws.
    this.target = null;

    // All twenty activity fields assigned in the constructor are reset, so the activity no longer
    // holds these views.
    target.cartoonRecyclerView = null;
    target.drawerLayout = null;
    target.cataLog = null;
    target.ivcloce = null;
    target.tvBookReadIntriduce = null;
    target.nextHua = null;
    target.topHua = null;
    target.cartoonTitle = null;
    target.dialog_lv_dir = null;
    target.tvOrder = null;
    target.cartoonTvHua = null;
    target.cartoonTvHuaFen = null;
    target.titleBack = null;
    target.tvTitlesChapter = null;
    target.downLoadBook = null;
    target.main2_all = null;
    target.cartoonYindao = null;
    target.cartoonVerticalYindao = null;
    target.cartoonRlddmrakYindao = null;
    target.wenman = null;

    // Each stored view gets the listener returned by
    // DotOnclickListener.getDotOnclickListener(null) in place of its forwarding listener, which
    // held the activity. The stored reference is then cleared.
    catalogClick.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    catalogClick = null;
    closeClick.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    closeClick = null;
    introduceClick.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    introduceClick = null;
    nextHuaClick.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    nextHuaClick = null;
    topHuaClick.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    topHuaClick = null;
    orderClick.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    orderClick = null;
    titleBackClick.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    titleBackClick = null;
    downLoadClick.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    downLoadClick = null;
  }
}
