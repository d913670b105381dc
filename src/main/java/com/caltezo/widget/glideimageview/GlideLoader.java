package com.caltezo.widget.glideimageview;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads an image (a url or a local path) into an ImageView through Glide, bound to the view's
 * lifecycle: GlideLoader.with(imageView).load(url).
 */
public class GlideLoader {

    private final ImageView imageView;

    private GlideLoader(ImageView imageView) {
        this.imageView = imageView;
    }

    public static GlideLoader with(ImageView imageView) {
        return new GlideLoader(imageView);
    }

    public void load(String url) {
        load(url, new RequestOptions());
    }

    /**
     * The placeholder shows while loading and stays when the load fails.
     */
    public void loadWithPlaceholder(String url, int placeholderResId) {
        load(url, new RequestOptions().placeholder(placeholderResId).error(placeholderResId));
    }

    public void load(String url, RequestOptions options) {
        Glide.with(imageView).load(url).apply(options).into(imageView);
    }
}
