/*
 * Shows one status-filtered list of Pdd order records loaded page by page through
 * ApiRequests.getPddOrders. It supports pull-to-refresh, load-more at the bottom, and a state
 * layout for loading, empty and error views. initView takes the status type and fans flag from the
 * arguments, wires the widgets and fires the first load. Refresh, reload and load-more all go
 * through loadOrders, which keeps the page number and passes each reply to the show methods that
 * update the orders list and the view state. The refreshing field holds the mode of the latest
 * request, so that showError can choose between the error view and the list.
 */
package com.norreza.welfarepur.android.ui.user.commission.order;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;

import butterknife.BindView;

import com.caltezo.widget.RecyclerViewDivider;
import com.caltezo.util.DensityUtils;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.adapter.PddOrderRecordAdapter;
import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.base.BaseRxFragment;
import com.norreza.welfarepur.android.entity.PddOrderRecordEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PddOrderRecordsFragment extends BaseRxFragment implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_IS_FANS = "is_fans";
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerViewWithFooter mRv;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    /**
     * Used as the status parameter of every request; read once from the arguments.
     */
    private int type = 0;
    PddOrderRecordAdapter adapter;
    List<PddOrderRecordEntity.ListBean> orders = new ArrayList<>();
    /**
     * Starts true, so the load made in initView fetches page 1 as a refresh.
     */
    private boolean refreshing = true;
    private boolean isFans = false;
    /**
     * Last page requested. It is set to 1 on refresh, raised per load-more, and stepped back when
     * a load-more fails.
     */
    private int page = 1;

    /**
     * 获取实例
     *
     * @param type   类型
     * @param isFans 是否粉丝订单明细
     * @return 实例
     */
    public static PddOrderRecordsFragment newInstance(int type, boolean isFans) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_TYPE, type);
        args.putBoolean(EXTRA_IS_FANS, isFans);
        PddOrderRecordsFragment fragment = new PddOrderRecordsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_record;
    }

    @Override
    protected void initView(View view) {
        type = getArguments().getInt(EXTRA_TYPE);
        isFans = getArguments().getBoolean(EXTRA_IS_FANS, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(layoutManager);
        mRv.addItemDecoration(new RecyclerViewDivider(context, OrientationHelper.VERTICAL, DensityUtils.dp2px(context, 1f)));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipeRefreshColor);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRv.setOnLoadMoreListener(this);
        // The adapter receives the orders list at creation. Later updates modify that list in
        // place and then call notifyDataSetChanged.
        adapter = new PddOrderRecordAdapter(context, orders, isFans);
        mRv.setAdapter(adapter);
        loadOrders(refreshing, type + "");

        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int tag) {
                // Reloads from page 1 in refresh mode, like a pull-down.
                refreshing = true;
                // 10: loading status
                loadDataLayout.setStatus(LoadDataLayout.LOADING);
                loadOrders(refreshing, type + "");
            }
        });
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        loadOrders(refreshing, type + "");
    }

    @Override
    public void onLoadMore() {
        // Setting the mode first lets showError treat a failure of this request as a load-more
        // failure.
        refreshing = false;
        loadOrders(refreshing, type + "");
    }

    /**
     * 显示错误
     *
     * @param msg 错误信息
     */
    public void showError(String msg) {
        mSwipeRefreshLayout.setRefreshing(false);
        mRv.stopLoadMore();
        // After a failed refresh the error view replaces the list. After a failed load-more the
        // rows already shown stay visible.
        if (refreshing) {
            loadDataLayout.setStatus(LoadDataLayout.ERROR);
        } else {
            loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
        }

    }

    /**
     * 显示订单列表
     *
     * @param list 订单列表
     */
    public void showOrders(List<PddOrderRecordEntity.ListBean> list) {
        // Drops the old rows. It is called only for a refresh whose reply has at least one row.
        orders.clear();
        orders.addAll(list);
        adapter.notifyDataSetChanged();
        loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
    }

    /**
     * 追加数据
     *
     * @param list 订单列表
     */
    public void appendOrders(List<PddOrderRecordEntity.ListBean> list) {
        // Adds after the existing rows; an empty list changes nothing.
        orders.addAll(list);
        adapter.notifyDataSetChanged();
        loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
    }

    /**
     * 显示刷新
     */
    public void showRefreshing() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    /**
     * 关闭刷新
     */
    public void hideRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 打开加载更多
     */
    public void finishLoadMore() {
        mRv.setLoadMoreEnable(true);
    }

    /**
     * 显示空视图
     */
    public void showEmpty() {
        loadDataLayout.setStatus(LoadDataLayout.EMPTY);
        loadDataLayout.setEmptyText("暂无订单记录");
        mRv.stopLoadMore();
    }

    /**
     * 显示没有更多数据
     */
    public void showNoMoreData() {
        mRv.setEnd("没有更多数据了");
    }

    /**
     * 加载订单列表
     *  @param refreshing 是否刷新
     * @param status     订单状态
     */
    public void loadOrders(final boolean refreshing, String status) {
        // Example: after pages 1 to 3, a refresh requests page 1 and a load-more requests page 4.
        if (refreshing) {
            showRefreshing();
            page = 1;
        } else {
            page++;
        }
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", pageSize + "");
        params.put("page", page + "");
        params.put("status", status);

        // The callback captures the final refreshing parameter. Each reply is therefore handled in
        // the mode its request was sent with, even if the field was changed by a later call.
        addSubscription(ApiRequests.getPddOrders(params, new DataCallback<PddOrderRecordEntity>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(PddOrderRecordEntity entity) {
                hideRefreshing();
                // A null reply means no data: the empty view for a refresh, or the end footer for
                // a load-more.
                if (entity == null) {
                    if (refreshing) {
                        showEmpty();
                    } else {
                        showNoMoreData();
                    }
                } else {
                    if (refreshing) {
                        if (entity.getList() != null && entity.getList().size() > 0) {
                            showOrders(entity.getList());
                            // Only a full page keeps paging open. With an inherited pageSize of
                            // 20, for example, 20 rows enable load-more and 12 rows show the end
                            // footer.
                            if (entity.getList().size() >= pageSize) {
                                finishLoadMore();
                            } else {
                                showNoMoreData();
                            }
                        } else {
                            showEmpty();
                        }
                    } else {
                        if (entity.getList() == null) {
                            showNoMoreData();
                        } else {
                            // The footer is chosen before appending. An empty list also ends
                            // paging, since 0 is below pageSize.
                            if (entity.getList().size() < pageSize) {
                                showNoMoreData();
                            } else {
                                finishLoadMore();
                            }
                            appendOrders(entity.getList());
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                hideRefreshing();
                // Writes the failed request's mode back to the field that showError reads.
                PddOrderRecordsFragment.this.refreshing = refreshing;
                showError(msg);
                if (!refreshing) {
                    // Reverts the increment so the next load-more retries the same page. For
                    // example, a failed page 4 leaves page at 3, so the retry sends 4 again. The
                    // guard keeps page from going below 1.
                    if (page > 1) page--;
                }
            }
        }));
    }
}
