/*
 * Binds one shop's coupon products into the horizontal row that SuperCouponShopAdapter nests in
 * each shop card. Each cell shows the picture, the voucher price and the struck-through original
 * price. A tap opens the product detail screen with the same arguments ShareCommodyAdapter passes.
 */
package com.norreza.welfarepur.android.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.entity.SuperCouponEntity;
import com.norreza.welfarepur.android.ui.taobaoke.CommodyDetailActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SuperCouponItemAdapter extends CommonAdapter {
    @Override
    protected void convert(ViewHolder holder, Object o, int position) {
        bindItem(holder, (SuperCouponEntity.ItemBeanX.ItemBean) o, position);
    }

    /**
     * Clears and delegates to addData, so the swap triggers one full refresh.
     */
    public void replaceData(List<SuperCouponEntity.ItemBeanX.ItemBean> list) {
        this.mDatas.clear();
        this.addData(list);
    }

    public void addData(List<SuperCouponEntity.ItemBeanX.ItemBean> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public SuperCouponItemAdapter(Context context) {
        super(context, R.layout.layout_super_item, new ArrayList<>());
    }

    protected void bindItem(ViewHolder holder, final SuperCouponEntity.ItemBeanX.ItemBean item, int position) {
        GlideImageView iv_pic_item = holder.getView(R.id.image_pic_item);
        iv_pic_item.loadImage(item.getPict_url());
        // Formats with %s, so a voucher price of 9.9 shows as "￥9.9". A null value prints as
        // "null".
        holder.setText(R.id.tv_final_price, String.format("￥%s", item.getVoucher_price()));
        TextView tv_origin_price = holder.getView(R.id.tv_origin_price);
        // setFlags replaces the paint's flags with strike-through plus anti-alias, and it is
        // reapplied on each bind.
        tv_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_origin_price.setText(String.format("￥%s", item.getZk_final_price()));
        // Sends the item's id, voucher price, coupon info, original price and commission to the
        // detail screen.
        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommodyDetailActivity.start3(mContext, item.getNum_iid(), item.getVoucher_price(), item.getCoupon_info(), item.getZk_final_price(), item.getCommission_price());
            }
        });
    }
}
