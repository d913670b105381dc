/*
 * Renders a share poster off screen and writes it to a JPEG file. The constructor inflates the
 * poster layout once, without attaching it to any window. buildPoster fills in the description,
 * puts a QR code of the given content into the layout and sizes the header image to the screen
 * width by 320 dp. It then asks Glide to load the image URL into that header. When the image
 * arrives, the listener draws the whole view into a bitmap with createPosterBitmap, saves it under
 * the clipboard image directory and reports the file path; a failed load reports the exception
 * message instead.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.caltezo.util.DensityUtils;
import com.caltezo.util.BitmapUtils;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.utils.ClipboardUtils;
import com.norreza.welfarepur.android.utils.QrCodeUtils;

import java.io.File;

public class PosterBuilder {
    /**
     * Detached view: it is never laid out by the system, so createPosterBitmap must measure and
     * lay it out by hand before drawing it.
     */
    private View posterView;
    private Activity activity;
    private PosterCallback callback;

    public PosterBuilder(Activity activity) {
        this.activity = activity;
        // A null root keeps the inflated view detached and ignores the layout params of the XML
        // root.
        posterView = LayoutInflater.from(activity).inflate(R.layout.layout_share_official_poster, null);
    }


    public void buildPoster(String desc, final String imageUrl, final String content, final PosterCallback callback) {
        final ImageView imageHead = posterView.findViewById(R.id.image_head);
        TextView tvDesc = posterView.findViewById(R.id.tv_desc);
        tvDesc.setText(desc);
        // The QR bitmap encodes content at 99 dp on each side, converted to pixels for this
        // screen.
        Bitmap qrCode = QrCodeUtils.createQrCode(content, DensityUtils.dp2px(activity, 99), DensityUtils.dp2px(activity, 99), null);
        ImageView qrCodeImageView = posterView.findViewById(R.id.qr_code);
        qrCodeImageView.setImageBitmap(qrCode);
        imageHead.setLayoutParams(new LinearLayout.LayoutParams(activity.getResources().getDisplayMetrics().widthPixels,
                DensityUtils.dp2px(activity, 320)));
        com.bumptech.glide.Glide.with(activity).load(imageUrl).listener(new com.bumptech.glide.request.RequestListener() {

            @Override
            public boolean onLoadFailed(@Nullable GlideException p0, Object p1, Target p2, boolean p3) {
                // The exception can be null, so onFailed may receive null. Returning false lets
                // Glide go on with its own failure handling on the target.
                callback.onFailed(p0 != null ? p0.getMessage() : null);
                return false;
            }

            @Override
            public boolean onResourceReady(Object p1, Object p2, Target p3, com.bumptech.glide.load.DataSource p4, boolean p5) {
                // The request is untyped, but Glide's default load() yields a Drawable, so the
                // cast holds.
                return handleResource((Drawable) p1, p2, p3, p4, p5);
            }

            public boolean handleResource(Drawable resource, Object p1, Target<Drawable> p2, com.bumptech.glide.load.DataSource p3, boolean p4) {
                // Glide calls listeners before it hands the resource to the target, so the header
                // is set by hand here; without it the snapshot would show an empty header.
                imageHead.setImageDrawable(resource);
                // The name carries the current time in milliseconds, e.g. image_<millis>.jpg.
                String fileName = "image_" + System.currentTimeMillis() + ".jpg";
                Bitmap bitmap = PosterBuilder.this.createPosterBitmap();
                File file = BitmapUtils.saveBitmap(ClipboardUtils.IMAGE_DIR, fileName, bitmap);
                callback.onSaved(file.getAbsolutePath());
                // Returning false also lets Glide deliver the same drawable to imageHead.
                return false;
            }
        }).into(imageHead);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public PosterBuilder setCallback(PosterCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Measures at exactly the screen width with an UNSPECIFIED height (mode 0), so the poster
     * takes its natural height. It then lays the view out at the origin and returns the view's
     * drawing cache, which the view owns and may rebuild later.
     */
    public Bitmap createPosterBitmap() {
        posterView.setDrawingCacheEnabled(true);
        posterView.measure(View.MeasureSpec.makeMeasureSpec(activity.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, 0));
        posterView.layout(0, 0, posterView.getMeasuredWidth(), posterView.getMeasuredHeight());
        posterView.buildDrawingCache();
        Bitmap paintViewBitmap = posterView.getDrawingCache();
        return paintViewBitmap;
    }

    /**
     * Multiplies dp by the screen density and adds 0.5 before truncating, so the result rounds to
     * the nearest pixel; e.g. 99 dp at density 1.5 gives 148.5 + 0.5 = 149.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * onSaved receives the absolute path of the saved JPEG; onFailed receives Glide's message,
     * which may be null.
     */
    public interface PosterCallback {
        void onSaved(String path);

        void onFailed(String error);
    }

}
