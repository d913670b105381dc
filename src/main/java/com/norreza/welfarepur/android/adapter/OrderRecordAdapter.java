/*
 * Binds each order record to a row showing the product image, name, submission time, order number,
 * status, price and, unless hidden, the estimated commission. A copy button on each row puts the
 * order id on the clipboard and shows a toast. Whether commission is hidden is fixed when the
 * adapter is built.
 */
package com.norreza.welfarepur.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.entity.TaobaoOrderListEntity;
import com.norreza.welfarepur.android.utils.ClipboardUtils;
import com.norreza.welfarepur.android.utils.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class OrderRecordAdapter extends CommonAdapter<TaobaoOrderListEntity.ListBean>{

    private boolean hideCommission = false;

    public OrderRecordAdapter(Context context, List<TaobaoOrderListEntity.ListBean> datas, boolean hideCommission) {
        super(context, R.layout.item_order_records, datas);
        this.hideCommission = hideCommission;
    }

    protected void bindOrderRecord(ViewHolder holder, final TaobaoOrderListEntity.ListBean listBean, int position){
        GlideImageView ivPic = holder.getView(R.id.iv_pic);
        // A null image URL is replaced by an empty string and stored back into the bean, so the
        // item itself is changed before loadImage is called.
        if(listBean.getGood_img() == null){
            listBean.setGood_img("");
        }
        ivPic.loadImage(listBean.getGood_img());
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvOrderNo = holder.getView(R.id.tv_order_no);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvCommissPrice = holder.getView(R.id.tv_commiss_price);
        TextView tvStatus = holder.getView(R.id.status);
        tvName.setText("");
        tvTime.setText("");
        tvOrderNo.setText("");
        tvStatus.setText("");
        tvPrice.setText("");
        // The views are cleared first, so an empty field leaves its view blank rather than
        // showing text from the previous item on a recycled row.
        if (!TextUtils.isEmpty(listBean.getGoods_name())) {
            tvName.setText(listBean.getGoods_name() );
        }
        if (!TextUtils.isEmpty(listBean.getOrder_time())) {
            tvTime.setText("订单提交时间:" + listBean.getOrder_time());
        }
        if (!TextUtils.isEmpty(listBean.getOrder_id())) {
            tvOrderNo.setText("订单号:" + listBean.getOrder_id() );
        }

        if (!TextUtils.isEmpty(listBean.getOrder_status_str())) {
            tvStatus.setText(listBean.getOrder_status_str());
        }

        if (!TextUtils.isEmpty(listBean.getCos_price())) {
            tvPrice.setText("¥" + listBean.getCos_price());
        }

        // Visibility is set in both branches because rows are recycled. The commission is appended
        // without an empty check, so a value of 12.5 shows after the label as ¥12.5.
        if(hideCommission){
            tvCommissPrice.setVisibility(View.GONE);
        }else {
            tvCommissPrice.setVisibility(View.VISIBLE);
            tvCommissPrice.setText("预估佣金：¥" + listBean.getCommission_user());
        }


        // A new listener is set on every bind, so it always copies the id of the item now shown in
        // the row, not one from an earlier bind. The empty-string prefix turns the id into a
        // String.
        holder.getView(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtils.copyText(mContext,""+listBean.getOrder_id());

                ToastUtils.showToastText( "复制成功");
            }
        });


    }



    @Override
    protected void convert(ViewHolder holder, TaobaoOrderListEntity.ListBean listBean, int position) {
        bindOrderRecord(holder, listBean, position);
    }
}
