/*
 * Looks up the views of a BookCategoryActivity by id and assigns them to its fields. It also wires
 * the back image to the activity's no-argument onViewClicked(). The constructors do all the
 * binding at once, and unbind() reverses it. unbind() can run only once, because it clears target
 * first and throws on a second call. The back image is kept in its own field so that unbind() can
 * remove its click listener.
 */
package com.obdelia.audio.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.audio.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class BookCategoryActivity_ViewBinding implements Unbinder {
  private BookCategoryActivity target;

  private View ivBackTitleLayoutView;

  /**
   * With no source view given, the window's decor view is searched, so the content view must
   * already be set or the required lookups throw.
   */
  public BookCategoryActivity_ViewBinding(BookCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookCategoryActivity_ViewBinding(final BookCategoryActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView fails with an error that names the
    // field and method given in this string.
    view = Utils.findRequiredView(source, R.id.iv_back_title_layout, "field 'ivBackTitleLayout' and method 'onViewClicked'");
    target.ivBackTitleLayout = Utils.castView(view, R.id.iv_back_title_layout, "field 'ivBackTitleLayout'", ImageView.class);
    ivBackTitleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvNameTitleLayout = Utils.findRequiredViewAsType(source, R.id.tv_name_title_layout, "field 'tvNameTitleLayout'", TextView.class);
    target.rvBookCategory = Utils.findRequiredViewAsType(source, R.id.rv_book_category, "field 'rvBookCategory'", SwipeRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipelayout_book_category, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTitleCategory = Utils.findRequiredViewAsType(source, R.id.tv_select_title_category, "field 'tvTitleCategory'", TextView.class);
  }

  @Override
  public void unbind() {
    BookCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackTitleLayout = null;
    target.tvNameTitleLayout = null;
    target.rvBookCategory = null;
    target.refreshLayout = null;
    target.tvTitleCategory = null;

    // Replacing the debouncing listener drops the listener that captures target, so the view no
    // longer keeps the activity reachable through it.
    ivBackTitleLayoutView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ivBackTitleLayoutView = null;
  }
}
