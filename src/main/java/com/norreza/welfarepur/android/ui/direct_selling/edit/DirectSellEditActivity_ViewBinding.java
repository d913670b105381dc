/*
 * Binds DirectSellEditActivity to its layout with ButterKnife. The constructor finds each required
 * view by id, fills the activity's view fields, and sends clicks from six views to onClickView
 * through debouncing listeners. It keeps the click views in fields so that unbind can detach their
 * listeners; unbind also nulls the activity's fields and may run only once.
 */
package com.norreza.welfarepur.android.ui.direct_selling.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.norreza.welfarepur.android.R;

public class DirectSellEditActivity_ViewBinding implements Unbinder {
    private DirectSellEditActivity target;

    private View viewUploadVideo;
    private View viewUploadPic;
    private View viewRule;
    private View viewSubmit;
    private View viewVideoDesc;
    private View viewPicDesc;

    @UiThread
    public DirectSellEditActivity_ViewBinding(DirectSellEditActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DirectSellEditActivity_ViewBinding(final DirectSellEditActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or has the wrong type; the
        // description string names the field in that error.
        target.mRvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'mRvVideo'", RecyclerView.class);
        target.mRvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'mRvPic'", RecyclerView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        // This view is both a field and a click target, so it is found once and then cast for the
        // field.
        view = Utils.findRequiredView(source, R.id.iv_uploadVideo, "field 'mIvUploadVideo' and method 'onClickView'");
        target.mIvUploadVideo = Utils.castView(view, R.id.iv_uploadVideo, "field 'mIvUploadVideo'", ImageView.class);
        viewUploadVideo = view;
        // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the view
        // to onClickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_upload_pic, "field 'mIvUploadPic' and method 'onClickView'");
        target.mIvUploadPic = Utils.castView(view, R.id.iv_upload_pic, "field 'mIvUploadPic'", ImageView.class);
        viewUploadPic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.mTvLevle = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevle'", TextView.class);
        target.mLoadData = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'mLoadData'", LoadDataLayout.class);
        // tv_rule has no field, so it is kept only for its listener.
        view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onClickView'");
        viewRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClickView'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_video_desc, "method 'onClickView'");
        viewVideoDesc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pic_desc, "method 'onClickView'");
        viewPicDesc = view;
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
        DirectSellEditActivity target = this.target;
        // Clearing target first makes any second unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvVideo = null;
        target.mRvPic = null;
        target.mTvType = null;
        target.mIvUploadVideo = null;
        target.mIvUploadPic = null;
        target.mTvLevle = null;
        target.mLoadData = null;

        // Detaching the listeners drops the references from the views back to the activity.
        viewUploadVideo.setOnClickListener(null);
        viewUploadVideo = null;
        viewUploadPic.setOnClickListener(null);
        viewUploadPic = null;
        viewRule.setOnClickListener(null);
        viewRule = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewVideoDesc.setOnClickListener(null);
        viewVideoDesc = null;
        viewPicDesc.setOnClickListener(null);
        viewPicDesc = null;
    }
}
