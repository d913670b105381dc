package com.caltezo.widget.glideimageview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.caltezo.util.DensityUtils;

/**
 * An ImageView that loads its picture through Glide from a url, a local file path (pictures and
 * the first frame of videos) or a resource.
 */
public class GlideImageView extends AppCompatImageView {

    public GlideImageView(Context context) {
        super(context);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadImage(String url) {
        GlideLoader.with(this).load(url);
    }

    /**
     * The placeholder shows while loading and stays when the load fails, e.g. for an empty url.
     */
    public void loadWithPlaceholder(String url, int placeholderResId) {
        GlideLoader.with(this).loadWithPlaceholder(url, placeholderResId);
    }

    /**
     * Crops the picture to the view and rounds its corners by radiusDp.
     */
    public void loadCornerImage(String url, int radiusDp, int placeholderResId) {
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(Math.max(1, DensityUtils.dp2px(getContext(), radiusDp))))
                .placeholder(placeholderResId)
                .error(placeholderResId);
        GlideLoader.with(this).load(url, options);
    }

    public void loadDrawable(int drawableResId, int placeholderResId) {
        Glide.with(this).load(drawableResId)
                .apply(new RequestOptions().placeholder(placeholderResId).error(placeholderResId))
                .into(this);
    }
}
