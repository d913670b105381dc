/*
 * Binds product entries into layout_index_item rows with title, sales, special and original
 * prices, a coupon label and a commission line, then wires taps to a detail screen, a coupon
 * callback and a share screen. The adapter owns its list: addItems appends and refreshes, while
 * replaceItems clears and then appends through addItems. pddMode and the MessageView listener are
 * read when a row is bound or tapped, so changing them takes effect on the next bind or tap.
 */
package com.norreza.welfarepur.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.caltezo.util.IntentUtils;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.view.MessageView;
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.norreza.welfarepur.android.ui.share.SingleShareActivity;
import com.norreza.welfarepur.android.ui.taobaoke.CommodyDetailActivity;
import com.norreza.welfarepur.android.utils.LoginHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Product list adapter that starts from an empty list. pddMode picks the badge drawable and which
 * detail screen or share a tap opens.
 */
public class IndexItemAdapter extends CommonAdapter<IndexDataEntity> {

    boolean pddMode;
    MessageView listener;
    int selectedIndex;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setPddMode(boolean pddMode) {
        this.pddMode = pddMode;
    }

    public void setListener(MessageView listener) {
        this.listener = listener;
    }

    /**
     * notifyDataSetChanged refreshes the whole list even when only a few items are appended.
     */
    public void addItems(List<IndexDataEntity> items) {
        mDatas.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Clearing first and then reusing addItems gives one refresh, after the list holds only the
     * new items.
     */
    public void replaceItems(List<IndexDataEntity> items) {
        mDatas.clear();
        addItems(items);
    }

    public IndexItemAdapter(Context context) {
        super(context, R.layout.layout_index_item, new ArrayList<IndexDataEntity>());
    }

    @Override
    public void convert(ViewHolder holder, IndexDataEntity item, int position) {
        bindItem(holder, item, position);
    }

    public void bindItem(ViewHolder holder, final IndexDataEntity data, int position) {
        GlideImageView imageView = holder.getView(R.id.image_head);
        holder.setText(R.id.tv_title, data.getTitle());
        holder.setText(R.id.tv_sale_num, mContext.getString(R.string.sale_num, data.getVolume()));
        holder.setText(R.id.tv_special_price, mContext.getString(R.string.special_price, data.getVoucher_price()));
        holder.setText(R.id.tv_origin_price, mContext.getString(R.string.origin_price, data.getZk_final_price()));
        holder.setText(R.id.tv_back_money, String.format("预估佣金：￥%s", data.getCommission_price()));
        // Commission and the share button appear only when LoginHelper.getScore() exceeds 1, e.g.
        // a score of 1 hides both and 2 shows both.
        holder.setVisible(R.id.tv_back_money, LoginHelper.getScore() > 1);
        holder.setText(R.id.tv_quan, data.getCoupon_info());
        holder.setVisible(R.id.image_btn_share, LoginHelper.getScore() > 1);

        final TextView tv_origin_price = holder.getView(R.id.tv_origin_price);
        TextView tv_sale_num = holder.getView(R.id.tv_sale_num);
        // pddMode picks the badge drawn to the left of the sales count, and the drawable is set
        // again on each bind so a recycled row shows the current mode's badge.
        if (pddMode) {
            // 设置拼多多图片
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_pdd_logo);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_sale_num.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            // 设置天猫图片
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_tmall);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_sale_num.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In pdd mode the whole entity travels as the pdd_data extra; otherwise only the
                // id, prices, coupon text and commission are passed to start3.
                if (pddMode) {
                    Intent intent = new Intent(mContext, CommodyDetailActivity.class);
                    intent.putExtra("pdd_data", data);
                    IntentUtils.startActivity(mContext, intent);
                } else {
                    CommodyDetailActivity.start3(mContext,
                            data.getNum_iid(),
                            data.getVoucher_price(),
                            data.getCoupon_info(),
                            data.getZk_final_price(),
                            data.getCommission_price());
                }
            }
        });
        holder.setOnClickListener(R.id.lly_btn_quan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coupon area reports the item's num_iid to the MessageView and does nothing
                // when no listener is set.
                if (listener != null) {
                    listener.showMessage(data.getNum_iid());
                }
            }
        });
        holder.setOnClickListener(R.id.image_btn_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing starts only when a listener is set; pdd mode passes the id, the value 2
                // and the coupon text, while the other mode passes title, id, prices, coupon and
                // picture URL.
                if (listener != null) {
                    if (pddMode) SingleShareActivity.startWithCoupon(mContext, data.getNum_iid(), 2, data.getCoupon_info());
                    else SingleShareActivity.startWithPrices(mContext,
                            data.getTitle(),
                            data.getNum_iid(),
                            data.getVoucher_price(),
                            data.getCoupon_info(),
                            data.getZk_final_price(),
                            data.getCommission_price(),
                            data.getPict_url());
                }

            }
        });
        // setFlags replaces the paint's flags with strike-through plus anti-aliasing, so the
        // original price is drawn crossed out on every bind.
        tv_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        imageView.loadImage(data.getPict_url());
    }

}
