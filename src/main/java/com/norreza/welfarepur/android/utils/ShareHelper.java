/*
 * Builds and fires ShareAction requests for an image URL, a Bitmap, a web page or plain text to a
 * chosen SHARE_MEDIA platform, and reports progress through one optional ShareCallback. Every
 * share uses a new ShareListener, an inner class that reads the outer callback field when events
 * fire. shareWebPage and shareText first request the storage read and write permissions through
 * AndPermission and send the share only in the granted branch. A denial shows a toast through
 * ToastUtils and reports onShareError. shareWebPage also keeps its title in a field that the
 * granted callback reads later.
 */
package com.norreza.welfarepur.android.utils;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.norreza.welfarepur.android.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class ShareHelper {

    public void setCallback2(ShareCallback callback) {
        this.callback = callback;
    }

    public ShareCallback callback;

    /**
     * Shares the image at url, which also serves as its own thumbnail; title is sent as the
     * accompanying text.
     */
    public void shareUrl(final Activity activity, SHARE_MEDIA share_media, String title, String url) {
        ShareAction shareAction = new ShareAction(activity);
        shareAction.setPlatform(share_media).setCallback(new ShareListener());
        UMImage umWeb = new UMImage(activity, url);
        UMImage shareImageUrl = new UMImage(activity, url);
        umWeb.setThumb(shareImageUrl);
        shareAction.withText(title).withMedia(umWeb).share();
    }

    /**
     * With a null bitmap nothing is shared and no callback fires, since the share call sits inside
     * the null check.
     */
    public void shareBitmap(final Activity activity, SHARE_MEDIA share_media, String title, Bitmap bitmap) {
        ShareAction shareAction = new ShareAction(activity);
        shareAction.setPlatform(share_media).setCallback(new ShareListener());
        if (bitmap != null) {
            UMImage shareImageUrl = new UMImage(activity, bitmap);
            shareAction.withText(title).withMedia(shareImageUrl).share();
        }
    }

    /**
     * Shared by all shareWebPage calls on this instance, so the granted callback reads whatever
     * title was stored last.
     */
    String title;

    public void shareWebPage(final Activity activity, SHARE_MEDIA share_media, String title,
                             final String description, final String url, final String thumbUrl) {
        this.title = title;
        final ShareAction shareAction = new ShareAction(activity);
        shareAction.setPlatform(share_media).setCallback(new ShareListener());
        AndPermission.with(activity).runtime().permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        UMWeb web = new UMWeb(url);
                        // A null or empty thumbUrl falls back to the ic_logo mipmap as the
                        // thumbnail.
                        if (TextUtils.isEmpty(thumbUrl)) {
                            web.setThumb(new UMImage(activity, R.mipmap.ic_logo));
                        } else {
                            web.setThumb(new UMImage(activity, thumbUrl));
                        }
                        // A null or empty title is replaced by the app_name string before the page
                        // is shared.
                        if (TextUtils.isEmpty(ShareHelper.this.title)) {
                            ShareHelper.this.title = activity.getString(R.string.app_name);
                        }
                        web.setTitle(ShareHelper.this.title);
                        web.setDescription(description);
                        shareAction.withMedia(web).share();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ToastUtils.showToastText("权限异常");
                        if (callback != null) {
                            callback.onShareError();
                        }
                    }
                }).start();
    }

    /**
     * Unlike shareWebPage, this method creates the ShareAction only after permission is granted.
     */
    public void shareText(final Activity activity, final SHARE_MEDIA share_media, final String text) {
        AndPermission.with(activity).runtime().permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ShareAction shareAction = new ShareAction(activity);
                        shareAction.setPlatform(share_media).setCallback(new ShareListener());
                        shareAction.withText(text).share();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ToastUtils.showToastText("权限异常");
                        if (callback != null) {
                            callback.onShareError();
                        }
                    }
                }).start();
    }

    public class ShareListener implements UMShareListener {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            if (callback != null) {
                callback.onShareStart();
            }
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (callback != null) {
                callback.onShareResult(share_media);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if (callback != null) {
                callback.onShareError();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (callback != null) {
                callback.onShareCancel();
            }
        }
    }

    public interface ShareCallback {
        void onShareCancel();

        void onShareError();

        void onShareStart();

        void onShareResult(SHARE_MEDIA share_media);
    }
}
