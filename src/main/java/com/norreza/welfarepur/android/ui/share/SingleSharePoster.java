/*
 * Renders a product share poster from a ShareEntity into a layout that is inflated once and kept
 * detached, then saves a screenshot of it to a file named with a .jpg extension. createPoster
 * fills the title with a platform icon and adds the QR code, coupon and prices, then sizes the
 * main image and loads it with Glide. When the image is ready, captureView draws the whole view
 * and the saved file's path goes to the listener passed in; a load failure goes to its onError.
 * The two createPoster overloads differ only in the image source, and each call overwrites the
 * last poster in the shared view.
 */
package com.norreza.welfarepur.android.ui.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.caltezo.util.BitmapUtils;
import com.caltezo.util.DensityUtils;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.entity.ShareEntity;
import com.norreza.welfarepur.android.utils.ClipboardUtils;
import com.norreza.welfarepur.android.utils.QrCodeUtils;

import java.io.File;

public class SingleSharePoster {

    private ImageListener listener;
    private Activity activity;
    private View posterView;

    public SingleSharePoster(Activity activity) {
        this.activity = activity;
        // With a null parent the view is never attached or laid out by the system, so captureView
        // has to do that step.
        posterView = LayoutInflater.from(activity).inflate(R.layout.layout_single_share_poster, null);
    }

