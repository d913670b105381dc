package com.norreza.welfarepur.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.entity.MyPutForwardListEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class WithdrawRecordAdapter extends CommonAdapter<MyPutForwardListEntity.ListBean> {
    public WithdrawRecordAdapter(Context context, List<MyPutForwardListEntity.ListBean> datas) {
        super(context, R.layout.item_with_draw, datas);
    }

    protected void bindWithdrawRecord(ViewHolder holder, MyPutForwardListEntity.ListBean listBean, int position){
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvStatus = holder.getView(R.id.tv_status);
        TextView tvTypeStr = holder.getView(R.id.tv_type_str);
        // An empty amount or time is written as empty text, so a recycled row never keeps the
        // previous record's values.
        if (!TextUtils.isEmpty(listBean.getAmount())) {
            tvPrice.setText("¥" + listBean.getAmount());
        } else {
            tvPrice.setText("");
        }
        if(!TextUtils.isEmpty(listBean.getCreate_time())){
            tvTime.setText(listBean.getCreate_time());
        } else {
            tvTime.setText("");
        }
        // Only channel 1 gets the first label. Every other value, unknown ones included, gets the
        // second.
        tvStatus.setText(listBean.getChannel() == 1 ? "转入支付宝" : "转入微信");
        // A null type is written as empty text, so like amount and time it never keeps a
        // previous row's text.
        tvTypeStr.setText(listBean.getType_str() == null ? "" : listBean.getType_str());
    }

    @Override
    protected void convert(ViewHolder holder, MyPutForwardListEntity.ListBean listBean, int position) {
        bindWithdrawRecord(holder, listBean, position);
    }
}
