/*
 * Connects DirectSellFarmerAccoutActivity's fields to views found by id in its layout, and routes
 * clicks on six of them to the activity's onClickView. The constructor looks up each view under a
 * given root and stores it in the activity. It attaches click listeners and keeps its own
 * references to the clickable views. unbind later nulls the activity's fields, removes those
 * listeners and clears the target, so it can run only once per binding.
 */
package com.norreza.welfarepur.android.ui.direct_selling.accout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.norreza.welfarepur.android.R;

public class DirectSellFarmerAccoutActivity_ViewBinding implements Unbinder {
  private DirectSellFarmerAccoutActivity target;

  /**
   * Kept so unbind can remove the listeners; three of them have no matching field in the activity.
   */
  private View layoutPicView;
  private View tvAccountTypeView;
  private View ivWxZcodeView;
  private View layoutAddressView;
  private View layoutCallView;
  private View tvSubView;

  /**
   * Uses the window's decor view as the root, so every id must be present somewhere in the
   * activity's window.
   */
  @UiThread
  public DirectSellFarmerAccoutActivity_ViewBinding(DirectSellFarmerAccoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DirectSellFarmerAccoutActivity_ViewBinding(final DirectSellFarmerAccoutActivity target,
      View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view is not of the expected class, and
    // the message names the field.
    target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'mLoadDataLayout'", LoadDataLayout.class);
    target.mLayoutAccountType = Utils.findRequiredViewAsType(source, R.id.layout_account_type, "field 'mLayoutAccountType'", LinearLayout.class);
    View view;
    // Looked up as a plain View first, so the same object can be cast into the field and also kept
    // for its click listener.
    view = Utils.findRequiredView(source, R.id.layout_account_pic, "field 'mLayoutPic' and method 'onClickView'");
    target.mLayoutPic = Utils.castView(view, R.id.layout_account_pic, "field 'mLayoutPic'", LinearLayout.class);
    layoutPicView = view;
    // The debouncing listener drops further clicks until a re-enable step posted after the first
    // click has run, so a quick double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mLayoutShopType = Utils.findRequiredViewAsType(source, R.id.lly_type, "field 'mLayoutShopType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_account_type, "field 'mTvAccountType' and method 'onClickView'");
    target.mTvAccountType = Utils.castView(view, R.id.tv_account_type, "field 'mTvAccountType'", TextView.class);
    tvAccountTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mEtApplyName = Utils.findRequiredViewAsType(source, R.id.et_apply_name, "field 'mEtApplyName'", EditText.class);
    target.mTvAccountTypeLable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'mTvAccountTypeLable'", TextView.class);
    target.mIvAccountPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mIvAccountPic'", GlideImageView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mEtLinkAddress = Utils.findRequiredViewAsType(source, R.id.et_link_address, "field 'mEtLinkAddress'", EditText.class);
    target.mTvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'mTvLength'", TextView.class);
    target.mEtDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'mEtDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_wx_zcode, "field 'mIvWxZcode' and method 'onClickView'");
    target.mIvWxZcode = Utils.castView(view, R.id.iv_wx_zcode, "field 'mIvWxZcode'", ImageView.class);
    ivWxZcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.iv_next = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'iv_next'", ImageView.class);
    target.mEtLinkMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtLinkMobile'", EditText.class);
    target.mRvClassfy = Utils.findRequiredViewAsType(source, R.id.rv_classfy, "field 'mRvClassfy'", RecyclerView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // Bound only for its click, so the activity tells these views apart inside onClickView by the
    // clicked view, not through a field.
    view = Utils.findRequiredView(source, R.id.layout_address, "method 'onClickView'");
    layoutAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_call, "method 'onClickView'");
    layoutCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub, "method 'onClickView'");
    tvSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  /**
   * Must run before the activity is discarded. Subclasses overriding it have to call up to it,
   * because it alone clears the listeners that point back to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    DirectSellFarmerAccoutActivity target = this.target;
    // Calling unbind twice throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadDataLayout = null;
    target.mLayoutAccountType = null;
    target.mLayoutPic = null;
    target.mLayoutShopType = null;
    target.mTvAccountType = null;
    target.mEtApplyName = null;
    target.mTvAccountTypeLable = null;
    target.mIvAccountPic = null;
    target.mEtName = null;
    target.mTvArea = null;
    target.mEtLinkAddress = null;
    target.mTvLength = null;
    target.mEtDesc = null;
    target.mIvWxZcode = null;
    target.iv_next = null;
    target.mEtLinkMobile = null;
    target.mRvClassfy = null;
    target.mTvTime = null;

    // Removing listeners matters because each anonymous listener holds the activity; setting only
    // the fields to null would leave those references in place.
    layoutPicView.setOnClickListener(null);
    layoutPicView = null;
    tvAccountTypeView.setOnClickListener(null);
    tvAccountTypeView = null;
    ivWxZcodeView.setOnClickListener(null);
    ivWxZcodeView = null;
    layoutAddressView.setOnClickListener(null);
    layoutAddressView = null;
    layoutCallView.setOnClickListener(null);
    layoutCallView = null;
    tvSubView.setOnClickListener(null);
    tvSubView = null;
  }
}
