/*
 * Finds the detail activity's views by id and stores them in its fields, and wires the back,
 * coupon and share views to its onViewClicked handler. unbind undoes both steps.
 */
package com.norreza.welfarepur.android.ui.taobaoke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;
import com.youth.banner.Banner;

public class CommodyDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind finds it null and throws.
     */
    private CommodyDetailActivity target;

    /**
     * The three clickable views are kept so unbind can detach their listeners after the target
     * fields are cleared.
     */
    private View viewTvBtnShare;
    private View viewBtnCoupon;
    private View viewBtnBack;

    @UiThread
    public CommodyDetailActivity_ViewBinding(CommodyDetailActivity target) {
        // Searches from the window's decor view, so the content view must already be set, or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommodyDetailActivity_ViewBinding(final CommodyDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type; the
        // description string names the field in that error.
        target.comdydetailList = Utils.findRequiredViewAsType(source, R.id.comdydetail_list, "field 'comdydetailList'", RecyclerViewWithFooter.class);
        view = Utils.findRequiredView(source, R.id.tv_btn_share, "field 'tvBtnShare' and method 'onViewClicked'");
        target.tvBtnShare = Utils.castView(view, R.id.tv_btn_share, "field 'tvBtnShare'", TextView.class);
        viewTvBtnShare = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on share or
        // coupon reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_coupon, "field 'btnCoupon' and method 'onViewClicked'");
        target.btnCoupon = Utils.castView(view, R.id.btn_coupon, "field 'btnCoupon'", TextView.class);
        viewBtnCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvFinalPrice = Utils.findRequiredViewAsType(source, R.id.tv_final_price, "field 'tvFinalPrice'", TextView.class);
        target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
        target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
        target.tvQuan = Utils.findRequiredViewAsType(source, R.id.tv_quan, "field 'tvQuan'", TextView.class);
        target.llyBtnQuan = Utils.findRequiredViewAsType(source, R.id.lly_btn_quan, "field 'llyBtnQuan'", LinearLayout.class);
    }

    /**
     * Clears the view fields first, then removes the click listeners, so the kept views no longer
     * hold a reference to the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        CommodyDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.comdydetailList = null;
        target.tvBtnShare = null;
        target.appbar = null;
        target.coordinator = null;
        target.btnCoupon = null;
        target.loadDataLayout = null;
        target.banner = null;
        target.btnBack = null;
        target.tvTitle = null;
        target.tvFinalPrice = null;
        target.tvOriginPrice = null;
        target.tvSaleNum = null;
        target.tvQuan = null;
        target.llyBtnQuan = null;

        viewTvBtnShare.setOnClickListener(null);
        viewTvBtnShare = null;
        viewBtnCoupon.setOnClickListener(null);
        viewBtnCoupon = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}
