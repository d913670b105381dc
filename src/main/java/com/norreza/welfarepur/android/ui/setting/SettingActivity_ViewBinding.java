/*
 * Connects SettingActivity's annotated fields and its click handler to views found under a root
 * view, and undoes that in unbind. The one-argument constructor uses the activity's window decor
 * view as the root. Five fields get views of the stated types, and five clickable views each get a
 * DebouncingOnClickListener that forwards to onClickView. Those five views are kept in fields so
 * unbind can remove their listeners. After the first unbind the target is null, so a second call
 * throws.
 */
package com.norreza.welfarepur.android.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.norreza.welfarepur.android.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    /**
     * Each field holds one of the clickable views found in the constructor, kept only so unbind
     * can clear its listener.
     */
    private View view2131296679;
    private View view2131296702;
    private View view2131296657;
    private View view2131296660;
    private View view2131296753;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;
        View view;
        target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field \'mTvNickName\'", TextView.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field \'mIvAvatar\'", GlideImageView.class);
        target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field \'mTvMobile\'", TextView.class);
        target.mTvBindWxStatus = Utils.findRequiredViewAsType(source, R.id.tv_bind_wx_status, "field \'mTvBindWxStatus\'", TextView.class);
        target.mTvBindAliStatus = Utils.findRequiredViewAsType(source, R.id.tv_bind_ali_status, "field \'mTvBindAliStatus\'", TextView.class);
        view = Utils.findRequiredView(source, R.id.loginout, "method \'onClickView\'");
        view2131296753 = view;
        // DebouncingOnClickListener lets through only one of several rapid clicks, so onClickView
        // is not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_nickName, "method \'onClickView\'");
        view2131296679 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_ali, "method \'onClickView\'");
        view2131296657 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_avatar, "method \'onClickView\'");
        view2131296660 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_wx, "method \'onClickView\'");
        view2131296702 = view;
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
        SettingActivity target = this.target;
        // Clearing target first turns a second unbind into an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvNickName = null;
        target.mIvAvatar = null;
        target.mTvMobile = null;
        target.mTvBindWxStatus = null;
        target.mTvBindAliStatus = null;

        // Removing the listeners drops the anonymous classes that keep a reference to the
        // activity.
        view2131296753.setOnClickListener(null);
        view2131296753 = null;
        view2131296679.setOnClickListener(null);
        view2131296679 = null;
        view2131296657.setOnClickListener(null);
        view2131296657 = null;
        view2131296660.setOnClickListener(null);
        view2131296660 = null;
        view2131296702.setOnClickListener(null);
        view2131296702 = null;
    }
}
