// Stand-in for youth banner 1.x (not served by any registry): makes the view of one banner page
// (an ImageView) and shows the image at the given path in it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, View imageView);

    public View createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
