/*
 * Binds each product type to a row of the classify layout, showing its name and a check image
 * whose selected state follows the item's isCheck flag.
 */
package com.norreza.welfarepur.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.entity.DirectSellBusinessInfoEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DirectSellClassifyAdapter extends CommonAdapter<DirectSellBusinessInfoEntity.ProductTypeBean> {
    public DirectSellClassifyAdapter(Context context, List<DirectSellBusinessInfoEntity.ProductTypeBean> datas) {
        super(context, R.layout.item_classfy, datas);
    }

    protected void bindItem(ViewHolder holder, DirectSellBusinessInfoEntity.ProductTypeBean data, int item){
        ImageView ivCheck = holder.getView(R.id.iv_check);
        // Selected state is written on every bind, true or false, so a recycled row never shows
        // the previous item's check.
        ivCheck.setSelected(data.isCheck);
        TextView tvName = holder.getView(R.id.tv_name);
        // An empty name clears the previous text on a recycled row.
        if(!TextUtils.isEmpty(data.getType_name())){
            tvName.setText(data.getType_name());
        }else{
            tvName.setText("");
        }
    }

    @Override
    protected void convert(ViewHolder holder, DirectSellBusinessInfoEntity.ProductTypeBean productTypeBean, int position) {
        // convert is the CommonAdapter hook called for each row; the binding itself is done in the
        // protected bindItem, which a subclass may override.
        bindItem(holder, productTypeBean, position);
    }
}
