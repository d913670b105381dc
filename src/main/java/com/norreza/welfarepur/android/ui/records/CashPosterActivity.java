/*
 * Runs a withdrawal screen that shows the account balance and a paged list of failed withdrawal
 * records, each with a button to reapply for that amount. The user data passed in by
 * startWithUserInfo decides where the withdraw button goes: to Alipay binding when no account is
 * bound, otherwise to the amount page. loadData sets pageNo from the load type before each
 * request. Both callbacks then read pageNo to choose between replacing or appending the list, and
 * between page-level and footer-level status. Any result from a started activity reloads from page
 * 1.
 */
package com.norreza.welfarepur.android.ui.records;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.util.IntentUtils;
import com.caltezo.util.load.LoadConstant.LoadType;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.base.BaseListAdapter;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.dialog.CommonAlertDialog;
import com.norreza.welfarepur.android.entity.UserCenterEntity;
import com.norreza.welfarepur.android.entity.WithDrawEntity;
import com.norreza.welfarepur.android.ui.setting.ali.AliInfoActivity;
import com.norreza.welfarepur.android.ui.user.commission.withDraw.WithDrawAmountActivity;
import com.norreza.welfarepur.android.ui.user.commission.withDraw.WithdrawActivity;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CashPosterActivity extends BaseRxActivity implements SwipeRefreshLayout.OnRefreshListener,
        LoadDataLayout.OnReloadListener, OnLoadMoreListener {
    /**
     * Current page number, starting at 1; load-more increments it before the request and a failed
     * load-more decrements it again.
     */
    int pageNo;
    @BindView(R.id.tv_money_sum)
    TextView tvMoneySum;
    @BindView(R.id.tv_btn_do)
    TextView tvBtnDo;
    @BindView(R.id.rcy_list)
    RecyclerViewWithFooter rcyList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    private CashPosterAdapter adapter;
    /**
     * May be null when the screen is opened without the userCenter extra, in which case the
     * withdraw and reapply buttons do nothing.
     */
    private UserCenterEntity userInfo;
    /**
     * Built on first need and reused.
     */
    private CommonAlertDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_poster;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("申请提现");
        setRightText("提现记录");
        // The key must match the one used in startWithUserInfo.
        userInfo = getIntent().getParcelableExtra("userCenter");
        getTitleBar().setRightSideTxtColor(R.color.theme_color);
        loadDataLayout.setOnReloadListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        rcyList.setOnLoadMoreListener(this);
        adapter = new CashPosterAdapter(context);
        rcyList.setAdapter(adapter);
        loadData(LoadType.FISTLOAD);
    }

    public static void startWithUserInfo(Context context, UserCenterEntity userInfo) {
        Intent intent = new Intent(context, CashPosterActivity.class);
        intent.putExtra("userCenter", userInfo);
        IntentUtils.startActivity(context, intent);
    }

    private void loadData(LoadType loadType) {
        // First load shows the full-page loading state; refresh relies on the swipe indicator
        // instead, so it only resets the page.
        if (loadType == LoadType.FISTLOAD) {
            pageNo = 1;
            loadDataLayout.setStatus(LoadDataLayout.LOADING);
        } else if (loadType == LoadType.REFRESH) {
            pageNo = 1;
        } else {
            // Example: after a first load at page 1, two load-more calls request pages 2 and 3.
            pageNo++;
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageNo));
        // pageSize is inherited from the base activity and also sets the threshold for keeping
        // load-more enabled.
        params.put("pageSize", String.valueOf(pageSize));
        setRequest(ApiRequests.getWithdrawInfo(params,new DataCallback<WithDrawEntity>() {
            @Override
            public void onSuccess(WithDrawEntity withDrawEntity) {
                swipeRefreshLayout.setRefreshing(false);
                if (withDrawEntity == null) {
                    // A null body on page 1 counts as an error; on later pages the rows already
                    // shown stay and load-more is turned off.
                    if (pageNo < 2) {
                        loadDataLayout.setStatus(LoadDataLayout.ERROR);
                    } else {
                        loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
                    }
                    rcyList.setLoadMoreEnable(false);
                } else {
                    showData(withDrawEntity);
                }
            }

            @Override
            public void onFailure(String errorString) {
                // A failed first page shows the error layout with retry; a failed later page keeps
                // the list and rolls pageNo back.
                if (pageNo < 2) {
                    loadDataLayout.setStatus(LoadDataLayout.ERROR);
                } else {
                    loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
                    // Example: a failed request for page 3 returns pageNo to 2, so the next
                    // load-more asks for page 3 again.
                    pageNo--;
                    rcyList.setLoadMoreFailed();
                }
                showToast(errorString);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onStart() {

            }
        }));
    }

    /***
     * 显示数据
     *
     * @param withDrawEntity
     */
    private void showData(WithDrawEntity withDrawEntity) {
        // The balance is refreshed on every successful response, including later pages and empty
        // lists.
        tvMoneySum.setText(String.format("￥%s", withDrawEntity.getBalance()));
        List<WithDrawEntity.FailRecordBean.ItemBean> fail_record = withDrawEntity.getFail_record().getItem();
        // Page 1 replaces the rows and later pages append them; a page holding pageSize items or
        // more leaves load-more on, and a shorter page turns it off.
        if (fail_record != null && fail_record.size() > 0) {
            loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
            if (pageNo < 2) {
                adapter.replaceData(fail_record);
            } else {
                adapter.addData(fail_record);
            }
            // Example: with a page size of 10, a page of 10 keeps load-more on and a page of 7
            // turns it off.
            rcyList.setLoadMoreEnable(fail_record.size() >= pageSize);
        } else {
            // An empty page 1 shows the empty layout; an empty later page keeps the current list
            // and marks the footer as the end.
            if (pageNo < 2) {
                loadDataLayout.setStatus(LoadDataLayout.EMPTY);
            } else {
                loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
            }
            rcyList.setEnd("暂无数据");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the request or result code is, so returning from any started activity
        // refreshes the balance and records.
        loadData(LoadType.FISTLOAD);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        /*** 提现记录 ***/
        startActivityOf(WithdrawActivity.class);
    }

    @OnClick(R.id.tv_btn_do)
    public void onViewClicked() {
        if (userInfo != null) {
            // An Alipay status of 0 asks the user to bind an account first; any other value goes
            // straight to the amount page.
            if (userInfo.getAlipay_status() == 0) {
                if (dialog == null) {
                    dialog = new CommonAlertDialog(context);
                }
                dialog.showDialog("提示", "提现需要绑定支付宝帐号,是否现在去绑定?");
                // The listener is set each time the dialog is shown, so confirm uses the current
                // userInfo mobile.
                dialog.setListener(new CommonAlertDialog.AlertConfirmListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        AliInfoActivity.start(context, userInfo.getMobile());
                    }
                });
            } else {
                WithDrawAmountActivity.start(context, userInfo.getMobile());
            }
        }
    }

    @Override
    public void onReload(View v, int viewType) {
        loadData(LoadType.FISTLOAD);
    }

    @Override
    public void onRefresh() {
        loadData(LoadType.REFRESH);
    }

    @Override
    public void onLoadMore() {
        loadData(LoadType.LOADMORE);
    }

    /**
     * Binds each failed-record row; items are cast to the record item type, so the adapter must
     * only receive lists from getFail_record().getItem().
     */
    class CashPosterAdapter extends BaseListAdapter {

        public CashPosterAdapter(Context context) {
            super(context, R.layout.layout_cash_record_item);
        }

        @Override
        protected void convert(ViewHolder holder, Object o, int position) {
            bindItem(holder, (WithDrawEntity.FailRecordBean.ItemBean) o, position);
        }

        protected void bindItem(ViewHolder holder, final WithDrawEntity.FailRecordBean.ItemBean item, int position) {
            TextView tvDesc = holder.getView(R.id.tv_desc);
            TextView tvMoney = holder.getView(R.id.tv_money);
            TextView tvTime = holder.getView(R.id.tv_time);
            tvDesc.setText(item.getRemark());
            tvMoney.setText(String.format("￥%s", item.getAmount()));
            tvTime.setText(item.getCreate_time());
            // Reapply opens the amount page with this record's amount and id; the final argument 1
            // is passed through as given.
            holder.setOnClickListener(R.id.tv_re_ply, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (userInfo != null) {
                        WithDrawAmountActivity.startWithDetails(mContext, userInfo.getMobile(), item.getAmount(), item.getId(), 1);
                    }
                }
            });
        }
    }
}
