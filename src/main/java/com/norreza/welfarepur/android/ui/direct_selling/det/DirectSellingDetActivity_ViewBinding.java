/*
 * Connects the direct-selling detail activity to its layout: the constructor looks up six views
 * into the activity's fields and attaches a click listener to six other views, each forwarding to
 * the activity's onClickView. The listener views are kept in this object's own fields so that
 * unbind can detach them later. unbind must run exactly once after binding; it clears the
 * activity's fields and listeners, and a second call fails because target is already null.
 */
package com.norreza.welfarepur.android.ui.direct_selling.det;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.norreza.welfarepur.android.R;

public class DirectSellingDetActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; it is null afterwards, which is how unbind detects
   * a repeated call.
   */
  private DirectSellingDetActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity has no field for this view.
   */
  private View viewTvRelease;

  private View viewTvEdit;

  private View viewLayoutComplaint;

  private View viewLayoutZan;

  private View viewTvContact;

  private View viewTvScan;

  @UiThread
  public DirectSellingDetActivity_ViewBinding(DirectSellingDetActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DirectSellingDetActivity_ViewBinding(final DirectSellingDetActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source; the string only names the
    // field in that error message.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mLayoutOther = Utils.findRequiredViewAsType(source, R.id.layout_other, "field 'mLayoutOther'", LinearLayout.class);
    target.mTvChecking = Utils.findRequiredViewAsType(source, R.id.tv_checking, "field 'mTvChecking'", TextView.class);
    // Bound as a plain View with no cast, unlike the typed lookups around it.
    target.fly_do = Utils.findRequiredView(source, R.id.fly_do, "field 'fly_do'");
    target.mLoadDataLaytout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'mLoadDataLaytout'", LoadDataLayout.class);
    target.mTvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'mTvZan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_release, "method 'onClickView'");
    viewTvRelease = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still pending, so
    // a quick double tap runs onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method and pass the clicked view, so the activity can
        // tell the sources apart.
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onClickView'");
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_zan, "method 'onClickView'");
    viewLayoutZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_complaint, "method 'onClickView'");
    viewLayoutComplaint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onClickView'");
    viewTvContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onClickView'");
    viewTvScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectSellingDetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call hits the check above.
    this.target = null;

    target.mRv = null;
    target.mLayoutOther = null;
    target.mTvChecking = null;
    target.fly_do = null;
    target.mLoadDataLaytout = null;
    target.mTvZan = null;

    // Detaching matters because each anonymous listener captures target, so a view left with its
    // listener would still reference the activity.
    viewTvRelease.setOnClickListener(null);
    viewTvRelease = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewLayoutZan.setOnClickListener(null);
    viewLayoutZan = null;
    viewLayoutComplaint.setOnClickListener(null);
    viewLayoutComplaint = null;
    viewTvContact.setOnClickListener(null);
    viewTvContact = null;
    viewTvScan.setOnClickListener(null);
    viewTvScan = null;
  }
}
