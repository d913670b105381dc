/*
 * Fills the fragment's three annotated view fields from an inflated layout, checking each view's
 * type, and nulls them on unbind.
 */
package com.norreza.welfarepur.android.ui.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;

public class TBMenuFragment_ViewBinding implements Unbinder {
  private TBMenuFragment target;

  @UiThread
  public TBMenuFragment_ViewBinding(TBMenuFragment target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, when the id is missing from source or the view
    // has another type.
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    target.rcyListMenu = Utils.findRequiredViewAsType(source, R.id.rcy_list_menu, "field 'rcyListMenu'", RecyclerViewWithFooter.class);
    target.rcyListSubMenu = Utils.findRequiredViewAsType(source, R.id.rcy_list_sub_menu, "field 'rcyListSubMenu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TBMenuFragment target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields set in the constructor are cleared; the adapters and menuId stay on the
    // fragment.
    target.loadDataLayout = null;
    target.rcyListMenu = null;
    target.rcyListSubMenu = null;
  }
}
