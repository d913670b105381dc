/*
 * Lists JD goods rows for an index screen from a list the adapter owns, which starts empty and
 * changes through refreshData and appendData. Each bind puts a logo before the sales text, fills
 * the title, prices and discount, and sets the commission text and share button from login state
 * and score. Coupon and share taps go to an optional PairActionView listener. A row tap opens
 * CommodyDetailActivity with the commission and SKU.
 */
package com.norreza.welfarepur.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.caltezo.util.IntentUtils;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.entity.JDDataEntity;
import com.norreza.welfarepur.android.ui.taobaoke.CommodyDetailActivity;
import com.norreza.welfarepur.android.utils.LoginHelper;
import com.norreza.welfarepur.android.view.PairActionView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class JdIndexAdapter extends CommonAdapter {

    /**
     * Receives both coupon and share taps; while it is null neither button does anything.
     */
    PairActionView jdGoodsListener;

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        bindItem(holder, (JDDataEntity)item, position);
    }

    public void setListener(PairActionView listener) {
        this.jdGoodsListener = listener;
    }

    /**
     * 追加Item
     */
    public void appendData(List<JDDataEntity> list) {
        // Adds to the base adapter's own list in place, then redraws every row.
        this.mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 重置Item
     */
    public void refreshData(List<JDDataEntity> list) {
        // Empties the list before appending, so the new list fully replaces the old rows.
        this.mDatas.clear();
        appendData(list);
    }

    public JdIndexAdapter(Context context) {
        super(context, R.layout.layout_index_item, new ArrayList<JDDataEntity>());
    }

    public void bindItem(ViewHolder holder, JDDataEntity goodEntity, int position) {
        GlideImageView headView = holder.getView(R.id.image_head);
        TextView tv_sale_num = holder.getView(R.id.tv_sale_num);
        // The logo drawable is loaded on each bind. setCompoundDrawablesWithIntrinsicBounds places
        // it to the left of the sales text and sizes it by its intrinsic width and height.
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_jd_logo);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_sale_num.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        holder.setText(R.id.tv_title, goodEntity.getSkuName());
        // The sales text is cleared, so that view shows only the logo.
        holder.setText(R.id.tv_sale_num, "");
        // Both prices go through the special_price and origin_price format resources, so their
        // wording and currency sign are defined there.
        holder.setText(R.id.tv_special_price, mContext.getString(R.string.special_price, goodEntity.getWlPrice_after()));
        holder.setText(R.id.tv_origin_price, mContext.getString(R.string.origin_price, goodEntity.getWlPrice()));
        // %d requires getDiscount to return an integer type; a floating-point value would throw
        // IllegalFormatConversionException.
        holder.setText(R.id.tv_quan, String.format("%d元", goodEntity.getDiscount()));
        TextView originPriceView = holder.getView(R.id.tv_origin_price);

        // The share button appears only for a score above 1.
        holder.setVisible(R.id.image_btn_share, LoginHelper.getScore() > 1);
        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CommodyDetailActivity.class);
                intent.putExtra("wlCommission", goodEntity.getWlCommission());
                intent.putExtra("skuid", goodEntity.getSkuId());
                IntentUtils.startActivity(mContext, intent);
            }
        });
        TextView back_money = holder.getView(R.id.tv_back_money);
        // Logged-out users never see the commission line. Logged-in users see wlCommission first,
        // fall back to commission, and get empty text when both are empty or null. For example, an
        // empty wlCommission with a commission of "3.5" shows 3.5.
        if (LoginHelper.isLoggedIn()) {
            back_money.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(goodEntity.getWlCommission())) {
                back_money.setText("预估佣金：\uffe5" + goodEntity.getWlCommission());
            } else if(!TextUtils.isEmpty(goodEntity.getCommission()))  {
                back_money.setText("预估佣金：\uffe5" + goodEntity.getCommission());
            } else {
                back_money.setText("");
            }
        } else {
            back_money.setVisibility(View.GONE);
        }

        holder.setOnClickListener(R.id.lly_btn_quan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != jdGoodsListener) {
                    jdGoodsListener.showResult(goodEntity.getSkuId(), goodEntity.getCouponList());
                }
            }
        });
        holder.setOnClickListener(R.id.image_btn_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != jdGoodsListener) {
                    jdGoodsListener.showWarning(goodEntity.getSkuId());
                }
            }
        });
        // The strike-through is applied after the listeners are set, using setFlags. That replaces
        // all paint flags, so anti-aliasing is added back.
        originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        headView.loadImage(goodEntity.getPicUrl());
    }
}
