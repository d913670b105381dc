/*
 * Binds product entries into a list whose rows can show a check column, with the selection held
 * outside the adapter. The caller supplies the chosen entries through setCheckedItems, and each
 * bind marks a row's box by matching num_iid against that list. The adapter sets the box only in
 * bindItem. A tap on the check button passes the item and the negated displayed state to the
 * IndexView listener and changes nothing locally, so the box moves only when a new checked list
 * comes back through setCheckedItems.
 */
package com.norreza.welfarepur.android.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.view.IndexView;
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.norreza.welfarepur.android.ui.taobaoke.CommodyDetailActivity;
import com.norreza.welfarepur.android.utils.LoginHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShareCommodyAdapter extends CommonAdapter {
    /**
     * Applies to every row at once. The setter rebinds the whole list so each row shows or hides
     * its check area.
     */
    private boolean selectMode;
    private IndexView checkListener;
    /**
     * Entries are matched by num_iid, not by identity. setCheckedItems stores the caller's list
     * reference itself.
     */
    private List<IndexDataEntity> checkedItems = new ArrayList<>();

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        bindItem(holder, (IndexDataEntity) o,position);
    }

    public IndexView getCheckListener() {
        return checkListener;
    }

    public void setCheckListener(IndexView checkListener) {
        this.checkListener = checkListener;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows and refreshes the whole list rather than the inserted range.
     */
    public void addData(List<IndexDataEntity> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Clearing first and then delegating to addData gives a single refresh for the swap.
     */
    public void replaceData(List<IndexDataEntity> list) {
        this.mDatas.clear();
        this.addData(list);
    }

    public ShareCommodyAdapter(Context context) {
        // Starts with an empty list owned by the adapter; every later change goes through addData
        // or replaceData.
        super(context, R.layout.layout_share_commody_item, new ArrayList<>());
    }

    public void bindItem(ViewHolder holder, final IndexDataEntity item,int position) {
        final CheckBox mCheckBox = holder.getView(R.id.cb_check);
        View rly_btn_check = holder.getView(R.id.rly_btn_check);
        View btn_check = holder.getView(R.id.btn_check);
        if (selectMode) {
            rly_btn_check.setVisibility(View.VISIBLE);
        } else {
            rly_btn_check.setVisibility(View.GONE);
        }
        // Linear scan on every bind. Each entry in checkedItems needs a non-null num_iid, because
        // equals is called on it.
        boolean isChecked = false;
        for (IndexDataEntity entity : checkedItems) {
            if(entity.getNum_iid().equals(item.getNum_iid())) {
                isChecked= true;
                break;
            }
        }
        mCheckBox.setChecked(isChecked);
        holder.setText(R.id.tv_title,item.getTitle());
        holder.setText(R.id.tv_sale_num, mContext.getString(R.string.sale_num,item.getVolume()));
        holder.setText(R.id.tv_special_price,mContext.getString(R.string.special_price,item.getVoucher_price()));
        holder.setText(R.id.tv_origin_price,String.format("￥%s",item.getZk_final_price()));
        holder.setText(R.id.tv_quan,item.getCoupon_info());
        holder.setText(R.id.tv_back_money,String.format("预估佣金：￥%s",item.getCommission_price()));
        // The commission line shows only when the score is above 1: a score of 1 hides it, and a
        // score of 2 shows it.
        holder.setVisible(R.id.tv_back_money, LoginHelper.getScore() > 1);
        GlideImageView imageView = holder.getView(R.id.image_head);
        imageView.loadImage(item.getPict_url());
        TextView tv_origin_price = holder.getView(R.id.tv_origin_price);
        // setFlags replaces the paint's existing flags with exactly these two, rather than adding
        // to them.
        tv_origin_price.getPaint().setFlags(Paint .STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommodyDetailActivity.start3(mContext, item.getNum_iid(), item.getVoucher_price(), item.getCoupon_info(), item.getZk_final_price(), item.getCommission_price());
            }
        });
        // Hands only the item's num_iid to the listener's showError. With no listener set, the tap
        // does nothing.
        holder.setOnClickListener(R.id.lly_btn_quan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkListener != null) {
                    checkListener.showError(item.getNum_iid());
                }
            }
        });
        // Sends the opposite of what the box currently shows: an unchecked box reports true and a
        // checked one reports false.
        btn_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkListener != null) {
                    checkListener.showIndexData(item, !mCheckBox.isChecked());
                }
            }
        });
    }

    public void setCheckedItems(List<IndexDataEntity> checkedItems) {
        this.checkedItems = checkedItems;
        this.notifyDataSetChanged();
    }
}
