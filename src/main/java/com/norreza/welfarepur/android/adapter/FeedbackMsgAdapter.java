/*
 * Fills item_feedback_msg rows with a feedback entry's update time, reply, creation time and
 * content; convert forwards to bindFeedback, which looks up the four text views and copies the
 * item's fields into them.
 */
package com.norreza.welfarepur.android.adapter;

import android.content.Context;
import android.widget.TextView;

import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.entity.FeedBackMsgEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class FeedbackMsgAdapter extends CommonAdapter<FeedBackMsgEntity.ItemBean> {
    public FeedbackMsgAdapter(Context context, List<FeedBackMsgEntity.ItemBean> datas) {
        super(context, R.layout.item_feedback_msg, datas);
    }

    @Override
    protected void convert(ViewHolder holder, FeedBackMsgEntity.ItemBean item, int position) {
        bindFeedback(holder, item, position);
    }

    protected void bindFeedback(ViewHolder holder, FeedBackMsgEntity.ItemBean item, int position) {
        TextView tv_item_time = holder.getView(R.id.tv_item_time);
        TextView tv_item_reply = holder.getView(R.id.tv_item_reply);
        TextView tv_item_create_time = holder.getView(R.id.tv_item_create_time);
        TextView tv_item_content = holder.getView(R.id.tv_item_content);
        // With a null item the lookups still run but nothing is set, so the four views keep
        // whatever text the recycled holder showed last.
        if (item != null) {
            tv_item_time.setText(item.getUpdate_time());
            tv_item_reply.setText(item.getReply());
            tv_item_create_time.setText(item.getCreate_time());
            tv_item_content.setText(item.getContent());

        }
    }
}
