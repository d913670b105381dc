/*
 * Message menu screen whose two buttons open either the feedback message list or the system
 * message list, both handled in onViewClicked.
 */
package com.norreza.welfarepur.android.ui.msg;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.BaseActivity;

public class MsgActivity extends BaseActivity {
  @Override
  protected int getLayoutId() {
    return R.layout.activity_msg;
  }

  @Override
  public void initData(Bundle bundle) {
    setTitle("消息");
  }

  @OnClick({R.id.btn_msg_system, R.id.btn_msg_feedback})
  public void onViewClicked(View view) {
    // Dispatches on the clicked view's id. Ids other than the two bound buttons match no case and
    // do nothing.
    switch (view.getId()) {
      case R.id.btn_msg_feedback:
        startActivityOf(FeedBackMsgActivity.class);
        break;
      case R.id.btn_msg_system:
        startActivityOf(SystemMsgActivity.class);
        break;
    }
  }
}
