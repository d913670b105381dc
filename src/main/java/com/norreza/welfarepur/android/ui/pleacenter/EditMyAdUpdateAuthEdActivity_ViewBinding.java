/*
 * Finds the ad edit screen's views inside a root view and stores each one in a field of the given
 * activity. Clicks on ten of those views all go to the activity's single onViewClicked handler.
 * The constructor does every lookup once. unbind undoes it by clearing each activity field it set
 * and removing the ten listeners. The activity reference is set by the constructor and nulled by
 * unbind, so calling unbind a second time throws instead of silently doing nothing.
 */
package com.norreza.welfarepur.android.ui.pleacenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;

/**
 * Implements Unbinder so the owner can release every view reference and listener through one
 * unbind call.
 */
public class EditMyAdUpdateAuthEdActivity_ViewBinding implements Unbinder {
    /**
     * This is the activity that receives the views. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private EditMyAdUpdateAuthEdActivity target;

    /**
     * The clickable views are kept here rather than read back from the activity, because unbind
     * nulls the activity's fields before it removes these listeners.
     */
    private View shopAddressView;
    private View defaultLogoView;
    private View yhView;
    private View yhNoneView;
    private View addLogoView;
    private View addVideoView;
    private View delVideoView;
    private View delLogoView;
    private View saveView;
    private View cancelView;

