/*
 * Renders PDD order records from a caller-supplied list, one ListBean per row. Each row shows the
 * picture, goods name, submit time, order number, status text, order amount and, unless hidden,
 * the user's commission. The hideCommission flag is fixed at construction. Each row's copy button
 * copies the order id and shows a toast.
 */
package com.norreza.welfarepur.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.entity.PddOrderRecordEntity.ListBean;
import com.norreza.welfarepur.android.utils.ClipboardUtils;
import com.norreza.welfarepur.android.utils.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PddOrderRecordAdapter extends CommonAdapter {

    /**
     * Set only through the constructor and applied to every row.
     */
    boolean hideCommission = false;

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        bindItem(holder, (ListBean)item, position);
    }

    public PddOrderRecordAdapter(Context context, List<ListBean> datas, boolean hideCommission) {
        super(context, R.layout.item_order_records, datas);
        this.hideCommission = hideCommission;
    }

    protected void bindItem(ViewHolder holder, ListBean item, int position) {
        GlideImageView imageView = holder.getView(R.id.iv_pic);
        // A null image URL is replaced with an empty string on the bean itself, so binding changes
        // the item.
        if (item.getGood_img() == null) {
            item.setGood_img("");
        }
        imageView.loadImage(item.getGood_img());
        TextView tv_title = holder.getView(R.id.tv_name);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_order_no = holder.getView(R.id.tv_order_no);
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_commiss_price = holder.getView(R.id.tv_commiss_price);
        TextView status = holder.getView(R.id.status);
        // Each field is written in both branches, so recycled rows never keep an earlier order's
        // text; empty or null values leave the view blank.
        if (!TextUtils.isEmpty(item.getGoods_name())) {
            tv_title.setText(item.getGoods_name());
        } else {
            tv_title.setText("");
        }
        if (!TextUtils.isEmpty(item.getOrder_time())) {
            tv_time.setText("订单提交时间:" + item.getOrder_time());
        } else {
            tv_time.setText("");
        }
        // Unlike the JD records, the order id is checked here, so an empty id gives a blank line
        // instead of a bare label.
        if (!TextUtils.isEmpty(item.getOrder_id())) {
            tv_order_no.setText("订单号:" + item.getOrder_id());
        } else {
            tv_order_no.setText("");
        }
        if (!TextUtils.isEmpty(item.getOrder_status_str())) {
            status.setText(item.getOrder_status_str());
        } else {
            status.setText("");
        }
        if (!TextUtils.isEmpty(item.getOrder_amount())) {
            tv_price.setText("\u00a5" + item.getOrder_amount());
        } else {
            tv_price.setText("");
        }
        // Visibility is set both ways because views are recycled between rows.
        if (hideCommission) {
            tv_commiss_price.setVisibility(View.GONE);
        } else {
            tv_commiss_price.setVisibility(View.VISIBLE);
            tv_commiss_price.setText("预估佣金：\u00a5" + item.getCommission_user());
        }

        holder.getView(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appending "" turns the order id into a String before it is copied.
                ClipboardUtils.copyText(mContext, item.getOrder_id()+"");
                ToastUtils.showToastText("复制成功");
            }
        });
    }

}
