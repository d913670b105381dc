/*
 * Shows recommended Tmall goods, held as IndexDataEntity, from a list the adapter owns and fills
 * through refreshData and appendData. Each bind builds a bold title led by a logo, sets sales,
 * special price and coupon text, shows share money and a divider only for a score of at least 2,
 * and strikes through the original price. A row tap opens CommodyDetailActivity through start3
 * with the item's fields. The coupon and share taps act only when a MessageView listener is set.
 */
package com.norreza.welfarepur.android.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.norreza.welfarepur.android.ui.share.SingleShareActivity;
import com.norreza.welfarepur.android.ui.taobaoke.CommodyDetailActivity;
import com.norreza.welfarepur.android.utils.LoginHelper;
import com.norreza.welfarepur.android.view.MessageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TmallRecommendAdapter extends CommonAdapter {
    /**
     * When this is null, both the coupon and the share buttons do nothing.
     */
    MessageView tmallListener;

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        bindItem(holder, (IndexDataEntity)item, position);
    }

    public void setListener(MessageView listener) {
        this.tmallListener = listener;
    }

    /**
     * 追加Item
     */
    public void appendData(List<IndexDataEntity> list) {
        // Adds to the base adapter's list in place and redraws every row.
        this.mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 重置Item
     */
    public void refreshData(List<IndexDataEntity> list) {
        // Empties the list first, so the given list replaces all rows.
        this.mDatas.clear();
        appendData(list);
    }

    public TmallRecommendAdapter(Context mContext) {
        super(mContext, R.layout.layout_official_rcm_item, new ArrayList<IndexDataEntity>());
    }


    public void bindItem(ViewHolder holder, IndexDataEntity goodEntity, int position) {
        GlideImageView headView = holder.getView(R.id.image_head);
        // The getter ignores the img source name and always returns the Tmall logo at its
        // intrinsic size. The title is inserted as is, so HTML characters in it are parsed as
        // markup.
        TextView tv_title = holder.getView(R.id.tv_title);
        //设置标题
        Spanned html = Html.fromHtml("<img src=\"ic_tmall.png\"><strong>  " + goodEntity.getTitle() + "</strong>", new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                //返回drawable对象
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_tmall);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        }, null);
        tv_title.setText(html);
        // Sales and special price go through the sale_num and special_price format resources.
        holder.setText(R.id.tv_sale_num, mContext.getString(R.string.sale_num, goodEntity.getVolume()));
        holder.setText(R.id.tv_special_price, mContext.getString(R.string.special_price, goodEntity.getVoucher_price()));
        holder.setText(R.id.tv_quan, goodEntity.getCoupon_info());

        TextView tv_share_money = holder.getView(R.id.tv_share_money);
        View view_line = holder.getView(R.id.line);

        // A score below 2 hides both the share money and its divider. For example, a score of 1
        // hides them and a score of 2 shows the commission. The text is written only in the
        // visible branch.
        if (LoginHelper.getScore() < 2) {
            tv_share_money.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        } else {
            tv_share_money.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_share_money, String.format("分享赚\uffe5%s", goodEntity.getCommission_price()));
        }
        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // start3 receives num_iid, voucher price, coupon info, original price and
                // commission as separate arguments, so their order must match its parameters.
                CommodyDetailActivity.start3(mContext, goodEntity.getNum_iid(), goodEntity.getVoucher_price(), goodEntity.getCoupon_info(), goodEntity.getZk_final_price(), goodEntity.getCommission_price());
            }
        });

        holder.setOnClickListener(R.id.lly_btn_quan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != tmallListener) {
                    tmallListener.showMessage(goodEntity.getNum_iid());
                }
            }
        });
        holder.setOnClickListener(R.id.btn_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != tmallListener) {
                    // The share screen opens only when a listener is set, but the listener itself
                    // is not called; only num_iid is passed.
                    SingleShareActivity.start(mContext, goodEntity.getNum_iid());
                }
            }
        });

        TextView tv_origin_price = holder.getView(R.id.tv_origin_price);
        // setFlags replaces all paint flags, so anti-aliasing is set along with the
        // strike-through.
        tv_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_origin_price.setText(String.format("\uffe5%s", goodEntity.getZk_final_price()));
        // The picture loads after all text and listeners are set.
        headView.loadImage(goodEntity.getPict_url());
    }
}
