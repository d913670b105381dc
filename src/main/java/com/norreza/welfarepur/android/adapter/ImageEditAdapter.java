/*
 * Binds image beans into item_direct_sell_product_items rows with a caption, a cover image and a
 * delete button whose taps go to an optional OnImageDeleteListener. The editable flag, fixed at
 * construction, decides on every bind whether the video marker and edit label are shown.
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

public class ImageEditAdapter extends CommonAdapter<DirectSellDetEntity.ImagesBean> {

    private boolean editable = false;

    public ImageEditAdapter(Context context, List<DirectSellDetEntity.ImagesBean> datas, boolean editable) {
        super(context, R.layout.item_direct_sell_product_items, datas);
        this.editable = editable;
    }

    @Override
    protected void convert(ViewHolder holder, DirectSellDetEntity.ImagesBean item, int position) {
        bindImage(holder, item, position);
    }

    protected void bindImage(ViewHolder holder, final DirectSellDetEntity.ImagesBean item, final int position) {
        GlideImageView imageView = holder.getView(R.id.iv_cover);
        ImageView videoView = holder.getView(R.id.iv_isVideo);
        TextView imageTitle = holder.getView(R.id.tv_title);
        TextView edit_tv = holder.getView(R.id.tv_edit);
        // A null or empty explain is written back to the bean as an empty string, so the bean
        // itself is changed, not only the view.
        if (TextUtils.isEmpty(item.getExplain())) {
            item.setExplain("");
        }
        imageTitle.setText(item.getExplain());

        holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setListener supplies a listener; the position passed is
                // the one captured at this bind.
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
     * Public and read by every row's click handler, so replacing it affects rows that are already
     * bound.
     */
    public OnImageDeleteListener listener;

    public void setListener(OnImageDeleteListener listener) {
        this.listener = listener;
    }

    public interface OnImageDeleteListener {
        void onDelete(int position, DirectSellDetEntity.ImagesBean item);
    }
}
