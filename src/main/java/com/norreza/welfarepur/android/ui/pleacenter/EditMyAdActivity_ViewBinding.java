/*
 * Connects EditMyAdActivity's view fields to the views of its layout by id. Clicks on the fee
 * text, picture, delete, submit and cancel views are sent to onViewClicked, which switches on the
 * view id. unbind reverses both steps. Required-view lookups throw when an id is missing or has an
 * unexpected type, so the layout and the fields must agree. References to the five clickable views
 * are kept apart from the activity fields so unbind can still detach their listeners after those
 * fields are nulled.
 */
package com.norreza.welfarepur.android.ui.pleacenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.norreza.welfarepur.android.R;

public class EditMyAdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the binding as already released.
   */
  private EditMyAdActivity target;

  /**
   * These view references exist only so unbind can remove the click listeners.
   */
  private View viewTvAdFee;

  private View viewImgAdPic;

  private View viewBtnDel;

  private View viewBtnDo;

  private View viewBtnCacle;

  @UiThread
  public EditMyAdActivity_ViewBinding(EditMyAdActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMyAdActivity_ViewBinding(final EditMyAdActivity target, View source) {
    this.target = target;

    // Reused in turn for each clickable view before it is cast into its field.
    View view;
    target.tvAuthState = Utils.findRequiredViewAsType(source, R.id.tv_auth_state, "field 'tvAuthState'", TextView.class);
    target.tvAuthMsg = Utils.findRequiredViewAsType(source, R.id.tv_auth_msg, "field 'tvAuthMsg'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The description string is what the exception message names if the view is not found.
    view = Utils.findRequiredView(source, R.id.tv_ad_fee, "field 'tvAdFee' and method 'onViewClicked'");
    target.tvAdFee = Utils.castView(view, R.id.tv_ad_fee, "field 'tvAdFee'", TextView.class);
    viewTvAdFee = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled, so a quick double tap on submit or cancel starts one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlyBtnAdChose = Utils.findRequiredViewAsType(source, R.id.rly_btn_ad_chose, "field 'rlyBtnAdChose'", RelativeLayout.class);
    target.llyShopContainer = Utils.findRequiredViewAsType(source, R.id.lly_shop_container, "field 'llyShopContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_ad_pic, "field 'imgAdPic' and method 'onViewClicked'");
    target.imgAdPic = Utils.castView(view, R.id.img_ad_pic, "field 'imgAdPic'", GlideImageView.class);
    viewImgAdPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onViewClicked'");
    target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", LinearLayout.class);
    viewBtnDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.authStateContainer = Utils.findRequiredViewAsType(source, R.id.lly_auth_container, "field 'authStateContainer'", LinearLayout.class);
    target.tvAdContent = Utils.findRequiredViewAsType(source, R.id.tv_ad_content, "field 'tvAdContent'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_do, "field 'btnDo' and method 'onViewClicked'");
    target.btnDo = Utils.castView(view, R.id.btn_do, "field 'btnDo'", Button.class);
    viewBtnDo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cacle, "field 'btnCacle' and method 'onViewClicked'");
    target.btnCacle = Utils.castView(view, R.id.btn_cacle, "field 'btnCacle'", Button.class);
    viewBtnCacle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMyAdActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAuthState = null;
    target.tvAuthMsg = null;
    target.tvShopName = null;
    target.tvAddress = null;
    target.tvAdFee = null;
    target.rlyBtnAdChose = null;
    target.llyShopContainer = null;
    target.imgAdPic = null;
    target.btnDel = null;
    target.authStateContainer = null;
    target.tvAdContent = null;
    target.etRemark = null;
    target.btnDo = null;
    target.btnCacle = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    viewTvAdFee.setOnClickListener(null);
    viewTvAdFee = null;
    viewImgAdPic.setOnClickListener(null);
    viewImgAdPic = null;
    viewBtnDel.setOnClickListener(null);
    viewBtnDel = null;
    viewBtnDo.setOnClickListener(null);
    viewBtnDo = null;
    viewBtnCacle.setOnClickListener(null);
    viewBtnCacle = null;
  }
}
