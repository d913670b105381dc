/*
 * Shows a paged list of withdrawal records with pull-to-refresh and load-more. initData sets up
 * the list, binds the presenter and requests the first page. onRefresh, onLoadMore and the reload
 * listener all call loadList, and the presenter answers through the WithdrawListView callbacks.
 * records is the one list the adapter is given: showList replaces its contents and appendList adds
 * to them, each followed by notifyDataSetChanged. The refreshing flag, set before each request,
 * decides how a failure is shown.
 */
package com.norreza.welfarepur.android.ui.user.commission.withDraw;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.caltezo.widget.RecyclerViewDivider;
import com.caltezo.util.DensityUtils;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.adapter.WithdrawRecordAdapter;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.entity.MyPutForwardListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 分佣提现明细
 */

public class WithdrawActivity extends BaseRxActivity implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, WithdrawListPresenter.WithdrawListView {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerViewWithFooter mRv;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    WithdrawListPresenter presenter;
    WithdrawRecordAdapter adapter;
    /**
     * Passed to the adapter in initData and afterwards only cleared and added to, never
     * reassigned.
     */
    List<MyPutForwardListEntity.ListBean> records = new ArrayList<>();
    /**
     * True while the latest request is a first-page load. showMessage uses it to pick the full error
     * page over keeping rows. It starts true because initData loads the first page.
     */
    private boolean refreshing = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("提现明细");
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(layoutManager);
        // Draws a 1 dp divider between rows, converted to pixels for the screen density.
        mRv.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(context, 1.0F)));

        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipeRefreshColor);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRv.setOnLoadMoreListener(this);

        adapter = new WithdrawRecordAdapter(context, records);
        mRv.setAdapter(adapter);

        // instance stores this activity as the presenter's current view, and loadList does nothing
        // once that weak reference is cleared.
        presenter = WithdrawListPresenterImpl.instance(this);
        // true resets the presenter to page 1, so the result goes to showList or showEmpty rather
        // than appendList.
        presenter.loadList(true);

        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int status) {
                // 10: loading
                loadDataLayout.setStatus(LoadDataLayout.LOADING);
                refreshing = true;
                refreshing = true;
                presenter.loadList(refreshing);
            }
        });
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        presenter.loadList(refreshing);
    }

    @Override
    public void onLoadMore() {
        // Cleared before load-more so that a failure keeps the rows already shown instead of
        // switching to the error page.
        refreshing = false;
        presenter.loadList(false);
    }

    @Override
    public void showMessage(String msg) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Runs on every failure, refresh or load-more alike, and marks the footer as failed.
        mRv.setLoadMoreFailed();
        if (refreshing) {
            // 13: error page
            loadDataLayout.setStatus(LoadDataLayout.ERROR);
        } else {
            // 11: content shown
            loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
        }
    }

    @Override
    public void showList(List<MyPutForwardListEntity.ListBean> list) {
        // First-page results replace the rows, so rows from earlier pages are dropped.
        records.clear();
        records.addAll(list);
        adapter.notifyDataSetChanged();
        loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
    }

    @Override
    public void appendList(List<MyPutForwardListEntity.ListBean> list) {
        records.addAll(list);
        adapter.notifyDataSetChanged();
        loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
    }

    @Override
    public void showRefreshing() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void finishLoadMore() {
        // Called after a full page (at least pageSize rows), so reaching the end of the list can
        // ask for the next page.
        mRv.setLoadMoreEnable(true);
    }

    @Override
    public void showEmpty() {
        // Sets an empty end text on the footer before switching to the empty page.
        mRv.setEnd("");
        // 12: empty page
        loadDataLayout.setStatus(LoadDataLayout.EMPTY);
        loadDataLayout.setEmptyText("暂无提现记录哦~");
    }

    @Override
    public void showNoMoreData() {
        // Reached when a page comes back with no list or with fewer rows than pageSize.
        mRv.setEnd("没有更多数据了");
    }
}
