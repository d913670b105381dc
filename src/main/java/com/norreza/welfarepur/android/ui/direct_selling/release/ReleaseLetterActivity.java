/*
 * Screen that lets a user pick a deposit grade, choose WeChat or Alipay, accept the terms and pay.
 * On start it asks ReleaseLetterPresenter for the deposit list and shows it in a RecyclerView
 * whose adapter tracks one selected row. Paying takes three steps: requestPayment fetches payment
 * parameters, showPayParams stores the order number and hands off to the chosen payment helper,
 * and a BusEvent of type 0 then triggers confirmPayment with that stored order number.
 * onDepositPaid records the deposit in preferences, posts BusEvent 11 and closes the screen.
 */
package com.norreza.welfarepur.android.ui.direct_selling.release;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.util.AppPreferences;
import com.caltezo.util.IntentUtils;
import com.caltezo.util.event.BusEvent;
import com.caltezo.util.event.EventBusHelper;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.App;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.dialog.CommissionSolveDialog;
import com.norreza.welfarepur.android.entity.DepositBean;
import com.norreza.welfarepur.android.entity.WxPayParamsEntity;
import com.norreza.welfarepur.android.ui.direct_selling.edit.UpgradeActivity;
import com.norreza.welfarepur.android.ui.pleacenter.EditMyProjActivity;
import com.norreza.welfarepur.android.utils.DialogUtils;
import com.norreza.welfarepur.android.utils.FullyLinearLayoutManager;
import com.norreza.welfarepur.android.utils.ToastUtils;
import com.norreza.welfarepur.android.utils.WxPayHelper;
import com.norreza.welfarepur.android.utils.alipay.AliPayHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ReleaseLetterActivity extends BaseRxActivity implements ReleaseLetterView.ReleaseLetterListener {

    @BindView(R.id.loadDataLayout)
    LoadDataLayout mLoadDataLayout;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.iv_check_wx)
    ImageView mIvCheckWx;
    @BindView(R.id.iv_check_ali)
    ImageView mIvCheckAli;
    @BindView(R.id.tv_deposit_price)
    TextView mTvDesopitPrice;
    @BindView(R.id.mCheckBox)
    CheckBox mCheckBox;

    /**
     * The payment method chosen in the UI; it starts as WeChat and changes only through
     * selectPayType.
     */
    private boolean wechatSelected = true;

    /**
     * The adapter is built on this same list, so clearing and refilling it in showDeposit changes
     * what the rows show; the redraw comes from setSelectedPosition calling notifyDataSetChanged.
     */
    List<DepositBean.ListBean> depositList = new ArrayList<>();

    ReleaseLetterView presenter;

    private DepositAdapter adapter;

    /**
     * Set in showPayParams and read when the payment-result event arrives; it stays empty until
     * payment parameters have been received.
     */
    private String orderSn = "";
    /**
     * Method of the last payment handed to a helper, stored with orderSn so the confirmation
     * reports that method even if the user toggles the choice afterwards.
     */
    private boolean isWxPay = true;

    /**
     * Created on the first attempt to pay without ticking the terms box and reused after that.
     */
    CommissionSolveDialog tipDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_letter;
    }

    public static void start(Context context){
        Intent intent = new Intent(context, ReleaseLetterActivity.class);
        IntentUtils.startActivity(context, intent);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        startActivityOf(UpgradeActivity.class);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Paired with unregister in onDestroy; without this registration onEventMainThread would
        // receive no payment results.
        EventBusHelper.register(this);
        setTitle("");

        // Syncs the two check icons with the default WeChat choice before the list loads.
        selectPayType(wechatSelected);

        presenter = ReleaseLetterPresenter.getInstance(this);

        // Both showDeposit and onDepositLoadFailed set SUCCESS, so this loading state ends even
        // when the list is empty or the load fails.
        mLoadDataLayout.setStatus(LoadDataLayout.LOADING);

        presenter.loadDeposit();

        mLoadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int tag) {

                mLoadDataLayout.setStatus(LoadDataLayout.LOADING);

                presenter.loadDeposit();
            }
        });

        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(manager);
        adapter = new DepositAdapter(this, depositList);
        mRv.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Selecting a row redraws the list so only that row's checkbox is ticked, and the
                // price label follows the row's deposit; a row with an empty deposit leaves the
                // previous price on screen.
                adapter.setSelectedPosition(position);

                if(!TextUtils.isEmpty(depositList.get(position).getDeposit())){

                    mTvDesopitPrice.setText(depositList.get(position).getDeposit() + "");

                }


            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


    }

    @OnClick({R.id.btn_pay, R.id.layout_ali, R.id.layout_wx})
    public void onClickView(View view){

        switch (view.getId()){

            case R.id.btn_pay:

                // Payment needs a selected grade; -1 is the adapter's value before any row has
                // been chosen.
                if(adapter == null || adapter.getSelectedPosition() == -1){

                    ToastUtils.showToastText("");
                    return;

                }

                // With the terms box unticked, payment stops and a dialog asks the user to confirm
                // they have read and agreed to the terms.
                if(!mCheckBox.isChecked()){

                    if(tipDialog == null){

                        tipDialog = new CommissionSolveDialog(this);

                    }

                    tipDialog.show();
                    tipDialog.updateTitleVisibility("");
                    tipDialog.setContentText("  请确认“我已阅读并同意以上条款");


                    return;
                }

                showWaitDialog();

                // Both branches send the same grade id and differ only in the isWxPay flag, which
                // the presenter passes back to showPayParams unchanged; the empty first argument
                // becomes the request's type parameter.
                if(wechatSelected) {

                    presenter.requestPayment("", depositList.get(adapter.getSelectedPosition()).getId(), true);

                }

                else {

                    presenter.requestPayment("", depositList.get(adapter.getSelectedPosition()).getId(), false);

                }

                break;

            case R.id.layout_ali:

                selectPayType(false);

                break;

            case R.id.layout_wx:

                selectPayType(true);

                break;

            default:
                break;
        }

    }


    /**
     * Keeps wechatSelected and the selected state of the two icons in step; exactly one icon is
     * selected after each call.
     */
    private void selectPayType(boolean isWX){

        if(isWX){

            wechatSelected = true;

            mIvCheckWx.setSelected(true);
            mIvCheckAli.setSelected(false);

        }

        else {

            wechatSelected = false;

            mIvCheckWx.setSelected(false);
            mIvCheckAli.setSelected(true);
        }


    }


    @Override
    public void setRightText(String text) {
        dismissLoading();

        if(!TextUtils.isEmpty(text)) {

            showToast(text);
        }
    }


    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * Handles payment results posted on the event bus: type 0 is confirmed with the server, type 1
     * shows a toast, and any other type, including the 11 this screen posts, is ignored.
     */
    public void onEventMainThread(BusEvent event) {

        switch (event.getEventType()){

            case 0:

                showLoading();

                // Confirm the order with the server; 1 = WeChat, 2 = Alipay
                presenter.confirmPayment(orderSn, isWxPay ? 1 : 2);

                break;

            case 1:


                ToastUtils.showToastText("");

                break;

            default:
                break;
        }

    }




    @Override
    public void showPayParams(WxPayParamsEntity entity, boolean isWx) {

        isWxPay = isWx;

        dismissLoading();

        if(entity.getOrder_sn() == null){

            entity.setOrder_sn("");
        }

        orderSn = entity.getOrder_sn();

        // The WeChat helper receives the whole entity, while the Alipay helper gets only the
        // alipay order string, and an empty one stops with a toast before any helper call.
        if(isWx) {

            WxPayHelper.getInstance().pay(this, entity);
        }

        else {

            if(entity == null || TextUtils.isEmpty(entity.getAlipay())){

                ToastUtils.showToastText("");
                return;

            }

            AliPayHelper.getInstance().pay(this, entity.getAlipay());
        }

    }

    @Override
    public void showDeposit(DepositBean entity) {

        // A non-empty list replaces the current rows and preselects the first; for example three
        // returned grades show row 0 ticked with its deposit as the price.
        if(entity != null && entity.getList().size() > 0){

            mLoadDataLayout.setStatus(LoadDataLayout.SUCCESS);

            depositList.clear();
            depositList.addAll(entity.getList());

            adapter.setSelectedPosition(0);

            if(!TextUtils.isEmpty(depositList.get(0).getDeposit())){

                mTvDesopitPrice.setText(depositList.get(0).getDeposit() + "");

            }


        }else {

            // Empty or missing data still switches to the content state, leaving an empty list
            // with no selection.
            mLoadDataLayout.setStatus(LoadDataLayout.SUCCESS);
        }

    }


    @Override
    public void onDepositLoadFailed() {

        mLoadDataLayout.setStatus(LoadDataLayout.SUCCESS);
    }

    @Override
    public void onDepositPaid() {
       // Marks the deposit as paid in AppPreferences with the value 1 and broadcasts BusEvent 11
       // before the screen closes.
       dismissLoading();

       ToastUtils.showToastText("");

       AppPreferences.getInstance(App.getAppContext()).setBusinessDeposit(1);

        EventBusHelper.post(new BusEvent(11));

        finishWithAnim(this);

        // When the release flag in preferences is 1, opens EditMyProjActivity and resets the flag
        // to 0, so the redirect happens once.
        if(preferences.getToRelease() == 1){

            IntentUtils.startActivity(context, EditMyProjActivity.class);

            preferences.setToRelease(0);


        }

    }

    /**
     * Single-choice adapter; the selection lives only in selectedPosition, not in the row data, so
     * each bind recomputes its checkbox from it.
     */
    private class DepositAdapter extends CommonAdapter<DepositBean.ListBean>{

        private int selectedPosition = -1;
        public DepositAdapter(Context context, List<DepositBean.ListBean> datas) {
            super(context, R.layout.item_release_letter, datas);
        }

        @Override
        protected void convert(ViewHolder holder, DepositBean.ListBean listBean, int position) {

            bindItem(holder, listBean, position);

        }

        protected void bindItem(ViewHolder holder,  DepositBean.ListBean listBean, int position){

            CheckBox checkBox = holder.getView(R.id.cb_level);

            // The checkbox is set on every bind because rows are recycled, and a reused view could
            // otherwise keep another row's tick.
            if(selectedPosition == position){

                checkBox.setChecked(true);

            }else {

                checkBox.setChecked(false);
            }

            if(!TextUtils.isEmpty(listBean.getGrade_name())){

                checkBox.setText(listBean.getGrade_name());
            }else {

                checkBox.setText("");
            }

            TextView moneyText = holder.getView(R.id.tv_amount);

            if(!TextUtils.isEmpty(listBean.getDeposit())){

                moneyText.setText(listBean.getDeposit() + "");

            }else {

                moneyText.setText("");
            }

            // Month and release counts are joined to an empty string to turn the numbers into
            // text.
            holder.setText(R.id.tv_month, "" + listBean.getEffect_month());
            holder.setText(R.id.tv_count, "" + listBean.getRelease_time());


        }

        /**
         * Redraws every row, which is how the previously selected row loses its tick.
         */
        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }

        public int getSelectedPosition(){

            return selectedPosition;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBusHelper.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        DialogUtils.refreshTitleBar(this, getTitleBar());
    }
}
