/*
 * Message menu screen with buttons for the system message list and the feedback message list.
 * onViewClicked opens either one through IntentUtils.startActivity with the inherited context.
 */
package com.norreza.welfarepur.android.ui.msg;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.caltezo.util.IntentUtils;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.BaseRxActivity;

public class MsgListActivity extends BaseRxActivity {

  @Override
  protected int getLayoutId() {
    return R.layout.activity_msg_list;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    setTitle("消息");

  }

  @OnClick({R.id.btna_sys_msg, R.id.btna_feb_msg})
  public void onViewClicked(View v) {
    // Ids other than the two bound buttons match no case and are ignored.
    switch (v.getId()) {
      case R.id.btna_sys_msg:
        IntentUtils.startActivity(context, SystemMsgActivity.class);
        break;
      case R.id.btna_feb_msg:
        IntentUtils.startActivity(context, FeedBackMsgActivity.class);
        break;
    }
  }

}
