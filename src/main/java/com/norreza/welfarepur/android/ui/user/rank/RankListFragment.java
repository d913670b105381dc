/*
 * Shows one paged rank list whose endpoint depends on the type argument: type 1 loads
 * getSevenDaysRankDetail, any other value getSevenDaysRank. A refresh (first load, pull to refresh
 * or reload) resets page to 1 and replaces rankList, while load-more increments page and appends.
 * Callbacks update the swipe spinner, footer end text and LoadDataLayout status. A failed
 * load-more rolls page back so the same page is requested again.
 */
package com.norreza.welfarepur.android.ui.user.rank;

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
import com.norreza.welfarepur.android.adapter.RankAdapter;
import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.base.BaseRxFragment;
import com.norreza.welfarepur.android.entity.SevenDaysRankEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排行榜Fragment(根据Type分为昨日荣誉榜和七日英雄榜)
 */
public class RankListFragment extends BaseRxFragment implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    /**
     * Bundle key under which newInstance stores the type that initView reads back.
     */
    static private final String ARG_TYPE = "type";
    @BindView(R.id.recycler_view)
    RecyclerViewWithFooter mRv;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout mLoadDataLayout;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    RankAdapter adapter;

    private int type = 0;
    /**
     * The same list instance is handed to the adapter, so it is only cleared and refilled, never
     * replaced, and each change is followed by notifyDataSetChanged.
     */
    List<SevenDaysRankEntity.ListBean> rankList = new ArrayList<>();
    /**
     * Starts true so the first load from initView is a refresh; loadData branches on its own
     * isRefresh parameter, which the callbacks capture.
     */
    private boolean isRefresh = true;
    /**
     * 1-based number of the page last requested, shared by refresh, load-more and the failure
     * rollback.
     */
    private int page = 1;

    public static RankListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        RankListFragment fragment = new RankListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_record;
    }

    @Override
    protected void initView(View view) {
        // getArguments() is null for an instance not made by newInstance, which would throw here.
        type = getArguments().getInt(ARG_TYPE);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(mLayoutManager);
        mRv.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(context, 1.0F)));

        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipeRefreshColor);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRv.setOnLoadMoreListener(this);

        adapter = new RankAdapter(context, rankList);
        mRv.setAdapter(adapter);

        // Type 1 passes is7Day false and so uses the detail endpoint; every other type uses the
        // seven-day one.
        if (type == 1){
            loadData(isRefresh,false);
        }else {
            loadData(isRefresh,true);
        }

        mLoadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int currentStatus) {
                // Shows the loading state before a refresh; every refresh outcome later sets a new
                // status.
                mLoadDataLayout.setStatus(LoadDataLayout.LOADING);
                isRefresh = true;
                if (type == 1){
                    loadData(isRefresh,false);
                }else {
                    loadData(isRefresh,true);
                }
            }
        });

    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        if (type == 1){
            loadData(isRefresh,false);
        }else {
            loadData(isRefresh,true);
        }
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        if (type == 1){
            loadData(isRefresh,false);
        }else {
            loadData(isRefresh,true);
        }
    }

    /**
     * The error text is not shown; the layout goes to ERROR only when no rows are loaded,
     * otherwise stays SUCCESS so existing rows remain visible.
     */
    public void onLoadError(String error) {
        mSwipeRefreshLayout.setRefreshing(false);
        mRv.stopLoadMore();
        if (rankList.size() == 0) {
            mLoadDataLayout.setStatus(LoadDataLayout.ERROR);
        } else {
            mLoadDataLayout.setStatus(LoadDataLayout.SUCCESS);
        }
    }

    /**
     * Replaces all rows and marks the layout loaded; called only for refreshes.
     */
    public void showRankList(List<SevenDaysRankEntity.ListBean> list) {
        rankList.clear();
        rankList.addAll(list);
        adapter.notifyDataSetChanged();
        mLoadDataLayout.setStatus(LoadDataLayout.SUCCESS);
    }

    public void appendRankList(List<SevenDaysRankEntity.ListBean> list) {
        rankList.addAll(list);
        adapter.notifyDataSetChanged();

    }

    public void showRefreshing() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    public void hideRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void finishLoadMore() {
        mRv.setLoadMoreEnable(true);
    }

    /**
     * Clears the footer end text, then switches the layout to the empty view with its message.
     */
    public void showEmpty() {
        mRv.setEnd("");
        mLoadDataLayout.setStatus(LoadDataLayout.EMPTY);
        mLoadDataLayout.setEmptyText("暂无排行榜记录");
    }

    public void showNoMoreData() {
        mRv.setEnd("没有更多数据了");
    }

    /**
     * Moves page before the request: a refresh sets it to 1 and a load-more adds one, e.g. after a
     * refresh and two load-mores the request asks for page 3. The final isRefresh parameter
     * shadows the field.
     */
    public void loadData(final boolean isRefresh, boolean is7Day) {
        if (isRefresh) {
            showRefreshing();
            page = 1;
        } else {
            page++;
        }
        Map<String, String> maps = new HashMap<>();
        // pageSize is sent as text and later compared with the returned row count to decide
        // whether more pages exist.
        maps.put("pageSize", pageSize + "");
        maps.put("page", page + "");
        if (is7Day){
            addSubscription(ApiRequests.getSevenDaysRank(maps, new DataCallback<SevenDaysRankEntity>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(SevenDaysRankEntity data) {

                    hideRefreshing();
                    // A null body means nothing to show: a refresh shows the empty view, a
                    // load-more ends the list.
                    if (data == null) {
                        if (isRefresh) {
                            showEmpty();
                        } else {
                            showNoMoreData();
                        }
                    } else {
                        if (isRefresh) {
                            if (data.getList() != null && data.getList().size() > 0) {
                                showRankList(data.getList());
                                // A full page may have successors: with pageSize 20, 20 rows keep
                                // load-more on, 13 rows end the list.
                                if (data.getList().size() >= pageSize) {
                                    finishLoadMore();
                                } else {
                                    showNoMoreData();
                                }
                            } else {
                                showEmpty();
                            }
                        } else {
                            // On load-more a short page, including an empty one, ends the list and
                            // its rows are still appended; after a full page this branch leaves
                            // load-more as it is.
                            if (data.getList() == null) {
                                showNoMoreData();
                            } else {
                                if (data.getList().size() < pageSize) {
                                    showNoMoreData();
                                }
                                appendRankList(data.getList());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    hideRefreshing();
                    onLoadError(error);
                    // Only a failed load-more past page 1 steps back, e.g. page 3 fails and
                    // becomes 2 so the next load-more asks for 3 again; a failed refresh keeps
                    // page at 1.
                    if ((!isRefresh) && page > 1) {
                        page--;
                    }
                }
            }));
        }else {
            // Same handling as the seven-day branch, except that a full load-more page also
            // re-enables load-more.
            addSubscription(ApiRequests.getSevenDaysRankDetail(maps, new DataCallback<SevenDaysRankEntity>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(SevenDaysRankEntity data) {
                    hideRefreshing();
                    if (data == null) {
                        if (isRefresh) {
                            showEmpty();
                        } else {
                            showNoMoreData();
                        }
                    } else {
                        if (isRefresh) {
                            if (data.getList() != null && data.getList().size() > 0) {
                                showRankList(data.getList());
                                if (data.getList().size() >= pageSize) {
                                    finishLoadMore();
                                } else {
                                    showNoMoreData();
                                }
                            } else {
                                showEmpty();
                            }
                        } else {
                            if (data.getList() == null) {
                                showNoMoreData();
                            } else {
                                if (data.getList().size() < pageSize) {
                                    showNoMoreData();
                                }else {
                                    finishLoadMore();
                                }
                                appendRankList(data.getList());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    hideRefreshing();
                    onLoadError(error);
                    if ((!isRefresh) && page > 1) {
                        page--;
                    }
                }
            }));
        }
    }
}
