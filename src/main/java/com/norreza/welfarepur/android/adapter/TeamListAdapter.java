/*
 * Binds team members into item_group_list rows with an avatar, username, join time, level tag and,
 * for lower levels, the parent's username. The isTopLevel flag, set in the constructor, decides
 * for every row whether the parent column can appear.
 */
package com.norreza.welfarepur.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.entity.TeamsEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TeamListAdapter extends CommonAdapter<TeamsEntity.ListBean>{

    private boolean isTopLevel = true;

    public TeamListAdapter(Context context, boolean isTopLevel, List<TeamsEntity.ListBean> datas) {
        super(context, R.layout.item_group_list, datas);
        this.isTopLevel = isTopLevel;
    }

    @Override
    protected void convert(ViewHolder holder, TeamsEntity.ListBean item, int position) {
        bindMember(holder,item,position);
    }

    protected void bindMember(ViewHolder holder, TeamsEntity.ListBean item, int position){
        GlideImageView iv_pic = holder.getView(R.id.iv_pic);
        // A null avatar is written back to the bean as an empty string, so the load falls through
        // to the default-avatar placeholder.
        if(item.getAvatar() == null){
            item.setAvatar("");
        }
        iv_pic.loadWithPlaceholder(item.getAvatar(),R.mipmap.ic_default_avatar);
        TextView tv_nick_name= holder.getView(R.id.tv_nick_name);
        TextView tv_top_level_name= holder.getView(R.id.tv_top_level_name);
        TextView tv_time= holder.getView(R.id.tv_time);
        TextView tv_type= holder.getView(R.id.tv_type);
        if(!TextUtils.isEmpty(item.getUsername())){
            tv_nick_name.setText(item.getUsername());
        }else{
            tv_nick_name.setText("");
        }
        if(!TextUtils.isEmpty(item.getCreate_time())){
            tv_time.setText(item.getCreate_time());
        }else{
            tv_time.setText("");
        }
        // The level tag is hidden with GONE when its text is empty, so the row closes up that
        // space instead of showing a blank tag.
        if(!TextUtils.isEmpty(item.getUser_level_str())){
            tv_type.setVisibility(View.VISIBLE);
            tv_type.setText(item.getUser_level_str());
        } else {
            tv_type.setVisibility(View.GONE);
        }
        // Top-level lists never show the parent name; other lists show it only when the member has
        // a parent object.
        if (isTopLevel) {
            tv_top_level_name.setVisibility(View.GONE);
        } else {
            if (item.getParent() != null) {
                tv_top_level_name.setVisibility(View.VISIBLE);
                // An empty parent username clears the previous text.
                if(!TextUtils.isEmpty(item.getParent().getUsername())){
                    tv_top_level_name.setText(item.getParent().getUsername());
                }else{
                    tv_top_level_name.setText("");
                }
            } else {
                tv_top_level_name.setVisibility(View.GONE);
            }
        }
    }
}
