/*
 * Connects BindMobileActivity's view fields and click handler to its layout, and undoes this
 * later. The constructor finds each view by id, assigns it to the activity, and routes clicks on
 * the get-code link, the visibility toggle and the submit button to onClickView through debouncing
 * listeners. unbind clears those fields and listeners, and it may run only once for each binding.
 */
package com.norreza.welfarepur.android.ui.user;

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

import cn.iwgang.countdownview.CountdownView;

import com.caltezo.widget.ClearEditText;
import com.norreza.welfarepur.android.R;

public class BindMobileActivity_ViewBinding implements Unbinder {
    private BindMobileActivity target;

    /**
     * Click sources are kept here so unbind can remove their listeners; the activity has no fields
     * for layoutVisiableView and btnSubView.
     */
    private View tvGetCodeView;
    private View layoutVisiableView;
    private View btnSubView;
    @UiThread
    public BindMobileActivity_ViewBinding(BindMobileActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception that names the field when the id is missing
        // or the view has a different type.
        target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'mCountDownView'", CountdownView.class);
        View view;
        // tv_getCode is both a field and a click source, so it is found once and then cast for the
        // field.
        view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'mTvGetCode' and method 'onClickView'");
        target.mTvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'mTvGetCode'", TextView.class);
        tvGetCodeView = view;
        // DebouncingOnClickListener ignores further clicks until the first one has been handled,
        // so a fast double tap sends only one code request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", ClearEditText.class);
        target.mIvVisiable = Utils.findRequiredViewAsType(source, R.id.iv_pass_visible, "field 'mIvVisiable'", ImageView.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        target.mEtVcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'mEtVcode'", EditText.class);
        target.mLayoutPass = Utils.findRequiredViewAsType(source, R.id.layout_pass, "field 'mLayoutPass'", LinearLayout.class);
        target.mEtPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'mEtPass'", EditText.class);
        view = Utils.findRequiredView(source, R.id.layout_visiable, "method 'onClickView'");
        layoutVisiableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sub, "method 'onClickView'");
        btnSubView = view;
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
        BindMobileActivity target = this.target;
        // A second call throws here, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCountDownView = null;
        target.mTvGetCode = null;
        target.mEtAccount = null;
        target.mIvVisiable = null;
        target.mEtCode = null;
        target.mEtVcode = null;
        target.mLayoutPass = null;
        target.mEtPass = null;

        // Removing the listeners drops the references they hold to the activity through the
        // captured target.
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        layoutVisiableView.setOnClickListener(null);
        layoutVisiableView = null;
        btnSubView.setOnClickListener(null);
        btnSubView = null;
    }
}
