/*
 * Dialog for submitting an image with a title. Tapping the image asks the UploadListener to pick
 * one, the caller hands the chosen path back through showImage, and confirm passes the title and
 * path to onSubmit. imagePath is the shared state, and an empty path blocks submission with a
 * toast. reset shows the dialog and restores the placeholder image, an empty title and an empty
 * path.
 */
package com.norreza.welfarepur.android.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.caltezo.widget.glideimageview.GlideLoader;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.utils.ToastUtils;
import com.flyco.dialog.widget.base.BaseDialog;

public class UploadProductDialog extends BaseDialog<UploadProductDialog> {

    private ImageView imageView;
    private EditText titleInput;

    /**
     * Empty means no image has been chosen yet; confirm checks this before submitting.
     */
    private String imagePath = "";
    public UploadProductDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new com.flyco.animation.BounceEnter.BounceTopEnter());
        View view = View.inflate(mContext, R.layout.dialog_product_upload, null);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        imageView = view.findViewById(R.id.iv_upload);
        titleInput = view.findViewById(R.id.et_title);
        view.findViewById(R.id.tv_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the image is required; an empty title is submitted as it is.
                if (TextUtils.isEmpty(imagePath)) {
                    ToastUtils.showToastText("请上传图片");
                } else {
                    String title = titleInput.getText().toString();
                    if (null != listener)
                        listener.onSubmit(title, imagePath);
                    dismiss();
                }
            }
        });
        return view;
    }

    UploadListener listener;
    @Override
    public void setUiBeforShow() {
        // The dialog does not pick an image itself; it only signals the listener, and showImage is
        // the only method that sets imagePath to a chosen path.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener)
                    listener.onImageClick();
            }
        });
    }

    public void reset() {
        // show() comes first because imageView and titleInput are assigned in onCreateView.
        // Clearing the path here blocks submission until a new image arrives.
        show();
        this.imageView.setImageResource(R.mipmap.ic_add_pic);
        this.titleInput.getText().clear();
        imagePath = "";
    }

    public void showImage(String imagePath) {
        // The path is stored before the load starts, so confirm accepts it at once. A null or
        // empty path keeps submission blocked.
        this.imagePath = imagePath;
        GlideLoader.with(imageView).load(imagePath);
    }

    public interface UploadListener {
        void onImageClick();
        /**
         * The first argument receives the text of titleInput, and the second receives the path
         * last given to showImage.
         */
        void onSubmit(String content, String imagePath);
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }
}
