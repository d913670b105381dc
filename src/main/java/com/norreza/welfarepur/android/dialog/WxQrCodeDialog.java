/*
 * Shows a QR image with a close icon that dismisses the dialog. showQrCode shows the dialog first
 * and then loads the image, since the image view is assigned in onCreateView.
 */
package com.norreza.welfarepur.android.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.norreza.welfarepur.android.R;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * 显示微信二维码
 */
public class WxQrCodeDialog extends BaseDialog<WxQrCodeDialog> {

    public WxQrCodeDialog(Context context) {
        super(context);
    }

    GlideImageView qrCodeImage;
    ImageView closeImage;

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new com.flyco.animation.BounceEnter.BounceTopEnter());
        View inflate = View.inflate(mContext, R.layout.dialog_show_wxzcode, null);
        qrCodeImage = inflate.findViewById(R.id.iv_wx_zcode);
        inflate.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return inflate;
    }

    @Override
    public void setUiBeforShow() {

    }

    public void showQrCode(String imagePath) {
        // A null path becomes "", so loadImage always receives a non-null string.
        if (imagePath == null) {
            imagePath = "";
        }
        // show must precede loadImage because qrCodeImage is assigned only when the view is
        // created.
        show();
        qrCodeImage.loadImage(imagePath);
    }

}
