/*
 * Shows detail images in item_det_video rows: each cover loads from the bean URL with the app logo
 * as placeholder, and a video marker is toggled from the bean's video flag, with convert simply
 * forwarding to bindVideo.
 */
package com.norreza.welfarepur.android.adapter;

import android.content.Context;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.entity.DirectSellDetEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DetailVideoAdapter extends CommonAdapter<DirectSellDetEntity.ImagesBean> {
    public DetailVideoAdapter(Context context, List<DirectSellDetEntity.ImagesBean> datas) {
        super(context, R.layout.item_det_video, datas);
    }

    @Override
    protected void convert(ViewHolder holder, DirectSellDetEntity.ImagesBean item, int position) {
        bindVideo(holder, item, position);
    }

    protected void bindVideo(ViewHolder holder, DirectSellDetEntity.ImagesBean item, int position) {
        GlideImageView imageView = holder.getView(R.id.iv_cover);
        // A null URL loads nothing, and the placeholder shows.
        if(item.getUrl()!=null){
            imageView.loadWithPlaceholder(item.getUrl(),R.mipmap.ic_logo);
        }else{
            imageView.loadWithPlaceholder("",R.mipmap.ic_logo);
        }
        // Visibility is set from isVideo on every bind, so a recycled row never keeps a marker
        // from an earlier video item.
        holder.setVisible(R.id.iv_isVideo,item.isVideo());

    }
}
