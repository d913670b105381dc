/*
 * Bottom sheet of share targets that checks whether the chosen target's app is installed, then
 * reports the target as a SHARE_MEDIA value to up to two listeners. OnShareClickListener and
 * OnShareSelectListener can both be set. Four of the targets notify both, click listener first,
 * while the cancel and SINA branches give one listener priority and return early. A missing app
 * shows a toast and leaves the dialog open; every other path ends in dismiss().
 */
package com.norreza.welfarepur.android.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.utils.ClipboardUtils;
import com.norreza.welfarepur.android.utils.ToastUtils;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareDialog extends BottomBaseDialog<ShareDialog> implements View.OnClickListener {

    TextView cancelView;
    TextView pyqView;
    TextView qqView;
    TextView wxView;
    TextView sinaView;
    TextView qzoneView;

    public ShareDialog(Context context) {
        super(context);
    }

    public interface OnShareSelectListener {
        void onShareSelect(SHARE_MEDIA media);
    }

    /**
     * Both listeners may be set at once; onClick decides for each target which of them is called.
     */
    OnShareSelectListener selectListener;
    OnShareClickListener clickListener;
    public ShareDialog setClickListener(OnShareClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.dialog_share, null);
        cancelView = view.findViewById(R.id.tv_cancel);
        qqView = view.findViewById(R.id.tv_qq);
        wxView = view.findViewById(R.id.tv_wx);
        pyqView = view.findViewById(R.id.tv_pyq);
        qzoneView = view.findViewById(R.id.tv_qzone);
        sinaView = view.findViewById(R.id.tv_sina);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        // All six views route to onClick, which tells them apart by view id.
        cancelView.setOnClickListener(this);
        qqView.setOnClickListener(this);
        wxView.setOnClickListener(this);
        pyqView.setOnClickListener(this);
        qzoneView.setOnClickListener(this);
        sinaView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // YIXIN is reported to the listeners as the cancel signal
                if (clickListener != null) {
                    clickListener.onShareClick(SHARE_MEDIA.YIXIN);
                    dismiss();
                    return;
                }
                if (selectListener != null)
                    selectListener.onShareSelect(SHARE_MEDIA.YIXIN);
                break;
            case R.id.tv_pyq:
                // The cast requires the dialog to have been built with an Activity context, since
                // isInstall takes an Activity; any other context throws ClassCastException here.
                if (!UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                    ToastUtils.showToastText("请先安装微信客户端");
                    return;
                }
                if (clickListener != null) {
                    clickListener.onShareClick(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                if (selectListener != null)
                    selectListener.onShareSelect(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_qq:
                if (!UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.QQ)) {
                    ToastUtils.showToastText("请先安装QQ客户端");
                    return;
                }
                if (clickListener != null) {
                    clickListener.onShareClick(SHARE_MEDIA.QQ);
                }
                if (selectListener != null)
                    selectListener.onShareSelect(SHARE_MEDIA.QQ);
                break;
            case R.id.tv_qzone:
                // qzoneByPackage, true by default, picks the check: a direct package lookup, or
                // the share SDK's QZONE check, whose failure toast asks for the QQ client instead.
                if (qzoneByPackage) {
                    if (!ClipboardUtils.isAppInstalled(mContext, "com.qzone")) {
                        ToastUtils.showToastText("请先安装QQ空间客户端");
                        return;
                    }
                } else {
                    if (!UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.QZONE)) {
                        ToastUtils.showToastText("请先安装QQ客户端");
                        return;
                    }
                }
                if (clickListener != null) {
                    clickListener.onShareClick(SHARE_MEDIA.QZONE);
                }
                if (selectListener != null)
                    selectListener.onShareSelect(SHARE_MEDIA.QZONE);
                break;
            case R.id.tv_sina:
                // This target is checked only by package name, not through UMShareAPI.
                if (!ClipboardUtils.isAppInstalled(mContext, "com.sina.weibo")) {
                    ToastUtils.showToastText("请先安装新浪微博客户端");
                    return;
                }
                // The order is reversed here. A select listener takes the tap alone and returns,
                // and the click listener is reached only when no select listener is set.
                if (selectListener != null) {
                    selectListener.onShareSelect(SHARE_MEDIA.SINA);
                    dismiss();
                    return;
                }
                if (clickListener != null) {
                    clickListener.onShareClick(SHARE_MEDIA.SINA);
                }
                break;
            case R.id.tv_wx:
                if (!UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.showToastText("请先安装微信客户端");
                    return;
                }
                if (clickListener != null) {
                    clickListener.onShareClick(SHARE_MEDIA.WEIXIN);
                }
                if (selectListener != null)
                    selectListener.onShareSelect(SHARE_MEDIA.WEIXIN);
                break;
        }
        // Reached by every branch that breaks out of the switch, and by any id not listed.
        dismiss();
    }

    public void setSelectListener(OnShareSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Static factory equal to the constructor, for chaining with withSelectListener and
     * setClickListener.
     */
    public static ShareDialog create(Context context) {
        return new ShareDialog(context);
    }

    /**
     * Same as setSelectListener, but returns this for chaining.
     */
    public ShareDialog withSelectListener(OnShareSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    /**
     * Read in onClick on each tap, so a change takes effect on the next QZONE tap.
     */
    private boolean qzoneByPackage = true;
    public void setQzoneByPackage(boolean useage) {
        this.qzoneByPackage = useage;
    }

    public interface OnShareClickListener {
        void onShareClick(SHARE_MEDIA media);
    }

}
