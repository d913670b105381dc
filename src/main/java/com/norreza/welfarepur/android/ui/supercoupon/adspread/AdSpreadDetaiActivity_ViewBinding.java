/*
 * Binds the detail activity's views to its fields, wires the header like button to onViewClicked,
 * and reverses both in unbind. Every lookup is required, so a missing or mistyped view fails at
 * bind time.
 */
package com.norreza.welfarepur.android.ui.supercoupon.adspread;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;

public class AdSpreadDetaiActivity_ViewBinding implements Unbinder {
  private AdSpreadDetaiActivity target;

  private View viewBtnZan;

  @UiThread
  public AdSpreadDetaiActivity_ViewBinding(AdSpreadDetaiActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdSpreadDetaiActivity_ViewBinding(final AdSpreadDetaiActivity target, View source) {
    this.target = target;

    View view;
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tvTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rcyComdyDetailList = Utils.findRequiredViewAsType(source, R.id.rcy_comdy_detail_list, "field 'rcyComdyDetailList'", RecyclerViewWithFooter.class);
    // The like button is both a field and a click target, so it is found once, cast separately and
    // kept in viewBtnZan for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_zan, "field 'btnZan' and method 'onViewClicked'");
    target.btnZan = Utils.castView(view, R.id.btn_zan, "field 'btnZan'", TextView.class);
    viewBtnZan = view;
    // The debouncing listener drops repeat clicks that arrive before the first has been handled,
    // so rapid taps do not fire several votes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.ivAdPoster = Utils.findRequiredViewAsType(source, R.id.iv_ad_poster, "field 'ivAdPoster'", GlideImageView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.llyShopInfo = Utils.findRequiredViewAsType(source, R.id.lly_shop_info, "field 'llyShopInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdSpreadDetaiActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopName = null;
    target.tvTitle = null;
    target.tvAddress = null;
    target.rcyComdyDetailList = null;
    target.btnZan = null;
    target.ivAdPoster = null;
    target.tvTel = null;
    target.llyShopInfo = null;

    // Removing the listener stops the button from calling onViewClicked after unbinding.
    viewBtnZan.setOnClickListener(null);
    viewBtnZan = null;
  }
}