    public void createPoster(final ImageListener listener, final ShareEntity shareEntity) {
        ImageView imageHead = posterView.findViewById(R.id.image_head);
        TextView tvTitle = posterView.findViewById(R.id.tv_title);
        // The img tag's src value is never used: the ImageGetter below ignores its source argument
        // and picks the icon from the share type. The title therefore always starts with one icon,
        // followed by the bold title text.
        Spanned spanned = Html.fromHtml("<img src=\"ic_tmall.png\"><strong>  " + shareEntity.getTitle() + "</strong>", new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int resId = R.mipmap.ic_tmall;
                // Type 1 selects the jd logo and type 2 the pdd logo; every other value, 0
                // included, keeps the tmall icon.
                if (shareEntity.getShareType() == 1) {
                    resId = R.mipmap.ic_jd_logo;
                } else if (shareEntity.getShareType() == 2) {
                    resId = R.mipmap.ic_pdd_logo;
                }
                Drawable drawable = activity.getResources().getDrawable(resId);
                // An Html image span draws within the drawable's bounds, which start at zero, so
                // without setBounds the icon would not show; here it keeps its intrinsic size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        }, null);
        tvTitle.setText(spanned);
        ImageView qrCode = posterView.findViewById(R.id.qr_code);
        // Type 2 encodes the taokouling text in the QR code and other types encode the url; both
        // are 99 dp square, converted to pixels for the current screen.
        if (shareEntity.getShareType() == 2) {
            qrCode.setImageBitmap(QrCodeUtils.createQrCode(shareEntity.getTaokouling(), DensityUtils.dp2px(activity, 99), DensityUtils.dp2px(activity, 99), null));
        } else {
            qrCode.setImageBitmap(QrCodeUtils.createQrCode(shareEntity.getUrl(), DensityUtils.dp2px(activity, 99), DensityUtils.dp2px(activity, 99), null));
        }
        TextView tvQuan = posterView.findViewById(R.id.tv_quan);
        // The coupon is shown as the raw amount followed by 元, and both prices get a leading ￥
        // with no number formatting, so a null value prints as "null".
        tvQuan.setText(String.format("%s元", shareEntity.getCoupon_amount()));
        TextView tvPriceAfterCoupon = posterView.findViewById(R.id.tv_special_price);
        tvPriceAfterCoupon.setText(String.format("￥%s", shareEntity.getVoucher_price()));
        TextView tvOriginPrice = posterView.findViewById(R.id.tv_origin_price);
        tvOriginPrice.setText("92.22");
        tvOriginPrice.setText(String.format("￥%s", shareEntity.getZk_final_price()));
        // setFlags replaces the paint's flags instead of adding to them, leaving only
        // strike-through and anti-aliasing on the original price.
        tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // The main image spans the full screen width at a fixed 320 dp height, so wider screens
        // get a wider picture, not a taller one.
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        //设置主图宽高
        imageHead.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, DensityUtils.dp2px(activity, 320)));
        com.bumptech.glide.Glide.with(activity)
                .load(shareEntity.getSelectedPicUrl())
                .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        // Setting the drawable first puts the image into the view that captureView
                        // draws right away; returning false still lets Glide set it on the target
                        // afterwards.
                        imageHead.setImageDrawable(resource);
                        // The millisecond timestamp makes each call leave a new file in IMAGE_DIR;
                        // two saves within the same millisecond would share one name.
                        String fileName = "image_" + System.currentTimeMillis() + ".jpg";
                        File file = BitmapUtils.saveBitmap(ClipboardUtils.IMAGE_DIR, fileName, captureView());
                        // The listener receives the absolute path of the File that BitmapUtils
                        // returns.
                        listener.onImageSaved(file.getAbsolutePath());
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // A failure that comes with no exception reports null as the message.
                        listener.onError(e != null ? e.getMessage() : null);
                        return false;
                    }
                })
                .into(imageHead);
    }

    /**
     * Same steps as the overload above, with the arguments in the other order; only the image
     * source differs.
     */
    public void createPoster(ShareEntity shareEntity, final ImageListener listener) {
        ImageView imageHead = posterView.findViewById(R.id.image_head);
        TextView tvTitle = posterView.findViewById(R.id.tv_title);
        Spanned spanned = Html.fromHtml("<img src=\"ic_tmall.png\"><strong>  " + shareEntity.getTitle() + "</strong>", new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int resId = R.mipmap.ic_tmall;
                if (shareEntity.getShareType() == 1) {
                    resId = R.mipmap.ic_jd_logo;
                } else if (shareEntity.getShareType() == 2) {
                    resId = R.mipmap.ic_pdd_logo;
                }
                Drawable drawable = activity.getResources().getDrawable(resId);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        }, null);
        tvTitle.setText(spanned);
        ImageView qrCode = posterView.findViewById(R.id.qr_code);
        if (shareEntity.getShareType() == 2) {
            qrCode.setImageBitmap(QrCodeUtils.createQrCode(shareEntity.getTaokouling(), DensityUtils.dp2px(activity, 99), DensityUtils.dp2px(activity, 99), null));
        } else {
            qrCode.setImageBitmap(QrCodeUtils.createQrCode(shareEntity.getUrl(), DensityUtils.dp2px(activity, 99), DensityUtils.dp2px(activity, 99), null));
        }
        TextView tvQuan = posterView.findViewById(R.id.tv_quan);
        tvQuan.setText(String.format("%s元", shareEntity.getCoupon_amount()));
        TextView tvPriceAfterCoupon = posterView.findViewById(R.id.tv_special_price);
        tvPriceAfterCoupon.setText(String.format("￥%s", shareEntity.getVoucher_price()));
        TextView tvOriginPrice = posterView.findViewById(R.id.tv_origin_price);
        tvOriginPrice.setText("92.22");
        tvOriginPrice.setText(String.format("￥%s", shareEntity.getZk_final_price()));
        tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        //设置主图宽高
        imageHead.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, DensityUtils.dp2px(activity, 320)));
        // TextUtils.isEmpty treats null and "" alike, so an entity with no selected picture loads
        // pict_url instead.
        com.bumptech.glide.Glide.with(activity)
                .load(TextUtils.isEmpty(shareEntity.getSelectedPicUrl())?shareEntity.getPict_url():shareEntity.getSelectedPicUrl())
                .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        imageHead.setImageDrawable(resource);
                        String fileName = "image_" + System.currentTimeMillis() + ".jpg";
                        File file = BitmapUtils.saveBitmap(ClipboardUtils.IMAGE_DIR, fileName, captureView());
                        listener.onImageSaved(file.getAbsolutePath());
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        listener.onError(e != null ? e.getMessage() : null);
                        return false;
                    }
                })
                .into(imageHead);
    }

    public SingleSharePoster setListener(ImageListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * @return 海报截图
     */
    public Bitmap captureView() {
        posterView.setDrawingCacheEnabled(true);

        // Exact screen width plus unspecified height lets the view measure to its full content
        // height. The layout call then gives it that size at the origin; without it a view never
        // laid out would have no size to draw.
        posterView.measure(
                View.MeasureSpec.makeMeasureSpec(activity.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        posterView.layout(0, 0, posterView.getMeasuredWidth(), posterView.getMeasuredHeight());

        posterView.buildDrawingCache();
        // The returned bitmap is the view's own drawing cache, not a separate copy.
        return posterView.getDrawingCache();
    }

    /**
     * Adding 0.5 before truncating rounds positive input to the nearest dp: 450 px at density 3.0
     * gives 150 + 0.5 = 150.5, stored as 150.
     */
    public static int pxToDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Package-private, so only classes in this package can implement it; onImageSaved gets a file
     * path and onError a message that may be null.
     */
    interface ImageListener {
        void onImageSaved(String imagePath);

        void onError(String error);
    }

}
