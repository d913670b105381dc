/*
 * Builds a shareable poster bitmap from a layout that is inflated once and never attached to a
 * window. createPoster puts a QR code for the link into the layout and loads the main image with
 * Glide. Once the image arrives, captureView measures, lays out and draws the detached view, and
 * the bitmap or the load error goes to the PosterListener passed to createPoster. The same view is
 * reused, so each call overwrites the previous poster's contents.
 */
package com.norreza.welfarepur.android.ui.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.caltezo.util.DensityUtils;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.utils.QrCodeUtils;

public class PosterBuilder2 {

    private View posterView;
    private Activity activity;
    private PosterListener listener;

    public PosterBuilder2(Activity activity) {
        this.activity = activity;
        // Inflating with a null parent leaves the view detached, which is why captureView has to
        // measure and lay it out itself.
        posterView = LayoutInflater.from(activity).inflate(R.layout.layout_share_poster_view, null);
    }

    public void createPoster(String imageUrl,String url,final PosterListener listener){

        final ImageView posterIV = posterView.findViewById(R.id.iv);

        ImageView codeIV = posterView.findViewById(R.id.iv_code);

        Bitmap bitmap = QrCodeUtils.createQrCode(url, 300,300,null);
        // When QR generation returns null, the code image keeps whatever it showed before.
        if( bitmap != null)
            codeIV.setImageBitmap(bitmap);

        int screenWidth =  DensityUtils.getScreenWidth(posterView.getContext());
        // The main image gets a 3:4 shape from the screen width: for a 1080 px screen that is 1080
        // by 1080 * 4 / 3 = 1440 px, multiplied before the integer division.
        posterIV.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth,screenWidth * 4/3));

        com.bumptech.glide.Glide.with(activity)
                .load(imageUrl)
                .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        // The drawable is set here by hand because the capture runs inside this
                        // callback, before Glide delivers it to the target; returning false still
                        // lets Glide set it afterwards.
                        posterIV.setImageDrawable(resource);
                        listener.onBitmapCreated(captureView());
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // A failure that comes with no exception reports null as the message.
                        listener.onError(e != null ? e.getMessage() : null);
                        return false;
                    }
                })
                .into(posterIV);
    }

    public PosterBuilder2 setListener(PosterListener listener){
        this.listener = listener;
        return this;
    }

    /**
     *
     * @return 海报截图
     */
    public Bitmap captureView() {
        posterView.setDrawingCacheEnabled(true);

        // Width is forced to the screen width, while the unspecified height lets the poster take
        // its full content height, so the capture is not cut off at the screen edge.
        posterView.measure(
                View.MeasureSpec.makeMeasureSpec(activity.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        posterView.layout(0, 0, posterView.getMeasuredWidth(), posterView.getMeasuredHeight());

        posterView.buildDrawingCache();
        return posterView.getDrawingCache();
    }

    /**
     * Adding 0.5 before truncating rounds positive input to the nearest dp: 301 px at density 2.0
     * gives 150.5 + 0.5 = 151.
     */
    public  static int pxToDp(Context context, float px){
        return (int)(px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface PosterListener{
        void onBitmapCreated(Bitmap bitmap);
        void onError(String error);
    }

}
