/*
 * Shows a paged list of Taobao order records for one status type that is fixed when the fragment
 * is created. Swipe-to-refresh and the reload button request page 1, and reaching the list footer
 * requests the next page. Each request goes through loadData, and its callback routes the result
 * to showOrders, appendOrders, showEmpty or showNoMoreData. Requests and callbacks share the mPage
 * and mIsRefresh fields. initView must run first, because it binds the adapter and listeners that
 * every later step touches.
 */
package com.norreza.welfarepur.android.ui.user.commission.order;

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
import com.norreza.welfarepur.android.adapter.OrderRecordAdapter;
import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.base.BaseRxFragment;
import com.norreza.welfarepur.android.entity.TaobaoOrderListEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 淘宝订单记录
 */

public class TaoBaoOrderRecordsFragment extends BaseRxFragment implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    //刷新控件
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    //RecyclerView
    @BindView(R.id.recycler_view)
    RecyclerViewWithFooter mRv;

    //预加载数据
    @BindView(R.id.loadDataLayout)
    LoadDataLayout  loadDataLayout;


    /**
     * Bundle keys written by newInstance and read back in initView, so the two must stay
     * identical.
     */
    private static final String TYPE_KEY = "type";
    private static final String IS_FANS_KEY = "is_fans";

    /**
     * Status filter for the list, sent to the server as the string "status" parameter.
     */
    private int mType = 0;
    OrderRecordAdapter mAdapter;

    /**
     * Same list instance handed to the adapter in initView; it is cleared and appended in place
     * and never replaced.
     */
    List<TaobaoOrderListEntity.ListBean> mOrderList = new ArrayList<>();
    /**
     * True while the latest request is a first-page load; onLoadError reads it to choose between
     * the full error state and keeping the items already shown.
     */
    private boolean mIsRefresh = true;
    private boolean mIsFans = false;
    /**
     * One-based page counter: reset to 1 on refresh, incremented before a load-more request and
     * stepped back after a failed one.
     */
    private int mPage = 1;

    /**
     * Stores type and fans flag as arguments so they survive fragment recreation; initView reads
     * them with defaults 0 and false.
     */
    public static TaoBaoOrderRecordsFragment newInstance(int type, boolean isFans) {
        TaoBaoOrderRecordsFragment fragment = new TaoBaoOrderRecordsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, type);
        bundle.putBoolean(IS_FANS_KEY, isFans);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_record;
    }

    @Override
    protected void initView(View view) {
        mType = getArguments().getInt(TYPE_KEY, 0);

        mIsFans = getArguments().getBoolean(IS_FANS_KEY, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(layoutManager);
        mRv.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(context, 1f)));


        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipeRefreshColor);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRv.setOnLoadMoreListener(this);

        // The adapter must exist before the first loadData, because the success callbacks notify
        // it.
        mAdapter = new OrderRecordAdapter(context, mOrderList,mIsFans);
        mRv.setAdapter(mAdapter);

        // Reload from the error or empty state always restarts at page 1 and shows the loading
        // state until the callback replaces it.
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int position) {
                mIsRefresh = true;
                loadDataLayout.setStatus(LoadDataLayout.LOADING);
                loadData(mIsRefresh, mType+"");
            }
        });

        loadData(mIsRefresh, mType+"");


    }

    @Override
    public void onRefresh() {
        mIsRefresh = true;
        loadData(mIsRefresh, mType+"");
    }

    @Override
    public void onLoadMore() {
        // Clearing the flag makes loadData advance the page instead of resetting it.
        mIsRefresh = false;
        loadData(mIsRefresh, mType+"");
    }

    /**
     * A failed first page replaces the content with the error view; a failed later page keeps the
     * loaded items visible by staying in SUCCESS.
     */
    public void onLoadError(String error) {
        mRv.stopLoadMore();
        if (mIsRefresh) {
            loadDataLayout.setStatus(LoadDataLayout.ERROR);
        } else {
            loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
        }
    }

    public void showRefreshing() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    public void hideRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void showOrders(List<TaobaoOrderListEntity.ListBean> orders) {
        mOrderList.clear();
        mOrderList.addAll(orders);
        mAdapter.notifyDataSetChanged();

        loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
    }

    public void appendOrders(List<TaobaoOrderListEntity.ListBean> orders) {
        mOrderList.addAll(orders);
        mAdapter.notifyDataSetChanged();

        loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
    }

    public void enableLoadMore() {
        mRv.setLoadMoreEnable(true);
    }

    public void showEmpty() {
        mRv.stopLoadMore();
        loadDataLayout.setStatus(LoadDataLayout.EMPTY);
        loadDataLayout.setEmptyText("暂无订单记录");
    }

    public void showNoMoreData() {
        mRv.setEnd("没有更多数据了");
    }

    /**
     * Example: after page 1 loads, a load-more call requests page 2; if that fails, mPage returns
     * to 1, so the next load-more asks for page 2 again.
     */
    public void loadData(final boolean isRefresh, String type) {

        if (isRefresh) {
            mPage = 1;
            showRefreshing();
        } else {
            mPage++;
        }

        Map<String, String> map = new HashMap<>();
        map.put("pageSize", pageSize + "");
        map.put("page", mPage + "");
        map.put("status", type);
        addSubscription(ApiRequests.getTaobaoOrders(map, new DataCallback<TaobaoOrderListEntity>() {
            @Override
            public void onSuccess(TaobaoOrderListEntity entity) {
                hideRefreshing();

                if (entity == null) {
                    if (isRefresh) {
                        showEmpty();
                    } else {
                        showNoMoreData();
                    }
                } else {
                    if (isRefresh) {
                        if (entity.getList() == null || entity.getList().size() <= 0) {
                            showEmpty();
                        } else {
                            showOrders(entity.getList());

                            // A full page means more may follow; were pageSize 20, 20 items enable
                            // load-more and 7 show the end footer.
                            if (entity.getList().size() >= pageSize) {
                                enableLoadMore();
                            } else {
                                showNoMoreData();
                            }
                        }
                    } else {
                        // A missing list on a later page ends paging without appending, and mPage
                        // keeps its incremented value.
                        if (entity.getList() == null) {
                            showNoMoreData();
                        } else {
                            if (entity.getList().size() < pageSize) {
                                showNoMoreData();
                            } else {
                                enableLoadMore();
                            }

                            // Footer state is set before appending, so a short final page still
                            // shows its items above the end text.
                            appendOrders(entity.getList());
                        }
                    }
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String error) {
                hideRefreshing();

                // Restores the flag for this request, because another call may have changed
                // mIsRefresh before this failure arrived.
                mIsRefresh = isRefresh;
                onLoadError(error);

                // Rolls back the increment made for this load-more so the same page is retried;
                // the floor of 1 keeps the counter valid.
                if (!isRefresh) {
                    if (mPage > 1) {
                        mPage--;
                    }
                }
            }
        }));
    }
}
