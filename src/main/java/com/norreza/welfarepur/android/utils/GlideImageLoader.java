/*
 * Lets the banner widget's ImageLoader draw each slide with Glide: displayImage casts the given
 * view to ImageView and hands it to loadImage, which loads path into it through Glide bound to the
 * given context.
 */
package com.norreza.welfarepur.android.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
  @Override
  public void displayImage(Context context, Object path, View imageView) {
    loadImage(context,path,(ImageView) imageView);
  }
  public void loadImage(Context context, Object path, ImageView imageView) {
    com.bumptech.glide.Glide.with(context).load(path).into(imageView);
  }
}
