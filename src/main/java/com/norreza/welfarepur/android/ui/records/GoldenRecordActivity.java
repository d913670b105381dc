/*
 * Displays a paged list of gold-coin records, keeping a page number that loadData sets from the
 * load type before each request. The success and failure callbacks both read that page number.
 * They use it to choose between the full-page status layout and the list footer, and between
 * replacing and appending rows. The inner adapter turns each record's numeric type into a label
 * and shows its time and gold amount.
 */
package com.norreza.welfarepur.android.ui.records;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.caltezo.util.load.LoadConstant.LoadType;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.base.BaseListAdapter;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.entity.GoldRecordEntity;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Shows gold-coin records. First load, pull-to-refresh and retry start from page 1; load-more
 * moves one page ahead.
 */
public class GoldenRecordActivity extends BaseRxActivity implements SwipeRefreshLayout.OnRefreshListener,
        LoadDataLayout.OnReloadListener, OnLoadMoreListener {
    @BindView(R.id.rcy_list)
    RecyclerViewWithFooter rcyList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    private GoldenRecordAdapter adapter;
    /**
     * Page number starting at 1; a failed load-more lowers it again so the same page is retried.
     */
    int pageNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_golden_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("金币记录");
        swipeRefreshLayout.setOnRefreshListener(this);
        loadDataLayout.setOnReloadListener(this);
        rcyList.setOnLoadMoreListener(this);
        adapter = new GoldenRecordAdapter(context);
        rcyList.setAdapter(adapter);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        loadData(LoadType.FISTLOAD);
    }

    @Override
    public void onRefresh() {
        loadData(LoadType.REFRESH);
    }

    private void loadData(LoadType loadType) {
        if (loadType == LoadType.FISTLOAD) {
            pageNo = 1;
            // Only first load and retry show the full-page loading layout; pull-to-refresh already
            // shows its own indicator.
            loadDataLayout.setStatus(LoadDataLayout.LOADING);
        } else if (loadType == LoadType.REFRESH) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        // pageSize comes from the base activity and is also the threshold for keeping load-more
        // on.
        setRequest(ApiRequests.getGoldRecord(pageNo, pageSize, new DataCallback<GoldRecordEntity>() {
            @Override
            public void onSuccess(GoldRecordEntity entity) {
                swipeRefreshLayout.setRefreshing(false);
                // An empty page 1 shows the empty layout; an empty later page keeps the rows
                // already shown and stops load-more.
                if (entity == null || entity.getItems().size() <= 0) {
                    if (pageNo < 2) {
                        loadDataLayout.setStatus(LoadDataLayout.EMPTY);
                    } else {
                        loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
                    }
                    rcyList.setLoadMoreEnable(false);
                } else {
                    loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
                    if (pageNo < 2) {
                        adapter.replaceData(entity.getItems());
                    } else {
                        adapter.addData(entity.getItems());
                    }
                    // Example: with a page size of 20, a page of 20 items keeps load-more on and a
                    // page of 12 turns it off.
                    rcyList.setLoadMoreEnable(entity.getItems().size() >= pageSize);
                }
            }

            @Override
            public void onFailure(String errorString) {
                // Both callbacks stop the refresh spinner, so neither path leaves it running.
                swipeRefreshLayout.setRefreshing(false);
                // Example: a failed request for page 2 puts pageNo back to 1 and marks the footer
                // as failed, so the next load-more asks for page 2 again.
                if (pageNo < 2) {
                    loadDataLayout.setStatus(LoadDataLayout.ERROR);
                } else {
                    loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
                    pageNo--;
                    rcyList.setLoadMoreFailed();
                }
                showToast(errorString);
            }
        }));
    }

    @Override
    public void onReload(View v, int viewType) {
        loadData(LoadType.FISTLOAD);
    }

    @Override
    public void onLoadMore() {
        loadData(LoadType.LOADMORE);
    }

    /**
     * Binds rows by casting each item to GoldRecordEntity, so the lists passed to it must hold
     * that type.
     */
    class GoldenRecordAdapter extends BaseListAdapter {

        public GoldenRecordAdapter(Context context) {
            super(context, R.layout.layout_gold_record_item);
        }

        @Override
        protected void convert(ViewHolder holder, Object o, int position) {
            bindGoldItem(holder, (GoldRecordEntity) o, position);
        }

        protected void bindGoldItem(ViewHolder holder, GoldRecordEntity entity, int position) {
            TextView tvTime = holder.getView(R.id.tv_time);
            TextView tvStyle = holder.getView(R.id.tv_style);
            TextView tvNums = holder.getView(R.id.tv_nums);
            tvTime.setText(entity.getCreate_time());
            String goldName = "";
            // Types 1 to 4 map to the read, share, refund and exchange labels; any other type
            // leaves the label empty.
            switch (entity.getType()) {
                case 1:
                    goldName = "阅读赚";
                    break;
                case 2:
                    goldName = "分享赚";
                    break;
                case 3:
                    goldName = "金币退款";
                    break;
                case 4:
                    goldName = "兑换";
                    break;
            }

            tvStyle.setText(goldName);
            tvNums.setText(String.valueOf(entity.getGold()));
        }
    }
}
