/*
 * Binds the views a SuperShopListActivity needs and clears them again. The one-argument
 * constructor uses the activity's window decor view as the search root. The two-argument one finds
 * the sort radio group, list, refresh layout, load-state layout, shop image, shop name and sort
 * view by id and casts each to its type. unbind drops the reference to the activity before nulling
 * each field.
 */
package com.norreza.welfarepur.android.ui.supercoupon.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.widget.SortView;

public class SuperShopListActivity_ViewBinding implements Unbinder {
  private SuperShopListActivity target;

  @UiThread
  public SuperShopListActivity_ViewBinding(SuperShopListActivity target) {
    // Searching from the decor view covers the activity's whole window, so the layout must already
    // be set on the window for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperShopListActivity_ViewBinding(SuperShopListActivity target, View source) {
    this.target = target;

    target.rgOrder = Utils.findRequiredViewAsType(source, R.id.rg_order, "field 'rgOrder'", RadioGroup.class);
    target.recyclerDataList = Utils.findRequiredViewAsType(source, R.id.recycler_data_list, "field 'recyclerDataList'", RecyclerViewWithFooter.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    target.imageShopHead = Utils.findRequiredViewAsType(source, R.id.image_shop_head, "field 'imageShopHead'", GlideImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.sort_view = Utils.findRequiredViewAsType(source, R.id.sort_view, "field 'sort_view'", SortView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperShopListActivity target = this.target;
    // Calling unbind twice throws here, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgOrder = null;
    target.recyclerDataList = null;
    target.swipeRefreshLayout = null;
    target.loadDataLayout = null;
    target.imageShopHead = null;
    target.tvShopName = null;
    target.sort_view = null;
  }
}
