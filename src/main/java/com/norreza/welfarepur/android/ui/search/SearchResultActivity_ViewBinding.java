/*
 * Connects SearchResultActivity's annotated fields and click handler to views in its layout, and
 * disconnects them again. The one-argument constructor searches the window's decor view. Each
 * field is looked up by id and cast to the field's type, and et_search, btn_back and lly_search
 * get click listeners that all forward to onViewClicked. Those three views are kept so unbind can
 * remove their listeners, and unbind nulls every field so the activity holds no views afterwards.
 * unbind may run only once.
 */
package com.norreza.welfarepur.android.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreza.welfarepur.android.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  private View etSearchView;

  private View btnBackView;

  private View llySearchView;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this view and appears in the
    // error if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", TextView.class);
    etSearchView = view;
    // Debouncing listener, so taps in quick succession don't all reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ablSearchEmpty = Utils.findRequiredViewAsType(source, R.id.abl_search_empty, "field 'ablSearchEmpty'", android.support.design.widget.AppBarLayout.class);
    target.rcySearchResult = Utils.findRequiredViewAsType(source, R.id.rcy_search_result, "field 'rcySearchResult'", com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter.class);
    target.llySearchStateDateContent = Utils.findRequiredViewAsType(source, R.id.lly_search_state_date_content, "field 'llySearchStateDateContent'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", com.caltezo.widget.loadDataLayout.LoadDataLayout.class);
    target.sortView = Utils.findRequiredViewAsType(source, R.id.sort_view, "field 'sortView'", com.norreza.welfarepur.android.widget.SortView.class);
    // lineSort is bound as a plain View, so no cast is needed.
    target.lineSort = Utils.findRequiredView(source, R.id.line_sort, "field 'lineSort'");
    // btn_back and lly_search have no field; only their listener is set, and the view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_search, "method 'onViewClicked'");
    llySearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ablSearchEmpty = null;
    target.rcySearchResult = null;
    target.llySearchStateDateContent = null;
    target.swipeRefreshLayout = null;
    target.loadDataLayout = null;
    target.sortView = null;
    target.lineSort = null;

    etSearchView.setOnClickListener(null);
    etSearchView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llySearchView.setOnClickListener(null);
    llySearchView = null;
  }
}
