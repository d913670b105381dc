/*
 * Shows a paged coupon list with pull-to-refresh, load-more and a reload screen, fetching pages
 * through the presenter and receiving results as its callback. page is the shared state: refresh
 * and reload reset it to 1, load-more increments it, and a failed later page steps it back so a
 * retry asks for the same page. Results for page 1 replace the list while later pages append, and
 * a page shorter than 20 items stops further loading.
 */
package com.norreza.welfarepur.android.ui.supercoupon;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.adapter.SuperCouponShopAdapter;
import com.norreza.welfarepur.android.base.BaseRxFragment;
import com.norreza.welfarepur.android.entity.SuperCouponEntity;

public class SuperCouponsFragment extends BaseRxFragment implements SwipeRefreshLayout.OnRefreshListener,
        LoadDataLayout.OnReloadListener, OnLoadMoreListener, SuperCouponPresenter.SuperCouponCallback {

    SuperCouponPresenter presenter;
    @BindView(R.id.rcy_super_list)
    RecyclerViewWithFooter rcySuperList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    private SuperCouponShopAdapter adapter;
    /**
     * The page number of the request in flight or last loaded. It starts at 1, which the
     * first-page checks page < 2 and page > 1 rely on.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_super_counpons;
    }

    @Override
    protected void initView(View view) {
        // presenter must exist before the first loadPage; each create binds a new presenter to
        // this fragment.
        presenter = SuperCouponPresenterImpl.create(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        adapter = new SuperCouponShopAdapter(context);
        rcySuperList.setOnLoadMoreListener(this);
        loadDataLayout.setStatus(LoadDataLayout.LOADING);
        loadDataLayout.setOnReloadListener(this);
        rcySuperList.setAdapter(adapter);
        rcySuperList.setNestedScrollingEnabled(false);
        presenter.loadPage(page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.loadPage(page);
    }

    @Override
    public void onLoadMore() {
        page++;
        presenter.loadPage(page);
    }


    @Override
    public void showMessage(String error) {
        hideLoading();
        swipeRefreshLayout.setRefreshing(false);
        // A failure on page 3 sets page back to 2 and marks load-more failed, so the list stays. A
        // failure on page 1 switches the whole layout to the error view.
        if (page > 1) {
            page--;
            rcySuperList.setLoadMoreFailed();
        } else {
            loadDataLayout.setStatus(LoadDataLayout.ERROR);
        }
        showToast(error);
    }

    @Override
    public void onSuccess(SuperCouponEntity superCouponEntity) {
        swipeRefreshLayout.setRefreshing(false);
        if (superCouponEntity != null && superCouponEntity.getItem() != null && superCouponEntity.getItem().size() > 0) {
            loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
            // Page 1 replaces earlier data, so a refresh discards old pages; later pages append.
            if (page < 2) {
                adapter.replaceData(superCouponEntity.getItem());
            } else {
                adapter.addData(superCouponEntity.getItem());
            }
            // 20 is the pageSize sent by SuperCouponPresenterImpl, so a full page of 20 means more
            // may follow. A page of, say, 13 items ends the list with the end text.
            if (superCouponEntity.getItem().size() >= 20) {
                rcySuperList.setLoadMoreEnable(true);
            } else {
                rcySuperList.setLoadMoreEnable(false);
                rcySuperList.setEnd("没有更多数据了");
            }
        } else {
            // An empty first page shows the empty view. An empty later page keeps the existing
            // list visible and only stops further loading, without stepping page back.
            if (page < 2) {
                loadDataLayout.setStatus(LoadDataLayout.EMPTY);
            } else {
                loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
            }
            rcySuperList.setLoadMoreEnable(false);
        }
    }

    @Override
    public void onReload(View view, int position) {
        // Reload restarts from page 1 and shows the loading state until onSuccess or showMessage
        // changes it.
        this.page = 1;
        loadDataLayout.setStatus(LoadDataLayout.LOADING);
        presenter.loadPage(page);
    }
}
