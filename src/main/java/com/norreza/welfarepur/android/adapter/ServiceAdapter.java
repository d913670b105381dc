/*
 * Lists customer-service contacts in item_service rows with a name, a WeChat account and a mobile
 * number. fillService sets the three texts, then wires a call button that asks for confirmation in
 * a dialog before dialing, and a copy button that puts the WeChat account on the clipboard and
 * shows a toast.
 */
package com.norreza.welfarepur.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.dialog.CommonAlertDialog;
import com.norreza.welfarepur.android.entity.StartParamsEntity;
import com.norreza.welfarepur.android.utils.ClipboardUtils;
import com.norreza.welfarepur.android.utils.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ServiceAdapter extends CommonAdapter<StartParamsEntity.ServiceBean> {

    /**
     * One dialog is shared by every row and created lazily on the first call tap; each tap shows
     * it again with that row's number.
     */
    CommonAlertDialog callDialog;

    public ServiceAdapter(Context context, List<StartParamsEntity.ServiceBean> datas) {
        super(context, R.layout.item_service, datas);
    }

    @Override
    protected void convert(ViewHolder holder, StartParamsEntity.ServiceBean item, int position) {
        fillService(holder, item, position);
    }

    protected void fillService(ViewHolder holder, final StartParamsEntity.ServiceBean serviceBean, int position) {
        final TextView nickTv = holder.getView(R.id.tv_name);
        TextView accountTv = holder.getView(R.id.tv_wx_account);
        final TextView mobileTv = holder.getView(R.id.tv_mobile);

        // An empty field clears that view's text.
        if (!TextUtils.isEmpty(serviceBean.getCustom_name())) {
            nickTv.setText(serviceBean.getCustom_name());
        } else {
            nickTv.setText("");
        }
        if (!TextUtils.isEmpty(serviceBean.getWechat())) {
            accountTv.setText(serviceBean.getWechat());
        } else {
            accountTv.setText("");
        }
        if (!TextUtils.isEmpty(serviceBean.getMobile())) {
            mobileTv.setText(serviceBean.getMobile());
        } else {
            mobileTv.setText("");
        }
        holder.getView(R.id.tv_call_mobile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty mobile number makes the call tap do nothing, so no dialog appears.
                if (!TextUtils.isEmpty(serviceBean.getMobile())) {
                    if (callDialog == null) {
                        callDialog = new CommonAlertDialog(mContext);
                    }
                    callDialog.showDialog("联系客服",
                            serviceBean.getMobile());
                    // The confirm listener is replaced on every tap, so confirming dials the
                    // number of the row tapped last.
                    callDialog.setListener(new CommonAlertDialog.AlertConfirmListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm() {
                            ClipboardUtils.callPhone(mContext, serviceBean.getMobile());
                        }
                    });
                }
            }
        });
        holder.getView(R.id.tv_copy_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copying and the toast happen only for a non-empty WeChat account; an empty one
                // is ignored without feedback.
                if (!TextUtils.isEmpty(serviceBean.getWechat())) {
                    ClipboardUtils.copyText(mContext, serviceBean.getWechat());
                    ToastUtils.showToastText("复制成功");
                }
            }
        });
    }
}
