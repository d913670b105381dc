/*
 * Lists coupon products from a list the caller appends to or replaces. Each row shows an image, a
 * title with an inline logo, prices, sales count, coupon text and, for scores above 1, commission.
 * Tapping the coupon area calls the optional MessageView listener with the item id, and tapping
 * the row opens the detail screen.
 */
package com.norreza.welfarepur.android.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.view.MessageView;
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.norreza.welfarepur.android.ui.taobaoke.CommodyDetailActivity;
import com.norreza.welfarepur.android.utils.LoginHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class VoucherAdapter extends CommonAdapter<IndexDataEntity> {

    MessageView listener;

    public MessageView getListener() {
        return listener;
    }

    public void setListener(MessageView listener) {
        this.listener = listener;
    }

    public void addItems(List<IndexDataEntity> items) {
        mDatas.addAll(items);
        notifyDataSetChanged();
    }

    public void replaceItems(List<IndexDataEntity> items) {
        mDatas.clear();
        addItems(items);
    }

    public VoucherAdapter(Context context) {
        super(context, R.layout.layout_voucher_content_item, new ArrayList<IndexDataEntity>());
    }

    @Override
    protected void convert(ViewHolder holder, IndexDataEntity dataEntity, int position) {
        bindItem(holder, dataEntity, position);
    }

    protected void bindItem(ViewHolder holder, final IndexDataEntity data, int position) {
        GlideImageView imageView = holder.getView(R.id.image_pic);
        imageView.loadImage(data.getPict_url());
        // tv_origin_price carries the final price here and is struck through below, while
        // tv_special_price carries the voucher price.
        holder.setText(R.id.tv_origin_price, String.format("￥%s", data.getZk_final_price()));
        holder.setText(R.id.tv_sale_num,String.format("销量：%s",data.getVolume()));
        holder.setText(R.id.tv_quan,data.getCoupon_info());
        holder.setText(R.id.tv_back_money, String.format("预估佣金：￥%s", data.getCommission_price()));
        holder.setVisible(R.id.tv_back_money, LoginHelper.getScore() > 1);

        TextView tvTitle = holder.getView(R.id.tv_title);
        // The img src is never read: the ImageGetter returns the ic_tmall mipmap for any source,
        // so the title always starts with that image. The title is inserted into the markup as is,
        // so any tags in it are parsed too.
        String brandInfo = "<img src=\"ic_jd_logo.png\"><strong>" + "  " + data.getTitle() + "</strong>";
        //1、获取资源图片
        //2、图片大小取其固有尺寸
        tvTitle.setText(Html.fromHtml(brandInfo, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Resources resources = mContext.getResources();
                Drawable drawable = resources.getDrawable(R.mipmap.ic_tmall);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        }, null));
        TextView tvOriginPrice = holder.getView(R.id.tv_origin_price);
        // setFlags replaces the paint's flags with strike-through and anti-alias only.
        tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.setText(R.id.tv_special_price, String.format("￥%s", data.getVoucher_price()));
        holder.setOnClickListener(R.id.lly_btn_quan, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.showMessage(data.getNum_iid());
                }
            }
        });
        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arguments line up with the prices shown in the row. The voucher price sits
                // where TaoShopAdapter passes its final price, and the final price sits where it
                // passes the reserve price.
                CommodyDetailActivity.start3(mContext, data.getNum_iid(), data.getVoucher_price(),
                        data.getCoupon_info(),data.getZk_final_price(),data.getCommission_price());
            }
        });
    }

}
