/*
 * Shows the paged list of feedback messages with pull-to-refresh, tap-to-retry and
 * scroll-to-load-more. All three triggers call the presenter's loadPage. The presenter writes the
 * page number back through setPage, then answers with showItems on success or onLoadComplete on
 * failure. The items list is handed to the adapter once and then only changed in place before each
 * notifyDataSetChanged. initData builds the list before the first load and registers on the event
 * bus, so a bus event can force a refresh until onDestroy unregisters.
 */
package com.norreza.welfarepur.android.ui.msg;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.caltezo.util.event.BusEvent;
import com.caltezo.util.event.EventBusHelper;
import com.caltezo.widget.RecyclerViewDivider;
import com.caltezo.util.DensityUtils;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.adapter.FeedbackMsgAdapter;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.entity.FeedBackMsgEntity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 反馈消息
 *
 */
public class FeedBackMsgActivity extends BaseRxActivity implements SwipeRefreshLayout.OnRefreshListener, LoadDataLayout.OnReloadListener, OnLoadMoreListener, FeedBackMsgContract.FeedBackMsgView {

    @BindView(R.id.recycler_view)
    RecyclerViewWithFooter mRv;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout mLoadDataLayout;

    /**
     * Passed to the adapter in setupList and afterwards only cleared or appended in place, so the
     * adapter must be notified after each change.
     */
    private ArrayList<FeedBackMsgEntity.ItemBean> items = new ArrayList<>();
    private FeedbackMsgAdapter adapter;
    private FeedBackMsgPresenterImpl presenter;
    /**
     * Last page number requested, starting at 1. The presenter sets it through setPage before each
     * request, and onLoadComplete steps it back after a failed load-more.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back_msg;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("反馈消息");
        setupList();

        // getInstance points the shared presenter's weak view reference at this activity. loadPage
        // does nothing while that reference is empty, so this must run before the first load.
        presenter = FeedBackMsgPresenterImpl.getInstance(this);
        presenter.loadPage(page, true);

        // From here until onDestroy, bus events reach onEventMainThread.
        EventBusHelper.register(this);
    }

    private void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置分割线
        mRv.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager
                .VERTICAL, DensityUtils.dp2px(context, 11f)));
        mRv.setLayoutManager(layoutManager);
        adapter = new FeedbackMsgAdapter(context, items);
        mRv.setAdapter(adapter);
        mRv.setOnLoadMoreListener(this);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mLoadDataLayout.setOnReloadListener(this);

        // Both item callbacks do nothing; returning false leaves long clicks unconsumed.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onRefresh() {
        // The current page is passed, but with isRefresh true the presenter resets it to 1; old
        // rows are only cleared in showItems once the response arrives.
        presenter.loadPage(page, true);
    }

    @Override
    public void onReload(View v, int what) {
        // Shows the loading state at once, before the presenter's setLoading(true) sets it again.
        mLoadDataLayout.setStatus(LoadDataLayout.LOADING);
        presenter.loadPage(page, true);
    }

    @Override
    public void onLoadMore() {
        // Passes the page already shown and the presenter adds one, so from page 1 this requests
        // page 2 and stores 2 through setPage.
        presenter.loadPage(page, false);
    }

    @Override
    public void setPage(int page) {
        // Called by the presenter before it sends the request: with 1 on refresh, or with the
        // incremented number on load-more.
        this.page = page;
    }

    @Override
    public void setLoading(boolean isRefresh) {
        if (isRefresh) {
            mLoadDataLayout.setStatus(LoadDataLayout.LOADING);
        } else {
            mLoadDataLayout.setStatus(LoadDataLayout.SUCCESS);
        }
    }

    @Override
    public void showEmpty() {
        mLoadDataLayout.setStatus(LoadDataLayout.EMPTY);
    }

    @Override
    public void onLoadComplete(boolean isRefresh) {
        // A failed refresh replaces the whole screen with the error state, and retrying from there
        // goes through onReload.
        if (isRefresh) {
            mLoadDataLayout.setStatus(LoadDataLayout.ERROR);
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            // Undoes the presenter's increment so a retry asks for the same page. If page 2 fails,
            // page returns to 1 and the next onLoadMore requests 2 again; the guard keeps page
            // from dropping below 1.
            if (page > 1) page -= 1;
            mRv.setLoadMoreFailed();
        }
    }

    @Override
    public void showItems(boolean isRefresh, FeedBackMsgEntity entity) {
        // The spinner stops and status 11 is set first. An empty refresh then overrides that with
        // status 12 through showEmpty.
        mSwipeRefreshLayout.setRefreshing(false);
        mLoadDataLayout.setStatus(LoadDataLayout.SUCCESS);

        // A null entity or item list changes neither rows nor footer, though the status above is
        // already success.
        if (entity != null && entity.getItem() != null) {
            List<FeedBackMsgEntity.ItemBean> item = entity.getItem();
            // A full page of 20 may have a next one; a shorter page ends the list below.
            mRv.setLoadMoreEnable(item.size() >= 20);
            // On refresh the old rows are dropped before the new page is appended, so the list
            // then holds page 1 only.
            if (isRefresh) {
                items.clear();
                // The cleared list is still committed by notifyDataSetChanged below, so old rows
                // disappear behind the empty state.
                if (item.size() == 0) {
                    showEmpty();
                } else if (item.size() < 20) {
                    mRv.setEnd("没有更多数据了");
                }
            } else {
                if (item.size() < 20) {
                    mRv.setEnd("没有更多数据了");
                }
            }
            // Reached for both refresh and load-more. After two full pages the list holds 40 rows.
            items.addAll(item);
            adapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(BusEvent event) {
        // Only event type 13 is handled; it reloads from page 1 through onRefresh, and every other
        // type is ignored.
        switch (event.getEventType()) {
            case 13:
                onRefresh();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops bus events from reaching this destroyed
        // activity.
        EventBusHelper.unregister(this);
    }

}
