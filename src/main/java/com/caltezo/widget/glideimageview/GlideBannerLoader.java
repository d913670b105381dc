package com.caltezo.widget.glideimageview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Shows a banner page's image (a url, a path or a resource) through Glide.
 */
public class GlideBannerLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        Glide.with(imageView).load(path).into((ImageView) imageView);
    }
}
