/*
 * Wires EditMyAdUpdateActivity to its layout for ButterKnife: the constructor looks up each
 * required view by id, assigns it to the activity's field, and gives every clickable view a
 * debouncing listener that forwards to onViewClicked. Each clickable view is also kept here, so
 * unbind can detach its listener after clearing the activity's fields. unbind can run once; a
 * second call throws.
 */
package com.norreza.welfarepur.android.ui.pleacenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;

public class EditMyAdUpdateActivity_ViewBinding implements Unbinder {
    /**
     * Cleared to null by unbind, which is how a repeated unbind is detected.
     */
    private EditMyAdUpdateActivity target;

    /**
     * References kept only so unbind can remove the click listeners; btn_save and btn_next have no
     * activity field but still need one here.
     */
    private View viewShopAddress;
    private View viewAddLogo;
    private View viewYhNone;
    private View viewYh;
    private View viewDefaultLogo;
    private View viewAddVideo;
    private View viewDelVideo;
    private View viewDelLogo;
    private View viewSave;
    private View viewNext;

    @UiThread
    public EditMyAdUpdateActivity_ViewBinding(EditMyAdUpdateActivity target) {
        // Binding against the decor view lets ids anywhere in the activity window be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditMyAdUpdateActivity_ViewBinding(final EditMyAdUpdateActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description when the id is missing from the
        // layout, so a renamed view surfaces at bind time.
        target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress' and method 'onViewClicked'");
        // castView checks the found view against the field type and reports the field name on a
        // mismatch.
        target.tvShopAddress = Utils.castView(view, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
        viewShopAddress = view;
        // The debouncing listener suppresses repeat clicks that arrive before it re-enables, and
        // every click routes into the single onViewClicked switch.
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
        viewAddLogo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yh_none, "field 'tvYhNone' and method 'onViewClicked'");
        target.tvYhNone = Utils.castView(view, R.id.tv_yh_none, "field 'tvYhNone'", TextView.class);
        viewYhNone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yh, "field 'tvYh' and method 'onViewClicked'");
        target.tvYh = Utils.castView(view, R.id.tv_yh, "field 'tvYh'", TextView.class);
        viewYh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_default_logo, "field 'tvDeLogo' and method 'onViewClicked'");
        target.tvDeLogo = Utils.castView(view, R.id.tv_default_logo, "field 'tvDeLogo'", TextView.class);
        viewDefaultLogo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler are only looked up and assigned.
        target.etCutNum = Utils.findRequiredViewAsType(source, R.id.et_cut_num, "field 'etCutNum'", EditText.class);
        target.etAdDet = Utils.findRequiredViewAsType(source, R.id.et_ad_det, "field 'etAdDet'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_add_video, "field 'ivAddVideo' and method 'onViewClicked'");
        target.ivAddVideo = Utils.castView(view, R.id.iv_add_video, "field 'ivAddVideo'", GlideImageView.class);
        viewAddVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivIsVideo = Utils.findRequiredViewAsType(source, R.id.iv_is_video, "field 'ivIsVideo'", ImageView.class);
        target.rcyAddPic = Utils.findRequiredViewAsType(source, R.id.rcy_add_pic, "field 'rcyAddPic'", RecyclerViewWithFooter.class);
        view = Utils.findRequiredView(source, R.id.btn_del_video, "field 'btnDelVideo' and method 'onViewClicked'");
        // The delete buttons are declared as plain View, so no cast is needed.
        target.btnDelVideo = view;
        viewDelVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_del_logo, "field 'btnDelLogo' and method 'onViewClicked'");
        target.btnDelLogo = view;
        viewDelLogo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Save and Next are bound only for their clicks; the activity tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
        viewNext = view;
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
        EditMyAdUpdateActivity target = this.target;
        // Reads and nulls target first so a second unbind fails before any view reference is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the activity's hold on the views once the layout is gone.
        target.etShopName = null;
        target.tvShopAddress = null;
        target.edShopAddressDet = null;
        target.etTel = null;
        target.etAdTitle = null;
        target.ivAddLogo = null;
        target.tvYhNone = null;
        target.tvYh = null;
        target.tvDeLogo = null;
        target.etCutNum = null;
        target.etAdDet = null;
        target.ivAddVideo = null;
        target.ivIsVideo = null;
        target.rcyAddPic = null;
        target.btnDelVideo = null;
        target.btnDelLogo = null;

        // Removing the listeners drops the anonymous listeners, which hold the activity through
        // target, so views outliving the screen do not keep it alive.
        viewShopAddress.setOnClickListener(null);
        viewShopAddress = null;
        viewAddLogo.setOnClickListener(null);
        viewAddLogo = null;
        viewYhNone.setOnClickListener(null);
        viewYhNone = null;
        viewYh.setOnClickListener(null);
        viewYh = null;
        viewDefaultLogo.setOnClickListener(null);
        viewDefaultLogo = null;
        viewAddVideo.setOnClickListener(null);
        viewAddVideo = null;
        viewDelVideo.setOnClickListener(null);
        viewDelVideo = null;
        viewDelLogo.setOnClickListener(null);
        viewDelLogo = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
