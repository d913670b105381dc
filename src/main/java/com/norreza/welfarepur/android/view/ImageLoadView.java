/*
 * Callback interface a view implements to receive a loaded bitmap or an error message.
 */
package com.norreza.welfarepur.android.view;

import android.graphics.Bitmap;

/**
 * 显示图片加载的结果
 */
public interface ImageLoadView {
    void showImage(Bitmap bitmap);
    void showImageError(String errorMsg);
}
