/*
 * Shows system messages with their title, content and send time. Tapping a row opens
 * BrowserActivity with the message's title and url. Unlike the other adapters, the caller passes
 * the data list to the constructor. A nested ImageGetter can supply images for HTML text: it
 * returns a placeholder drawable at once and fills it when Glide delivers the bitmap.
 */
package com.norreza.welfarepur.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.entity.SystemMsgEntity;
import com.norreza.welfarepur.android.ui.BrowserActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SystemMsgAdapter extends CommonAdapter {

    public SystemMsgAdapter(Context context, List data) {
        super(context, R.layout.item_system_msg, data);
    }

    @Override
    protected void convert(ViewHolder holder, Object o, int position) {
        bindItem( holder, (SystemMsgEntity.ItemBean) o, position);
    }

    protected void bindItem(ViewHolder holder, final SystemMsgEntity.ItemBean item, final int drawablePosition) {
        TextView title = holder.getView(R.id.tv_item_msg);
        TextView time = holder.getView(R.id.tv_item_time);
        TextView content = holder.getView(R.id.tv_item_msg_content);
        // A null item skips every setter, so a recycled row keeps the text and click listener from
        // its previous binding.
        if (item != null) {
            title.setText(item.getTitle());
            content.setText(item.getContent());
            time.setText(item.getSend_time());
            // The listener goes on the whole row view, so a tap anywhere on the row opens the
            // message.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BrowserActivity.start(mContext, item.getTitle(), item.getUrl());
                }
            });
        }
    }


    /**
     * Html.ImageGetter must return a drawable synchronously, so this one hands back an empty
     * drawable with zero bounds and updates it when the bitmap arrives.
     */
    class HtmlImageGetter implements Html.ImageGetter {
        private Context context;
        private TextView textView;

        HtmlImageGetter(Context context, TextView textView) {
            this.context = context;
            this.textView = textView;
        }

        @Override
        public Drawable getDrawable(String source) {
            // Returned before loading finishes. Until onResourceReady runs it has no bitmap and no
            // size.
            final ScaledBitmapDrawable drawable = new ScaledBitmapDrawable();
            com.bumptech.glide.Glide.with(context).asBitmap()
                    .load(source)
                    .apply(com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                    drawable.setBitmap(resource);
                    // Bounds equal the bitmap's pixel size: a 300×200 image gives bounds
                    // 0,0,300,200, which then sets the space reserved in the text.
                    drawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());
                    // re-setting the text makes the TextView pick up the loaded image
                    textView.invalidate();
                    textView.setText(textView.getText());
                    Log.e("HtmlImage", resource.getWidth() + "    " + resource.getHeight());
                }
            });
            return drawable;
        }

        /**
         * Built with the no-argument constructor, so the superclass holds no bitmap. What appears
         * on screen comes from the field set by setBitmap.
         */
        class ScaledBitmapDrawable extends BitmapDrawable {
            private Bitmap bitmap;

            @Override
            public void draw(Canvas canvas) {
                super.draw(canvas);
                if (null != bitmap) {
                    // Draws at the drawable's top-left with the drawable's own paint. Nothing is
                    // drawn while bitmap is still null.
                    canvas.drawBitmap(bitmap, 0, 0, getPaint());
                }
            }

            public void setBitmap(Bitmap bitmap) {
                this.bitmap = bitmap;
            }
        }
    }
}
