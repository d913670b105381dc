/*
 * Shows a ranking list in which each row has a user's avatar and name, an order count and a
 * commission sum. The first three positions show the ic_rank1 to ic_rank3 images instead of a
 * number. Every later row shows its one-based rank as text, so the caller's list order is the
 * ranking.
 */
package com.norreza.welfarepur.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.entity.SevenDaysRankEntity.ListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RankAdapter extends CommonAdapter {
    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        bindItem(holder, (ListBean)item, position);
    }

    public RankAdapter(Context context, List datas) {
        super(context, R.layout.item_rank_list, datas);
    }

    protected void bindItem(ViewHolder holder, ListBean item, int position) {
        GlideImageView pic_view = holder.getView(R.id.iv_pic);
        TextView nickname = holder.getView(R.id.tv_nick_name);
        TextView order_num = holder.getView(R.id.tv_order_num);
        TextView commission_sum = holder.getView(R.id.tv_commiss_amount);

        // Avatar and name are reset on every bind because rows are recycled.
        nickname.setText("");
        // The avatar is loaded in both branches; a missing users object loads a null URL with the
        // placeholder, so a recycled row drops the previous avatar.
        if (item.getUsers() != null) {
            pic_view.loadWithPlaceholder(item.getUsers().getAvatar(), R.mipmap.ic_default_avatar);
            // An empty username keeps the blank text set above.
            if (!TextUtils.isEmpty(item.getUsers().getUsername())) {
                nickname.setText(item.getUsers().getUsername());
            }
        } else {
            pic_view.loadWithPlaceholder(null, R.mipmap.ic_default_avatar);
        }
        // Order count and commission sum are appended without checks, so a null value shows as the
        // text null.
        order_num.setText("订单数:" + item.getOrder_count());
        commission_sum.setText("预计抽佣:\uffe5" + item.getCommission_sum());
        ImageView iv_rank = holder.getView(R.id.iv_rank);
        TextView tv_rank = holder.getView(R.id.tv_rank);
        // Visibility is set both ways for recycled rows. For example, position 0 shows ic_rank1
        // and hides the text, while position 3 hides the image and shows "4".
        if (position < 3) {
            iv_rank.setVisibility(View.VISIBLE);
            tv_rank.setVisibility(View.GONE);
            switch (position) {
                case 0:
                    iv_rank.setBackgroundResource(R.mipmap.ic_rank1);
                    break;
                case 1:
                    iv_rank.setBackgroundResource(R.mipmap.ic_rank2);
                    break;
                case 2:
                    iv_rank.setBackgroundResource(R.mipmap.ic_rank3);
                    break;
                default:
                    break;
            }
        } else {
            iv_rank.setVisibility(View.GONE);
            tv_rank.setVisibility(View.VISIBLE);
            tv_rank.setText(String.valueOf(position + 1));
        }
    }
}
