/*
 * Opens the PictureSelector gallery in several fixed configurations and launches full-screen
 * previews of local media or remote image URLs. Every picker method ends in
 * forResult(PictureConfig.CHOOSE_REQUEST), so the calling Activity receives the selection in
 * onActivityResult under that one request code and must tell the pickers apart itself. The preview
 * methods come in two families. The first is the PictureSelector external preview, fed LocalMedia
 * objects whose path is the image URL. The second is ImagePreviewActivity from the nine-grid
 * library, fed ImageInfo objects that carry the source view's size and window position.
 */
package com.norreza.welfarepur.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.caltezo.util.DensityUtils;
import com.norreza.welfarepur.android.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * describe：选择图片的工具类。
 */
public class PictureHelper {

    /**
     * Multi-select image picker that allows at most 9 images and requires at least 1. The camera
     * tile is shown, compression is on and cropping is off, and camera shots use the
     * /welfarepur/local output path.
     */
    public static void openImagePicker(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/welfarepur/local")
                .enableCrop(false)
                .compress(true)
                .glideOverride(200, 200)
                .hideBottomControls(true)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(true)
                .minimumCompressSize(300)
                .synOrAsy(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Same builder chain as openImagePicker except that the upper limit comes from max; for
     * example, passing 3 lets the user pick between 1 and 3 images.
     */
    public static void openImagePickerWithMax(Activity activity, int max) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(max)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/welfarepur/local")
                .enableCrop(false)
                .compress(true)
                .glideOverride(200, 200)
                .hideBottomControls(true)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(true)
                .minimumCompressSize(300)
                .synOrAsy(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Single-image picker; when isCrop is true the chosen image goes through a square 1:1 crop
     * with crop quality 90 before compression, and when it is false the image is returned
     * uncropped.
     */
    public static void openSingleCropPicker(Activity activity, boolean isCrop) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/welfarepur/local")
                .enableCrop(isCrop)
                .compress(true)
                .glideOverride(200, 200)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(true)
                .cropCompressQuality(90)
                .minimumCompressSize(300)
                .synOrAsy(true)
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true) // 裁剪是否可放大缩小图片
                .isDragFrame(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Shows already-selected LocalMedia items starting at position index, styled with
     * picture_default_style.
     */
    public static void previewLocalMedia(Activity activity, int index, List<LocalMedia> selectList) {
        PictureSelector.create(activity)
                .themeStyle(R.style.picture_default_style)
                .openExternalPreview(index, selectList);
    }

    /**
     * Wraps each ImageInfo in a LocalMedia whose path is imageInfo.getBigImageUrl(). Order is kept, so index
     * still points at the same image.
     */
    public static void previewImages(Activity activity, int index, List<ImageInfo> selectList) {
        List<LocalMedia> imageSelectList = new ArrayList<>();
        for (ImageInfo imageInfo : selectList) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(imageInfo.getBigImageUrl());
            imageSelectList.add(localMedia);
        }
        PictureSelector.create(activity)
                .themeStyle(R.style.picture_default_style)
                .openExternalPreview(index, imageSelectList);
    }

    /**
     * Same as previewImages, but takes plain URL strings; each string becomes the path of one
     * LocalMedia, in list order, so index keeps pointing at the same image.
     */
    public static void previewImageUrls(Activity activity, int index, List<String> selectList) {
        List<LocalMedia> imageSelectList = new ArrayList<>();
        for (String url : selectList) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(url);
            imageSelectList.add(localMedia);
        }
        PictureSelector.create(activity)
                .themeStyle(R.style.picture_default_style)
                .openExternalPreview(index, imageSelectList);
    }

    /**
     * Opens ImagePreviewActivity on one image and records the source view's size and window
     * position with it. An empty or null url, or a null view, returns without doing anything.
     */
    public static void previewSingleImage(Context context, String url, View view) {
        if (TextUtils.isEmpty(url) || view == null)
            return;
        List<ImageInfo> imageInfoList = new ArrayList<>();
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setBigImageUrl(url);
        imageInfo.imageViewWidth = view.getWidth();
        imageInfo.imageViewHeight = view.getHeight();
        int[] location = new int[2];
        view.getLocationInWindow(location);
        imageInfo.imageViewX = location[0];
        // Window y is reduced by the status bar height; for example, a view at window y 300 with a
        // 75 px status bar is stored as 225.
        imageInfo.imageViewY = location[1] - DensityUtils.getStatusBarHeight(context);//状态栏高度
        imageInfoList.add(imageInfo);
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        // The ArrayList built above is cast to Serializable for the bundle, and the start position
        // goes under CURRENT_ITEM, which is 0 here because the list holds a single image.
        bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfoList);
        bundle.putInt("CURRENT_ITEM", 0);
        intent.putExtras(bundle);
        // The context must be an Activity, because it is cast to one right after the preview
        // starts so that overridePendingTransition(0, 0) can turn off the transition animation.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    /**
     * Like previewSingleImage, but for several URLs opened at currentItem. A null or empty list
     * returns early, and view must not be null because its size and position are read for every
     * entry.
     */
    public static void previewImageList(Context context, List<String> urlList, int currentItem, View view) {
        if (urlList == null || urlList.size() == 0)
            return;
        List<ImageInfo> imageInfoList = new ArrayList<>();
        // Every ImageInfo gets the same geometry from the one source view, which stands for the
        // whole list.
        for (String url : urlList) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setBigImageUrl(url);
            imageInfo.imageViewWidth = view.getWidth();
            imageInfo.imageViewHeight = view.getHeight();
            int[] location = new int[2];
            view.getLocationInWindow(location);
            imageInfo.imageViewX = location[0];
            imageInfo.imageViewY = location[1] - DensityUtils.getStatusBarHeight(context);//状态栏高度
            imageInfoList.add(imageInfo);
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfoList);
        bundle.putInt("CURRENT_ITEM", currentItem);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    /**
     * Single-video picker that accepts clips between 5 and 20 seconds, limits camera recording to
     * 20 seconds and uses videoQuality 1. Cropping stays off, as in the multi-image pickers.
     */
    public static void openVideoPicker(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/welfarepur/local")
                .enableCrop(false)
                .compress(true)
                .hideBottomControls(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(true)
                .cropCompressQuality(90)
                .minimumCompressSize(300)
                .synOrAsy(true)
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true) // 裁剪是否可放大缩小图片
                .videoQuality(1)
                .videoMaxSecond(20)
                .videoMinSecond(5)
                .recordVideoSecond(20)
                .isDragFrame(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
