/*
 * Shows JD goods entries from a list the adapter owns, which starts empty and is filled through
 * refreshData and extended through appendData. Each bind loads the picture, writes the original
 * and after-discount prices, the coupon text and an estimated share commission, and builds a bold
 * title led by a logo image. Tapping the coupon area passes the SKU and its coupon list to the
 * PairView listener when one is set. Tapping the row opens CommodyDetailActivity with the SKU and
 * commission as extras.
 */
package com.norreza.welfarepur.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.caltezo.util.IntentUtils;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.entity.JDDataEntity;
import com.norreza.welfarepur.android.ui.taobaoke.CommodyDetailActivity;
import com.norreza.welfarepur.android.utils.LoginHelper;
import com.norreza.welfarepur.android.view.PairView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class JdGoodsAdapter extends CommonAdapter {

    /**
     * Optional receiver for coupon-area taps; while it is null those taps do nothing.
     */
    PairView listener;

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        bindItem(holder, (JDDataEntity) item, position);
    }

    public void setListener(PairView listener) {
        this.listener = listener;
    }

    /**
     * 追加Item
     */
    public void appendData(List<JDDataEntity> list) {
        // Adds to mDatas in place, so the base adapter keeps working on the same list instance it
        // was built with.
        this.mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 重置Item
     */
    public void refreshData(List<JDDataEntity> list) {
        // Clearing before appending lets the single notifyDataSetChanged in appendData cover both
        // steps; an empty list leaves the adapter with no rows.
        this.mDatas.clear();
        appendData(list);
    }

    public JdGoodsAdapter(Context context) {
        super(context, R.layout.layout_voucher_content_item, new ArrayList<JDDataEntity>());
    }

    protected void bindItem(ViewHolder holder, JDDataEntity item, int position) {
        GlideImageView imageView = holder.getView(R.id.image_pic);
        imageView.loadImage(item.getPicUrl());

        holder.setText(R.id.tv_origin_price, String.format("\uffe5%s", item.getWlPrice()));
        holder.setText(R.id.tv_sale_num, String.format("销量%d", item.getSales()));
        // The sales text is written but then hidden on every bind, so it never shows in this
        // layout.
        holder.setVisible(R.id.tv_sale_num, false);
        holder.setText(R.id.tv_quan, item.getDiscountString());

        // The title is parsed from HTML. The getter below ignores the img source name and always
        // returns the JD logo, and the SKU name is wrapped in strong so it renders bold. The name
        // is inserted as is, so any HTML characters in it are parsed as markup.
        TextView tv_title = holder.getView(R.id.tv_title);
        //设置标题
        Spanned html = Html.fromHtml("<img src=\"ic_jd_logo.png\"><strong>  " + item.getSkuName() + "</strong>", new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                //返回drawable对象
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_jd_logo);
                // Html draws an inline image only with non-empty bounds, so the logo is given its
                // own intrinsic size here.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        }, null);
        tv_title.setText(html);

        holder.setText(R.id.tv_back_money, String.format("预估分享赚：\uffe5%s", item.getWlCommission()));

        // The commission line shows only when the score is above 1. For example, a score of 2
        // shows it and a score of 1 hides it.
        holder.setVisible(R.id.tv_back_money, LoginHelper.getScore() > 1);

        TextView originPriceView = holder.getView(R.id.tv_origin_price);
        // setFlags replaces every paint flag, so anti-aliasing is set again alongside the
        // strike-through. Doing it on every bind keeps recycled views consistent.
        originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.setText(R.id.tv_special_price, String.format("\uffe5%s", item.getWlPrice_after()));

        holder.setOnClickListener(R.id.lly_btn_quan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // The item is captured when the row is bound. Rebinding a recycled row
                    // installs a new listener, so a tap always acts on the row's current item.
                    listener.showResult(item.getSkuId(), item.getCouponList());
                }
            }
        });

        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the Context given to the constructor to start the detail screen, passing
                // the SKU id and commission under the keys "skuid" and "wlCommission".
                Intent intent = new Intent(mContext, CommodyDetailActivity.class);
                intent.putExtra("skuid", item.getSkuId());
                intent.putExtra("wlCommission", item.getWlCommission());
                IntentUtils.startActivity(mContext, intent);
            }
        });
    }
}
