/*
 * Puts the search screen's widgets into SearchActivity's fields and sends taps on the back,
 * clear-history, delete and search buttons to its one onViewClicked(View), which branches on the
 * clicked view's id. Each clickable view is kept in a field of this class so unbind can remove its
 * listener; the other views are only assigned. The constructor needs the layout already in the
 * window, and unbind may run only once.
 */
package com.norreza.welfarepur.android.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.norreza.welfarepur.android.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View viewBtnDelete;

  private View viewBtnSearch;

  private View viewBtnBack;

  private View viewBtnClearHistory;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Binds against the decor view, so each id is looked up across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // Found once as a View for the listener and then cast for the ImageView field. A missing view
    // or a wrong type fails with the description string.
    viewBtnDelete = Utils.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'onViewClicked'");
    target.btn_delete = Utils.castView(viewBtnDelete, R.id.btn_delete, "field 'btn_delete'", ImageView.class);
    // Each listener passes the clicked view through, because onViewClicked picks its branch by id;
    // debouncing drops taps that follow too quickly.
    viewBtnDelete.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rbSearch = Utils.findRequiredViewAsType(source, R.id.rb_search, "field 'rbSearch'", RadioButton.class);
    viewBtnSearch = Utils.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onViewClicked'");
    // The activity's search button field is declared as View, so no cast is needed.
    target.btn_search = viewBtnSearch;
    viewBtnSearch.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tagContainerHotSearch = Utils.findRequiredViewAsType(source, R.id.tag_container_hot_search, "field 'tagContainerHotSearch'", TagContainerLayout.class);
    target.tagContainerHistorySearch = Utils.findRequiredViewAsType(source, R.id.tag_container_history_search, "field 'tagContainerHistorySearch'", TagContainerLayout.class);
    target.llyHistory = Utils.findRequiredViewAsType(source, R.id.lly_history, "field 'llyHistory'", LinearLayout.class);
    target.llyhot = Utils.findRequiredViewAsType(source, R.id.lly_search_hot, "field 'llyhot'", LinearLayout.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    // Back and clear-history have no field on the activity, only a click handler, so they are kept
    // only here for unbind.
    viewBtnBack = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewBtnClearHistory = Utils.findRequiredView(source, R.id.btn_clear_history, "method 'onViewClicked'");
    viewBtnClearHistory.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.btn_delete = null;
    target.rbSearch = null;
    target.btn_search = null;
    target.tagContainerHotSearch = null;
    target.tagContainerHistorySearch = null;
    target.llyHistory = null;
    target.llyhot = null;
    target.loadDataLayout = null;

    // Each listener holds the captured activity, so it is detached before the view reference is
    // dropped.
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnClearHistory.setOnClickListener(null);
    viewBtnClearHistory = null;
  }
}
