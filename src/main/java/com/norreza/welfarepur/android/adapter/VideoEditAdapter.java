/*
 * Binds video beans into the same item_direct_sell_product_items row used for images, with a
 * caption, a cover, and edit and delete taps sent to an optional OnVideoActionListener. The
 * editable flag, fixed in the constructor, shows or hides the video marker and edit label on every
 * bind.
 */
package com.norreza.welfarepur.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.entity.DirectSellDetEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class VideoEditAdapter extends CommonAdapter<DirectSellDetEntity.VediosBean> {

    private boolean editable = false;

    public VideoEditAdapter(Context context, List<DirectSellDetEntity.VediosBean> datas, boolean editable) {
        super(context, R.layout.item_direct_sell_product_items, datas);
        this.editable = editable;
    }

    @Override
    protected void convert(ViewHolder holder, DirectSellDetEntity.VediosBean item, int position) {
        bindVideoItem(holder, item, position);
    }

    protected void bindVideoItem(ViewHolder holder, final DirectSellDetEntity.VediosBean item, final int position) {
        GlideImageView imageView = holder.getView(R.id.iv_cover);
        ImageView videoView = holder.getView(R.id.iv_isVideo);
        TextView imageTitle = holder.getView(R.id.tv_title);
        TextView edit_tv = holder.getView(R.id.tv_edit);
        // A null or empty explain is stored back on the bean as an empty string before it is
        // displayed.
        if (TextUtils.isEmpty(item.getExplain())) {
            item.setExplain("");
        }
        imageTitle.setText(item.getExplain());
        // The edit listener is attached even when the edit label is hidden, but a GONE view
        // receives no taps.
        edit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both callbacks receive the position from this bind together with the bean; with
                // no listener set, taps do nothing.
                if (listener != null) {
                    listener.onEdit(position, item);
                }
            }
        });
        holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(position, item);
                }
            }
        });

        if (editable) {
            videoView.setVisibility(View.VISIBLE);
            edit_tv.setVisibility(View.VISIBLE);
        } else {
            videoView.setVisibility(View.GONE);
            edit_tv.setVisibility(View.GONE);
        }

        imageView.loadImage(item.getUrl());
    }

    /**
     * Public field, so setListener or direct assignment swaps the callback for every bound row at
     * once.
     */
    public OnVideoActionListener listener;

    public void setListener(OnVideoActionListener listener) {
        this.listener = listener;
    }

    public interface OnVideoActionListener {
        void onEdit(int position, DirectSellDetEntity.VediosBean itemsBean);

        void onDelete(int position, DirectSellDetEntity.VediosBean item);
    }
}
