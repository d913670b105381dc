/*
 * Connects MyProjFragment's list, refresh layout, load-state layout and button from a root view,
 * sends button clicks to onViewClicked(), and reverses all of it in unbind. Each lookup throws if
 * its id is missing or the view type differs, and a second unbind call throws because target has
 * already been cleared.
 */
package com.norreza.welfarepur.android.ui.pleacenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;

public class MyProjFragment_ViewBinding implements Unbinder {
  private MyProjFragment target;

  /**
   * The button is retained as a plain view so its click listener can still be removed after the
   * fragment's field is set to null.
   */
  private View btnDoView;

  @UiThread
  public MyProjFragment_ViewBinding(final MyProjFragment target, View source) {
    this.target = target;

    // The three plain views are looked up before the button, so a missing list or layout throws
    // before any listener is attached.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerViewWithFooter.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_do, "field 'btnDo' and method 'onViewClicked'");
    target.btnDo = Utils.castView(view, R.id.btn_do, "field 'btnDo'", Button.class);
    btnDoView = view;
    // The debounced listener drops rapid repeat clicks and calls the fragment's no-argument
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProjFragment target = this.target;
    // Only a repeated unbind call finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.loadDataLayout = null;
    target.btnDo = null;

    // Clearing the listener removes its reference to the fragment after unbinding.
    btnDoView.setOnClickListener(null);
    btnDoView = null;
  }
}
