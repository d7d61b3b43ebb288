/*
 * Connects an AudioCoinBuyRecordActivity to its layout. The constructor finds the title text, the
 * list and the refresh layout by id and stores them in the activity's fields. It then gives the
 * back icon a debounced click listener that calls onViewClicked(). unbind() undoes this exactly
 * once: it nulls those fields and replaces the back icon's listener, and a second call throws.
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

public class AudioCoinBuyRecordActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;

  private AudioCoinBuyRecordActivity target;

  private View view2131296658;

  /**
   * Looks views up under the window's decor view, so the activity's content view must already be
   * set or the required lookups fail.
   */
  public AudioCoinBuyRecordActivity_ViewBinding(AudioCoinBuyRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AudioCoinBuyRecordActivity_ViewBinding(final AudioCoinBuyRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvNameTitleLayout = Utils.findRequiredViewAsType(source, R.id.tv_name_title_layout, "field 'tvNameTitleLayout'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_buy_audio_coin_history_activity, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipelayout_buy_audio_coin_history_activity, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_title_layout, "method 'onViewClicked'");
    // Kept so unbind() can reach the back icon again without another lookup.
    view2131296658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AudioCoinBuyRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes a repeated unbind() throw above.
    this.target = null;

    target.tvNameTitleLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    view2131296658.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view2131296658 = null;
  }
}