    @UiThread
    public EditMyAdUpdateAuthEdActivity_ViewBinding(EditMyAdUpdateAuthEdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditMyAdUpdateAuthEdActivity_ViewBinding(final EditMyAdUpdateAuthEdActivity target, View source) {
        this.target = target;

        // If the id is missing from the layout or the view has another type, each required lookup
        // throws IllegalStateException with the quoted field description. A layout mismatch
        // therefore fails here at bind time, not later as a NullPointerException.
        target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
        View view;
        // A clickable view is first found untyped and then cast for the field. The untyped
        // reference is kept in a binding field so that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress' and method 'onViewClicked'");
        target.tvShopAddress = Utils.castView(view, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
        shopAddressView = view;
        // The debouncing listener ignores a further click that arrives before its posted re-enable
        // has run, so a quick double tap reaches onViewClicked once. The clicked view is passed
        // on, which lets the single handler tell the ten sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvYHDesc = Utils.findRequiredViewAsType(source, R.id.tv_yh_desc, "field 'tvYHDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_default_logo, "field 'tvDefaultLogo' and method 'onViewClicked'");
        target.tvDefaultLogo = Utils.castView(view, R.id.tv_default_logo, "field 'tvDefaultLogo'", TextView.class);
        defaultLogoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yh, "field 'tvYH' and method 'onViewClicked'");
        target.tvYH = Utils.castView(view, R.id.tv_yh, "field 'tvYH'", TextView.class);
        yhView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yh_none, "field 'tvYHNone' and method 'onViewClicked'");
        target.tvYHNone = Utils.castView(view, R.id.tv_yh_none, "field 'tvYHNone'", TextView.class);
        yhNoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edShopAddressDet = Utils.findRequiredViewAsType(source, R.id.ed_shop_address_det, "field 'edShopAddressDet'", EditText.class);
        target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
        target.etAdTitle = Utils.findRequiredViewAsType(source, R.id.et_ad_title, "field 'etAdTitle'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_add_logo, "field 'ivAddLogo' and method 'onViewClicked'");
        target.ivAddLogo = Utils.castView(view, R.id.iv_add_logo, "field 'ivAddLogo'", GlideImageView.class);
        addLogoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etAdDet = Utils.findRequiredViewAsType(source, R.id.et_ad_det, "field 'etAdDet'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_add_video, "field 'ivAddVideo' and method 'onViewClicked'");
        target.ivAddVideo = Utils.castView(view, R.id.iv_add_video, "field 'ivAddVideo'", GlideImageView.class);
        addVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivIsVideo = Utils.findRequiredViewAsType(source, R.id.iv_is_video, "field 'ivIsVideo'", ImageView.class);
        target.rcyAddPic = Utils.findRequiredViewAsType(source, R.id.rcy_add_pic, "field 'rcyAddPic'", RecyclerViewWithFooter.class);
        view = Utils.findRequiredView(source, R.id.btn_del_video, "field 'btnDelVideo' and method 'onViewClicked'");
        // The field is assigned with no cast, so any widget type at this id is accepted.
        target.btnDelVideo = view;
        delVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_del_logo, "field 'btnDelLogo' and method 'onViewClicked'");
        target.btnDelLogo = view;
        delLogoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
        target.llyYHContainer = Utils.findRequiredViewAsType(source, R.id.lly_yh, "field 'llyYHContainer'", LinearLayout.class);
        target.tvBitCorn = Utils.findRequiredViewAsType(source, R.id.tv_bit_corn, "field 'tvBitCorn'", TextView.class);
        target.tvSubBitCorn = Utils.findRequiredViewAsType(source, R.id.tv_sub_bit_corn, "field 'tvSubBitCorn'", TextView.class);
        target.tvSeverFee = Utils.findRequiredViewAsType(source, R.id.tv_sever_fee, "field 'tvSeverFee'", TextView.class);
        // This field and the four that follow are checked against EditText, not TextView. A plain
        // TextView at any of those ids makes the constructor throw.
        target.tvPerReadCoin = Utils.findRequiredViewAsType(source, R.id.tv_per_read_coin, "field 'tvPerReadCoin'", EditText.class);
        target.etCunNum = Utils.findRequiredViewAsType(source, R.id.et_cut_num, "field 'etCunNum'", EditText.class);
        target.tvPerShareCoin = Utils.findRequiredViewAsType(source, R.id.tv_per_share_coin, "field 'tvPerShareCoin'", EditText.class);
        target.tvShowDays = Utils.findRequiredViewAsType(source, R.id.tv_show_days, "field 'tvShowDays'", EditText.class);
        target.tvLeftCoin = Utils.findRequiredViewAsType(source, R.id.tv_left_coin, "field 'tvLeftCoin'", EditText.class);
        // Save and cancel are wired the same way as the other clickable views. A rapid double tap
        // on save therefore produces one onViewClicked call, not two.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onViewClicked'");
        target.btnCancle = Utils.castView(view, R.id.btn_cancle, "field 'btnCancle'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAuthState = Utils.findRequiredViewAsType(source, R.id.tv_auth_state, "field 'tvAuthState'", TextView.class);
        target.tvAuthMsg = Utils.findRequiredViewAsType(source, R.id.tv_auth_msg, "field 'tvAuthMsg'", TextView.class);
        // This is the last lookup. Each field set in this constructor needs a matching null in
        // unbind, or that field keeps its view after the binding is released.
        target.llyLeftCoin = Utils.findRequiredViewAsType(source, R.id.lly_left_coin, "field 'llyLeftCoin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local and nulled before any clearing, so a second call reaches
        // the exception while this call still has the activity to work on.
        EditMyAdUpdateAuthEdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity holds no views from this binding, and its fields
        // read as null.
        target.etShopName = null;
        target.tvShopAddress = null;
        target.tvYHDesc = null;
        target.tvDefaultLogo = null;
        target.tvYH = null;
        target.tvYHNone = null;
        target.edShopAddressDet = null;
        target.etTel = null;
        target.etAdTitle = null;
        target.ivAddLogo = null;
        target.etAdDet = null;
        target.ivAddVideo = null;
        target.ivIsVideo = null;
        target.rcyAddPic = null;
        target.btnDelVideo = null;
        target.btnDelLogo = null;
        target.loadDataLayout = null;
        target.llyYHContainer = null;
        target.tvBitCorn = null;
        target.tvSubBitCorn = null;
        target.tvSeverFee = null;
        target.tvPerReadCoin = null;
        target.etCunNum = null;
        target.tvPerShareCoin = null;
        target.tvShowDays = null;
        target.tvLeftCoin = null;
        target.btnSave = null;
        target.btnCancle = null;
        target.tvAuthState = null;
        target.tvAuthMsg = null;
        target.llyLeftCoin = null;

        // Removing the listeners drops the activity reference captured by each anonymous listener.
        // None of these fields can be null on the first call, because the constructor either set
        // all ten or threw before returning.
        shopAddressView.setOnClickListener(null);
        shopAddressView = null;
        defaultLogoView.setOnClickListener(null);
        defaultLogoView = null;
        yhView.setOnClickListener(null);
        yhView = null;
        yhNoneView.setOnClickListener(null);
        yhNoneView = null;
        addLogoView.setOnClickListener(null);
        addLogoView = null;
        addVideoView.setOnClickListener(null);
        addVideoView = null;
        delVideoView.setOnClickListener(null);
        delVideoView = null;
        delLogoView.setOnClickListener(null);
        delLogoView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
