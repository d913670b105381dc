/*
 * Binds direct-sell business items into item_direct_main rows: a cover loaded from the item's
 * video URL, the main-business type line, the title, grade details and a recommend badge. convert
 * hands every bind to bindBusiness, which sets each view it touches so recycled rows keep no stale
 * content.
 */
package com.norreza.welfarepur.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.entity.DirectSellProductEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BusinessItemAdapter extends CommonAdapter<DirectSellProductEntity.BusinessItemsBean.ItemsBeanX> {
    public BusinessItemAdapter(Context context, List<DirectSellProductEntity.BusinessItemsBean.ItemsBeanX> datas) {
        super(context, R.layout.item_direct_main, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, DirectSellProductEntity.BusinessItemsBean.ItemsBeanX item, final int position) {
        bindBusiness(holder, item, position);
    }

    protected void bindBusiness(ViewHolder holder, DirectSellProductEntity.BusinessItemsBean.ItemsBeanX item, int position) {
        GlideImageView imageView = holder.getView(R.id.iv_pic);
        ImageView videoView = holder.getView(R.id.iv_recomand);
        // A missing video object or a null URL loads an empty string, so only the video
        // placeholder shows.
        if (item.getVedio() != null && item.getVedio().getUrl() != null) {
            imageView.loadWithPlaceholder(item.getVedio().getUrl(), R.mipmap.ic_video_placehold);
        } else {
            imageView.loadWithPlaceholder("", R.mipmap.ic_video_placehold);
        }

        TextView commodyType = holder.getView(R.id.tv_type);
        TextView typeName = holder.getView(R.id.tv_bussiness);
        typeName.setText("主营:" + item.getTypename());
        TextView videoTitle = holder.getView(R.id.tv_title);
        // Empty titles and grade details are set to empty text rather than skipped, which clears
        // text left by a recycled holder.
        if (!TextUtils.isEmpty(item.getTitle())) {
            videoTitle.setText(item.getTitle());
        } else {
            videoTitle.setText("");
        }
        if (!TextUtils.isEmpty(item.getGrade_details())) {
            commodyType.setText(item.getGrade_details());
        } else {
            commodyType.setText("");
        }

        // Only an is_advice of exactly 1 shows the recommend badge; 0, 2 or any other value hides
        // it with GONE.
        videoView.setVisibility(item.getIs_advice() == 1 ? View.VISIBLE : View.GONE);
    }
}
