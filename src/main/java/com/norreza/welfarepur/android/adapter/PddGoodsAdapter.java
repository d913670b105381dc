/*
 * Lists PDD goods, held as IndexDataEntity, from a list the adapter owns and fills through
 * refreshData and appendData. Each bind shows the picture, a struck-through original price, sales,
 * coupon text, a commission line gated on score, the voucher price, and a bold title led by a
 * logo. A coupon tap sends the item's num_iid and an empty string to an optional PairView
 * listener. A row tap opens CommodyDetailActivity carrying the whole item as the "pdd_data" extra.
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
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.norreza.welfarepur.android.ui.search.SearchResultActivity;
import com.norreza.welfarepur.android.ui.taobaoke.CommodyDetailActivity;
import com.norreza.welfarepur.android.utils.LoginHelper;
import com.norreza.welfarepur.android.view.PairView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PddGoodsAdapter extends CommonAdapter  {

    /**
     * Optional receiver for coupon-area taps; while it is null those taps do nothing.
     */
    PairView pddListener;

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        bindItem(holder, (IndexDataEntity)item, position);
    }

    public void setListener(PairView listener) {
        this.pddListener = listener;
    }

    public void setSearchResultActivity(SearchResultActivity searchResultActivity) {

    }

    /**
     * 追加Item
     */
    public void appendData(List<IndexDataEntity> list) {
        // Adds to the base adapter's list in place and redraws all rows.
        this.mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 重置Item
     */
    public void refreshData(List<IndexDataEntity> list) {
        // Empties the list first, so the given list replaces every existing row.
        this.mDatas.clear();
        appendData(list);
    }

    public PddGoodsAdapter(Context context) {
        super(context, R.layout.layout_voucher_content_item, new ArrayList<IndexDataEntity>());
    }

    protected void bindItem(ViewHolder holder, IndexDataEntity item, int position) {
        GlideImageView imageView = holder.getView(R.id.image_pic);
        imageView.loadImage(item.getPict_url());

        // The original price comes from zk_final_price, and the special price set further down
        // comes from voucher_price.
        holder.setText(R.id.tv_origin_price, String.format("\uffe5%s", item.getZk_final_price()));
        holder.setText(R.id.tv_sale_num, String.format("销量：%s", item.getVolume()));
        holder.setText(R.id.tv_quan, item.getCoupon_info());

        TextView tv_title = holder.getView(R.id.tv_title);

        holder.setText(R.id.tv_back_money, String.format("预估佣金：\uffe5%s", item.getCommission_price()));
        // The commission line shows only when the score is above 1.
        holder.setVisible(R.id.tv_back_money, LoginHelper.getScore() > 1);
        //设置标题
        Spanned html = Html.fromHtml("<img src=\"ic_pdd_logo.png\"><strong>  " + item.getTitle() + "</strong>", new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                //返回drawable对象
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_pdd_logo);
                // Html draws an inline image only with non-empty bounds, so the logo gets its
                // intrinsic size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        }, null);
        tv_title.setText(html);

        TextView originPriceView = holder.getView(R.id.tv_origin_price);
        // setFlags replaces all paint flags, so anti-aliasing is set together with the
        // strike-through.
        originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.setText(R.id.tv_special_price, String.format("\uffe5%s", item.getVoucher_price()));

        holder.setOnClickListener(R.id.lly_btn_quan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != pddListener) {
                    // Unlike the JD adapter, no coupon list is passed; the second argument is
                    // always an empty string.
                    pddListener.showResult(item.getNum_iid(), "");
                }
            }
        });
        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CommodyDetailActivity.class);
                // putExtra accepts the entity only if IndexDataEntity is Serializable or
                // Parcelable, so that type must remain one of them.
                intent.putExtra("pdd_data", item);
                IntentUtils.startActivity(mContext, intent);
            }
        });
    }

}
