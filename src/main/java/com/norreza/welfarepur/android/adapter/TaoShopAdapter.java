/*
 * Lists flash-sale products from a CommonAdapter-backed list that the caller appends to or
 * replaces. Each row shows price, coupon, sales progress and, for users whose score is above 1,
 * commission. The started flag decides the button label, whether progress is shown and what clicks
 * do. Before the start, every tap shows a toast. After it, the row and the button open the detail
 * screen, and the coupon area calls the MessageView listener.
 */
package com.norreza.welfarepur.android.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.view.MessageView;
import com.norreza.welfarepur.android.entity.TaoShopDataEntity;
import com.norreza.welfarepur.android.ui.taobaoke.CommodyDetailActivity;
import com.norreza.welfarepur.android.utils.LoginHelper;
import com.norreza.welfarepur.android.utils.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TaoShopAdapter extends CommonAdapter<TaoShopDataEntity> {

    MessageView listener;

    /**
     * Read at bind time for labels and visibility, and read again inside the click handlers at
     * click time. Changing it without a rebind therefore changes click behaviour but not how the
     * row looks.
     */
    private boolean started;

    public void setListener(MessageView listener) {
        this.listener = listener;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public void addItems(List<TaoShopDataEntity> items) {
        mDatas.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Clears mDatas and reuses addItems, so a replace causes a single refresh.
     */
    public void replaceItems(List<TaoShopDataEntity> items) {
        mDatas.clear();
        addItems(items);
    }

    public TaoShopAdapter(Context context) {
        super(context, R.layout.layout_tao_shopping_item,new ArrayList<TaoShopDataEntity>());
    }

    @Override
    protected void convert(ViewHolder holder, TaoShopDataEntity dataEntity, int position) {
        bindItem(holder, dataEntity, position);
    }

    protected void bindItem(ViewHolder holder, final TaoShopDataEntity data, int position) {
        final ProgressBar progress = holder.getView(R.id.progress);
        LinearLayout llyProgress = holder.getView(R.id.lly_progress);
        TextView tvSaleNum = holder.getView(R.id.tv_sale_num);
        View btnGo = holder.getView(R.id.btn_go);
        CheckBox cbGo = holder.getView(R.id.cb_go);
        holder.setText(R.id.tv_back_money, String.format("预估佣金：￥%s", data.getCommission_price()));

        holder.setVisible(R.id.tv_back_money, LoginHelper.getScore() > 1);

        progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_horizontal));
        // Worked example: 30 sold of 120 gives 30 * 100.0 / 120 = 25.0, shown as 25%. A null count
        // throws while unboxing, and the catch shows a full bar at 100%. A total of 0 throws
        // nothing: the double division gives Infinity, which casts to Integer.MAX_VALUE, or NaN
        // when sold is also 0, which casts to 0.
        try {
            Integer soldNum = data.getSold_num();
            Integer totalNum = data.getTotal_amount();//总数量
            progress.setMax(totalNum);
            progress.setProgress(soldNum);//已卖出
            holder.setText(R.id.tv_progress, String.valueOf((int) (soldNum * 100.0 / totalNum)) + "%");
        } catch (Exception e) {
            progress.setMax(100);
            progress.setProgress(100);
            holder.setText(R.id.tv_progress, String.valueOf("100" + "%"));
        }
        holder.setText(R.id.tv_title,data.getTitle());
        holder.setText(R.id.tv_quan,data.getCoupon_info());
        holder.setText(R.id.tv_sale_num, String.format("券已领%s", data.getSold_num()));
        GlideImageView heaImg = holder.getView(R.id.image_head);
        heaImg.loadImage(data.getPic_url());
        holder.setText(R.id.tv_special_price, String.format("￥%s", data.getZk_final_price()));
        holder.setText(R.id.tv_origin_price, String.format("￥%s", data.getReserve_price()));
        TextView mOriginPrice = holder.getView(R.id.tv_origin_price);
        // setFlags replaces all of the paint's flags with strike-through plus anti-alias rather
        // than adding to them.
        mOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Both branches set every one of these views, so a recycled row always matches the current
        // flag.
        if (started) {
            holder.setText(R.id.cb_go, "马上抢");
            btnGo.setEnabled(true);
            llyProgress.setVisibility(View.VISIBLE);
            tvSaleNum.setVisibility(View.VISIBLE);
        } else {
            holder.setText(R.id.cb_go, "马上开抢");
            btnGo.setEnabled(false);
            llyProgress.setVisibility(View.INVISIBLE);
            tvSaleNum.setVisibility(View.INVISIBLE);
        }
        cbGo.setChecked(started);
        // The button and the whole row run the same action, and both pass the same five values to
        // CommodyDetailActivity.start3.
        holder.setOnClickListener(R.id.btn_go, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!started) {
                    ToastUtils.showToastText("活动还未开始");
                } else {
                    CommodyDetailActivity.start3(mContext, data.getNum_iid(), data.getZk_final_price(),
                            data.getCoupon_info(),data.getReserve_price(),data.getCommission_price());
                }
            }
        });

        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!started) {
                    ToastUtils.showToastText("活动还未开始");
                } else {
                    CommodyDetailActivity.start3(mContext, data.getNum_iid(), data.getZk_final_price(),
                            data.getCoupon_info(),data.getReserve_price(),data.getCommission_price());
                }
            }
        });

        holder.setOnClickListener(R.id.lly_btn_quan, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!started) {
                    ToastUtils.showToastText("活动还未开始");
                } else {
                    // The listener is optional; with none set, a tap after the start does nothing.
                    if (listener != null) {
                        listener.showMessage(data.getNum_iid());
                    }
                }
            }
        });
    }
}
