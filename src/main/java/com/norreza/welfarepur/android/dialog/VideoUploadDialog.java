/*
 * A dialog for adding or editing a video, with a title, a link-to-goods checkbox and a thumbnail
 * that starts an upload. The video comes either from setVideo, for an existing entry, or from
 * setVideoUrl, for a newly picked file. Tapping the thumbnail only calls the listener's
 * onUploadClick. Confirm needs a title and either a stored video with a nonzero id or a non-empty
 * videoUrl. It then passes the values to onConfirm and leaves the dialog open.
 */
package com.norreza.welfarepur.android.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.caltezo.widget.glideimageview.GlideLoader;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.entity.DirectSellDetEntity;
import com.norreza.welfarepur.android.utils.ToastUtils;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * 上传视频
 */

public class VideoUploadDialog extends BaseDialog<VideoUploadDialog> {

    public VideoUploadDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new com.flyco.animation.BounceEnter.BounceTopEnter());

        View inflate = View.inflate(mContext, R.layout.dialog_video_upload, null);
        titleEdit = inflate.findViewById(R.id.et_title);
        indexCheckBox = inflate.findViewById(R.id.mCheckBox);
        labelImage = inflate.findViewById(R.id.iv_label);
        uploadImage = inflate.findViewById(R.id.iv_upload);
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        inflate.findViewById(R.id.tv_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title is not trimmed, so whitespace alone passes the empty check.
                String title = titleEdit.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.showToastText("请输入标题");
                    return;
                }
                // For example, editing a stored video with id 5 and videoUrl "" passes. A new
                // entry with video null passes only after setVideoUrl has been given a path.
                if ((video == null || video.getId() == 0) && TextUtils.isEmpty(videoUrl)) {
                    ToastUtils.showToastText("请上传视频");
                    return;
                }

                if (listener != null) {
                    // When an existing video is kept, videoUrl is "" and the listener receives "".
                    // Dismissing is left to the listener's owner.
                    listener.onConfirm(indexCheckBox.isChecked(), title, videoUrl);
                }
            }
        });
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // The listener field is read at click time, so a listener set after show still receives
        // the click.
        uploadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onUploadClick();
                }
            }
        });
    }

    private String videoUrl = "";
    EditText titleEdit;
    CheckBox indexCheckBox;
    ImageView labelImage;
    ImageView uploadImage;

    /**
     * Needs the views from onCreateView. Shows the label and loads a preview from the given path
     * with a placeholder.
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        labelImage.setVisibility(View.VISIBLE);
        GlideLoader.with(uploadImage).loadWithPlaceholder(this.videoUrl, R.color.placeholder_color);
    }

    DirectSellDetEntity.VediosBean video;

    /**
     * A non-null video fills the form and clears videoUrl until a new video is picked. Passing
     * null resets the title, checkbox, thumbnail and videoUrl, but leaves labelImage visible.
     */
    public void setVideo(DirectSellDetEntity.VediosBean video) {
        this.video = video;
        if (video != null) {
            videoUrl = "";
            if (!TextUtils.isEmpty(video.getExplain())) {
                titleEdit.setText(video.getExplain());
                titleEdit.setSelection(video.getExplain().length());
            } else {
                titleEdit.setText("");
            }
            // Only is_index equal to 1 checks the box; every other value leaves it unchecked.
            indexCheckBox.setChecked(video.getIs_index() == 1);
            labelImage.setVisibility(View.VISIBLE);
            GlideLoader.with(uploadImage).loadWithPlaceholder(video.getUrl(), R.color.placeholder_color);
        } else {
            titleEdit.setText("");
            uploadImage.setImageResource(R.mipmap.ic_video_record);
            indexCheckBox.setChecked(false);
            videoUrl = "";
        }
    }

    /**
     * 显示弹框并隐藏标签
     */
    public void showWithoutLabel() {
        // show runs first so labelImage exists before it is hidden.
        show();
        labelImage.setVisibility(View.GONE);
    }

    VideoUploadListener listener;

    public void setListener(VideoUploadListener listener) {
        this.listener = listener;
    }

    public interface VideoUploadListener {
        void onUploadClick();

        /**
         * 设置是否标签关联，标题，本地视频路径
         */
        void onConfirm(boolean linkToGoods, String title, String localPath);
    }
}
