/*
 * Shows a paged, sortable list of items for one category and opens a coupon page when an item asks
 * for one. The category name and id come from the hosting activity's intent. Every load goes
 * through loadData, which passes the current page and sort fields to the presenter. The presenter
 * answers through showList, showEmpty, onLoadFailed or openCoupon, and these set the status
 * layout, stop the refresh spinner or hide the loader. Swipe refresh, reload and each sort change
 * start again from page 1, while load-more advances the page and appends.
 */
package com.norreza.welfarepur.android.ui.brand;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.adapter.IndexItemAdapter;
import com.norreza.welfarepur.android.base.BaseRxFragment;
import com.norreza.welfarepur.android.view.MessageView;
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.norreza.welfarepur.android.ui.CouponActivity;
import com.norreza.welfarepur.android.widget.SortView;

import java.util.List;

public class BrandTBFragment extends BaseRxFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        LoadDataLayout.OnReloadListener,
        OnLoadMoreListener,
        MessageView,
        BrandPresenter.BrandView,
        SortView.SortListener {

    @BindView(R.id.top_v)
    View topV;
    @BindView(R.id.sort_view)
    SortView sort_view;
    @BindView(R.id.recycler_data_list)
    RecyclerViewWithFooter recyclerDataList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    private IndexItemAdapter adapter;
    /**
     * Starts at 1. Refresh, reload and every sort change reset it to 1, and showList treats any
     * page below 2 as the first page.
     */
    private int page = 1;
    /**
     * Read once from the intent in initView; a missing extra leaves the field null, and null is
     * then put into the parameter map.
     */
    String catName;
    String fqCat;
    BrandPresenter presenter;
    /**
     * The sort fields start empty. Each sort callback clears them all through resetFilters and
     * then sets only its own field, so at most one of them is active.
     */
    private String voucherPriceSort = "";
    private String couponAmountSort = "";
    private String volumeSort = "";
    /**
     * Nothing in this class assigns discountRate, so every request sends it as an empty string.
     */
    String discountRate = "";
    String tkRates = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_brand;
    }

    @Override
    protected void initView(View fragmentRootView) {
        // The presenter must exist before loadData at the end of initView uses it.
        presenter = BrandPresenterImpl.create(this);
        catName = getActivity().getIntent().getStringExtra("cat_name");
        fqCat = getActivity().getIntent().getStringExtra("fqcat");
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        adapter = new IndexItemAdapter(context);
        recyclerDataList.setAdapter(adapter);
        recyclerDataList.setOnLoadMoreListener(this);
        // LOADING stays until the first answer arrives, and showList switches it to SUCCESS or
        // EMPTY.
        loadDataLayout.setStatus(LoadDataLayout.LOADING);
        loadDataLayout.setOnReloadListener(this);
        sort_view.setTitles("\u7efc\u5408", "\u5238\u540e\u4ef7"
                , "\u5238\u91d1\u989d", "\u9500\u91cf"
                , "\u4f63\u91d1\u6bd4\u4f8b").setOnSortListener(this);
        // The fragment itself becomes the adapter's listener; showMessage and showError below are
        // the MessageView callbacks.
        adapter.setListener(this);
        loadData();
    }

    private void loadData() {
        presenter.loadList(page, voucherPriceSort, couponAmountSort, volumeSort, discountRate, tkRates, catName, fqCat);
    }

    @Override
    public void onLoadFailed(String message) {
        hideLoading();
        loadDataLayout.setStatus(LoadDataLayout.ERROR);
        swipeRefreshLayout.setRefreshing(false);
        showToast(message);
    }

    @Override
    public void showList(List<IndexDataEntity> entityList) {
        loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
        swipeRefreshLayout.setRefreshing(false);
        if (null != entityList && entityList.size() > 0) {
            if (page < 2) {
                adapter.replaceItems(entityList);
            } else {
                adapter.addItems(entityList);
            }
            recyclerDataList.setLoadMoreEnable(entityList.size() >= 20);
        } else {
            if (page < 2) {
                loadDataLayout.setStatus(LoadDataLayout.EMPTY);
            } else {
                loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
            }
            recyclerDataList.setLoadMoreEnable(false);
        }
    }

    @Override
    public void showEmpty() {
        hideLoading();
        loadDataLayout.setStatus(LoadDataLayout.ERROR);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void openCoupon(IndexDataEntity entity) {
        hideLoading();
        // Opens the coupon page with the loaded entity's coupon click URL.
        CouponActivity.start(context,"",entity.getCoupon_click_url());
    }

    @Override
    public void onFinish() {
        hideLoading();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The page advances before loading, so showList sees a page of 2 or more and appends.
        page++;
        loadData();
    }

    @Override
    public void showError(String couponCode) {
        showLoading();
        presenter.setKeyword(couponCode);
    }

    @Override
    public void showMessage(String couponUrl) {
        // Shows the loader, which openCoupon or onLoadFailed hides when the coupon request
        // returns.
        showLoading();
        presenter.loadCoupon(couponUrl);
    }

    /**
     * Clears the sort fields and the page and turns the refresh spinner on. showList, showEmpty or
     * onLoadFailed turn it off again. discountRate, catName and fqCat are kept.
     */
    private void resetFilters() {
        voucherPriceSort = "";
        couponAmountSort = "";
        volumeSort = "";
        page = 1;
        tkRates = "";
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onReset() {
        resetFilters();
        loadData();
    }

    @Override
    public void onPriceSortChanged(boolean p) {
        resetFilters();
        if (p) {
            voucherPriceSort = "2";
        } else {
            voucherPriceSort = "1";
        }
        loadData();
    }

    @Override
    public void onCouponSortChanged(boolean p) {
        resetFilters();
        if (p) {
            couponAmountSort = "1";
        } else {
            couponAmountSort = "2";
        }
        loadData();
    }

    @Override
    public void onSalesSortChanged(boolean p) {
        resetFilters();
        if (p) {
            volumeSort = "1";
        } else {
            volumeSort = "2";
        }
        loadData();
    }

    @Override
    public void onCommissionSortChanged(boolean p) {
        resetFilters();
        if (p) {
            tkRates = "1";
        } else {
            tkRates = "2";
        }
        loadData();
    }

    @Override
    public void onReload(View view, int position) {
        // Going back to page 1 makes showList replace the list rather than append to it.
        page = 1;
        loadDataLayout.setStatus(LoadDataLayout.LOADING);
        loadData();
    }
}
