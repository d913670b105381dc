/*
 * Version-update prompt with a description, a cancel button and an update button. showUpdate shows
 * the dialog, then fills in the description and download URL. Update passes the constructor's
 * VersionEntity to an UpdateListener, but only if that URL is non-empty. The dialog cannot be
 * dismissed by touching outside, and when forceUpdate is set it also loses the back key and the
 * cancel button.
 */
package com.norreza.welfarepur.android.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.entity.VersionEntity;
import com.norreza.welfarepur.android.utils.ToastUtils;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * 版本更新信息
 */

public class VersionUpdateDialog extends BaseDialog<VersionUpdateDialog> implements View.OnClickListener {

    VersionEntity version;

    /**
     * Read in setUiBeforShow; when true, the back key and cancel button are both disabled.
     */
    private boolean forceUpdate = false;//是否强制更新，若强制更新，则不能取消更新
    private String downloadUrl = "";

    TextView descriptionView;
    private Button cancelButton;
    private Button updateButton;

    public VersionUpdateDialog(Context context, VersionEntity version) {
        super(context);
        this.version = version;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new com.flyco.animation.BounceEnter.BounceTopEnter());
        View inflate = View.inflate(mContext, R.layout.dialog_update_version, null);
        cancelButton = inflate.findViewById(R.id.btn_cancel);
        updateButton = inflate.findViewById(R.id.btn_update);
        descriptionView = inflate.findViewById(R.id.tv_description);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // This check takes effect only if forceUpdate is set before the dialog is shown.
        if (forceUpdate) {
            setCancelable(false);//不能按返回键取消
            cancelButton.setVisibility(View.GONE);
        }
        setCanceledOnTouchOutside(false);
        cancelButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
    }

    /**
     * 显示弹框，设置更新说明并记录下载地址
     */
    public void showUpdate(String url, String description) {
        // show runs first so the views from onCreateView exist before setText. downloadUrl is
        // stored before any click can read it.
        show();
        if (!TextUtils.isEmpty(description)) {
            descriptionView.setText(description);
        }
        downloadUrl = url;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_update:
                // A null or empty URL shows a toast and leaves the dialog open.
                if (TextUtils.isEmpty(downloadUrl)) {
                    ToastUtils.showToastText("版本更新下载链接出错");
                    return;
                }
                // The listener gets the constructor's VersionEntity, not downloadUrl, and the
                // dialog is not dismissed here.
                if (listener != null) {

                    listener.onUpdate(version);
                }
                break;
        }
    }


    public UpdateListener listener;

    /**
     * 检查更新监听器
     */
    public void setUpdateListener(UpdateListener listener) {
        this.listener = listener;
    }


    public interface UpdateListener {
        void onUpdate(VersionEntity version);
    }
}
