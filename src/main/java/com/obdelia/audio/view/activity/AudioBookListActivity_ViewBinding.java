/*
 * Binds AudioBookListActivity's views with ButterKnife. The constructor looks up the title text,
 * the list and the refresh layout by id, stores them in the activity's fields, and wires the back
 * button to onViewClicked. unbind may run only once after binding: it clears those fields and
 * replaces the back button's listener, so the view no longer calls into the activity.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.audio.R;

public class AudioBookListActivity_ViewBinding implements Unbinder {
  private AudioBookListActivity target;

  private View ivBackTitleLayoutView;

  @UiThread
  public AudioBookListActivity_ViewBinding(AudioBookListActivity target) {
    // With no source given, lookups search the window's decor view, so the whole activity layout
    // is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioBookListActivity_ViewBinding(final AudioBookListActivity target, View source) {
    this.target = target;

    View view;
    target.tvNameTitleLayout = Utils.findRequiredViewAsType(source, R.id.tv_name_title_layout, "field 'tvNameTitleLayout'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_audio_book_list, "field 'recyclerView'", RecyclerView.class);
    target.swipeAudioBookList = Utils.findRequiredViewAsType(source, R.id.swipe_audio_book_list, "field 'swipeAudioBookList'", SmartRefreshLayout.class);
    // findRequiredView throws, quoting this description, when the layout lacks the id. The view is
    // kept so unbind can reach it later.
    view = Utils.findRequiredView(source, R.id.iv_back_title_layout, "method 'onViewClicked'");
    ivBackTitleLayoutView = view;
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
    AudioBookListActivity target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameTitleLayout = null;
    target.recyclerView = null;
    target.swipeAudioBookList = null;

    ivBackTitleLayoutView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ivBackTitleLayoutView = null;
  }
}
