/*
 * Lists the chosen products as thumbnails, each with a delete button. A delete tap calls
 * showIndexData(item, false) on the IndexView listener, the same callback ShareCommodyAdapter's
 * check button uses, so the actual removal and any list update happen in the listener. With no
 * listener set, taps are ignored.
 */
package com.norreza.welfarepur.android.adapter;

import android.content.Context;
import android.view.View;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.view.IndexView;
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShareSelectedAdapter extends CommonAdapter {
    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        bindItem(holder, (IndexDataEntity) o,position);
    }

    public void addData(List<IndexDataEntity> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    IndexView listener;

    public void setListener(IndexView checkListener) {
        this.listener = checkListener;
    }

    /**
     * Clears and delegates to addData, so the swap triggers one full refresh.
     */
    public void replaceData(List<IndexDataEntity> list) {
        this.mDatas.clear();
        this.addData(list);
    }

    public ShareSelectedAdapter(Context context) {
        super(context,R.layout.layout_share_selected_item,new ArrayList<>());
    }

    public void bindItem(ViewHolder holder, final IndexDataEntity item, int position) {
        GlideImageView iv_item = holder.getView(R.id.image_head);
        iv_item.loadImage(item.getPict_url());
        holder.setOnClickListener(R.id.lly_btn_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.showIndexData(item, false);
                }
            }
        });
    }
}
