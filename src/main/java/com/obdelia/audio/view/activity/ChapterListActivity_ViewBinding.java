/*
 * Binds the views of a ChapterListActivity by id onto its fields. Clicks on the back image and on
 * the title_sign text both go to the activity's onViewClicked(View), which tells them apart by id.
 * Every lookup is required, so a layout lacking any of these ids fails during construction. The
 * two clickable views are also kept in fields here so unbind() can detach their listeners;
 * unbind() works once and throws if called again.
 */
package com.obdelia.audio.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.audio.R;

public class ChapterListActivity_ViewBinding implements Unbinder {
  private ChapterListActivity target;

  private View titleBackView;

  private View titleSignView;

  public ChapterListActivity_ViewBinding(ChapterListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChapterListActivity_ViewBinding(final ChapterListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    // p0 is the clicked view, passed on so that the activity's switch on view.getId() picks the
    // back branch or the sort branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // The local view is reused here, so titleBackView has to be stored before this reassignment.
    view = Utils.findRequiredView(source, R.id.title_sign, "field 'titleSign' and method 'onViewClicked'");
    target.titleSign = Utils.castView(view, R.id.title_sign, "field 'titleSign'", TextView.class);
    titleSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTime = Utils.findRequiredViewAsType(source, R.id.title_time, "field 'titleTime'", TextView.class);
    // No type cast is needed here because the target field is declared as a plain View.
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChapterListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleTxt = null;
    target.titleSign = null;
    target.titleTime = null;
    target.viewTitleLine = null;
    target.llToolbar = null;
    target.recyclerView = null;

    // Each clickable view gets the listener from DotOnclickListener.getDotOnclickListener(null),
    // which drops the debouncing listener that holds target. The stored reference is then cleared.
    titleBackView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    titleBackView = null;
    titleSignView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    titleSignView = null;
  }
}
