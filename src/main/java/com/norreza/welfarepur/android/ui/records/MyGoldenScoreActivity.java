/*
 * Screen that shows the user's gold balance, lets them type a gold amount, previews its money
 * value as they type, and submits the exchange after a confirm dialog. initData attaches the input
 * watcher and then starts loadGoldInfo. showGoldInfo stores the loaded entity in goldEntity, and
 * the watcher reads it for the cap and the rate. Until a load succeeds, positive input changes
 * neither the preview nor the button. Confirming calls exchangeGold, which reloads the balance on
 * success. A failed or null load result closes the screen.
 */
package com.norreza.welfarepur.android.ui.records;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.util.IntentUtils;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.dialog.CommonAlertDialog;
import com.norreza.welfarepur.android.entity.MyGoldEntity;

public class MyGoldenScoreActivity extends BaseRxActivity {

  @BindView(R.id.tv_score_num)
  TextView tvScoreNum;
  @BindView(R.id.tv_change_rate)
  TextView tvExchargeRate;
  @BindView(R.id.et_input_num)
  EditText etInputNum;
  @BindView(R.id.tv_change_money)
  TextView tvChangeMoney;
  @BindView(R.id.btn_recharge)
  Button btnRecharge;
  /**
   * Latest loaded balance: null until the first load succeeds, and replaced after each successful
   * exchange reloads it.
   */
  private MyGoldEntity goldEntity;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_golden_score;
  }

  @Override public void onRightClick() {
    super.onRightClick();
    IntentUtils.startActivity(context,GoldenRecordActivity.class);
  }

  @Override public void initData(Bundle savedInstanceState) {
    setTitle("");
    setRightText("");
    getTitleBar().setRightSideTxtColor(R.color.theme_color);
    etInputNum.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      // Checks each edit and updates the preview and the button. setText here runs this method
      // again, so each correction finishes in the nested call. For example, with getGold_num() at
      // 5, typing 12 resets the text to 5, and the nested call then shows 5 times
      // getExchange_rate() and enables the button.
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
          tvChangeMoney.setText(String.format("\u6298\u5408\u4eba\u6c11\u5e01\uff1a\uffe5%s", "0"));
          btnRecharge.setEnabled(false);
        } else {
          String str = s.toString();
          try {
            int number = Integer.parseInt(str);
            // A zero or negative count is cleared, and the nested call with empty text disables
            // the button.
            if (number <= 0) {
              //最小兑换金币数1
              showToast("\u91d1\u5e01\u6570\u4e0d\u80fd\u5c11\u4e8e0");
              etInputNum.setText("");
            } else {
              if (goldEntity != null) {
                int exc_num = goldEntity.getGold_num();
                if (number > exc_num) {
                  // With no gold at all, the input is emptied rather than capped, since there is
                  // no valid amount to cap it to.
                  if (exc_num <= 0) {
                    etInputNum.setText("");
                    showToast("");
                  } else {
                    showToast("\u60a8\u8f93\u5165\u7684\u91d1\u5e01\u6570\u5927\u4e8e\u60a8\u53ef\u5151\u6362\u7684\u6570\u91cf");
                    etInputNum.setText(String.valueOf(exc_num));
                  }
                } else {
                  tvChangeMoney.setText(
                      String.format("\u6298\u5408\u4eba\u6c11\u5e01\uff1a\uffe5%s", String.valueOf(number * goldEntity.getExchange_rate())));
                  btnRecharge.setEnabled(true);
                }
              }
            }
          } catch (Exception e) {
            //数字过大转int报错
            etInputNum.setText("");
          }
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    loadGoldInfo();
  }

  private void loadGoldInfo() {
    showLoading();
    addSubscription(ApiRequests.getMyGold(new DataCallback<MyGoldEntity>() {
      @Override public void onSuccess(MyGoldEntity data) {
        dismissLoading();
        // A null body is handled like a failure, because the screen cannot work without a balance.
        if (data == null) {
          showToast("");
          finish();
        } else {
          showGoldInfo(data);
        }
      }

      @Override public void onFailure(String err) {
        dismissLoading();
        showToast(err);
        finish();
      }
    }));
  }

  private void showGoldInfo(MyGoldEntity data) {
    goldEntity = data;
    tvScoreNum.setText(String.valueOf(data.getGold_num()));
    tvExchargeRate.setText(String.format("", data.getGold()));
    tvChangeMoney.setText(String.format("\u6298\u5408\u4eba\u6c11\u5e01\uff1a\uffe5%s", "0"));
    // A zero balance disables the input, so typing never reaches the cap branch in that state.
    if (data.getGold_num() <= 0) {
      etInputNum.setEnabled(false);
    } else {
      etInputNum.setEnabled(true);
    }
  }

  @OnClick(R.id.btn_recharge)
  public void onViewClicked() {
    CommonAlertDialog dialog = new CommonAlertDialog(context);
    dialog.setListener(new CommonAlertDialog.AlertConfirmListener() {
      @Override public void onCancel() {
      }

      @Override public void onConfirm() {
        // Sends the trimmed field text as it is. In this class the button is enabled only where
        // the watcher has accepted a positive amount within the balance.
        exchangeGold(etInputNum.getText().toString().trim());
      }
    });
    dialog.showDialog("", "\u786e\u8ba4\u5c06\u91d1\u5e01\u5151\u6362\u6210\u60a8\u7684\u8d26\u6237\u4f59\u989d\uff1f");
  }

  private void exchangeGold(String num) {
    showLoading();
    ApiRequests.submitStringAlt(num,new DataCallback<Void>() {
      @Override public void onSuccess(Void data) {
        dismissLoading();
        showToast("");
        // Reloading refreshes the cap in goldEntity and resets the preview through showGoldInfo;
        // the typed amount stays in the field.
        loadGoldInfo();
      }

      @Override public void onFailure(String err) {
        dismissLoading();
        showToast(err);
      }
    });
  }
}
