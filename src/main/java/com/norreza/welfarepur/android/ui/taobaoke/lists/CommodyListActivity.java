/*
 * Shows a paged, sortable product list and drives it through the shared list presenter. initData
 * picks the title and sort labels from the "index" or "type" extra, wires the refresh, load-more,
 * reload and sort listeners, and starts the first load. loadProducts chooses the request from
 * listType, the current page and the sort fields. Each trigger sets those fields first, and
 * results come back to showList or setRightText. Coupon and share actions start extra requests
 * behind showLoading.
 */
package com.norreza.welfarepur.android.ui.taobaoke.lists;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import com.caltezo.util.IntentUtils;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.adapter.IndexItemAdapter;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.view.MessageView;
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.norreza.welfarepur.android.entity.ShareEntity;
import com.norreza.welfarepur.android.ui.CouponActivity;
import com.norreza.welfarepur.android.widget.SortView;

import java.util.ArrayList;
import java.util.List;

public class CommodyListActivity extends BaseRxActivity implements SwipeRefreshLayout.OnRefreshListener, LoadDataLayout.OnReloadListener, OnLoadMoreListener, MessageView, CommodyListContract.ListResultView, SortView.SortListener {


    @BindView(R.id.sort_view)
    SortView sortView;
    @BindView(R.id.recycler_data_list)
    RecyclerViewWithFooter recyclerDataList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    /**
     * Shared list instance; createListInstance also makes this activity the view that list results
     * reach.
     */
    CommodyListContract presenter;
    IndexItemAdapter adapter;
    /**
     * One-based page sent with every load; set back to 1 on refresh, reload and sort changes, and
     * raised by load-more.
     */
    int page = 1;
    /**
     * Holds -1 when the "type" extra is absent, which selects the filtered list; 0, 1 and 2 select
     * the other three lists.
     */
    private int listType;
    /**
     * Sort values are sent as strings, and an empty string means no order. resetFilters clears all
     * three before a new one is set, so at most one is active at a time.
     */
    private String priceSort = "";
    private String couponSort = "";
    private String commissionSort = "";
    /**
     * Category id for the filtered list; it stays empty unless an index was passed.
     */
    private String tabIndex = "";
    private int index;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ju_hs;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = CommodyListRepository.createListInstance(this);
        listType = getIntent().getIntExtra("type", -1);
        // With an index, the title comes from index_tabs_title and index + 1 is sent as the
        // category. For example, index 0 sends tabIndex "1". loadProducts picks the request by
        // listType only, so the filtered list is loaded only when "type" is absent (-1).
        index = getIntent().getIntExtra("index", -1);
        if (index > -1) {
            setTitle(getResources().getStringArray(R.array.index_tabs_title)[index]);
            tabIndex = String.valueOf(index + 1);
            sortView.setTitles("综合", "券后价", "券金额", "销量").setOnSortListener(this);
        } else {
            if (listType == 0) {
                setTitle("聚划算");
                sortView.setTitles("综合", "券后价", "券金额", "佣金").setOnSortListener(this);
            }
            if (listType == 1) {
                setTitle("白菜价");
                sortView.setTitles("综合", "券后价", "券金额", "销量").setOnSortListener(this);
            }

            if (listType == 2) {
                setTitle("地方特色");
                sortView.setTitles("综合", "券后价", "券金额", "销量").setOnSortListener(this);
            }
        }
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));

        adapter = new IndexItemAdapter(context);
        adapter.setSelectedIndex(listType);
        adapter.setListener(this);
        recyclerDataList.setAdapter(adapter);
        recyclerDataList.setOnLoadMoreListener(this);

        // The loading status stays until showList or setRightText replaces it; on this first load
        // the adapter is empty, so a failure turns it into the error page.
        loadDataLayout.setStatus(LoadDataLayout.LOADING);
        loadDataLayout.setOnReloadListener(this);

        loadProducts();
    }

    private void loadProducts() {
        // The checks do not exclude each other, but listType holds one value, so at most one
        // request starts; a value outside -1 to 2 starts none.
        if (listType == -1) {
            presenter.loadFilteredList(page, priceSort, couponSort, commissionSort, tabIndex, "");
        }
        if (listType == 0) {
            presenter.loadCommissionList(page, priceSort, couponSort, commissionSort);
        }

        if (listType == 1) {
            presenter.loadVolumeList(page, priceSort, couponSort, commissionSort);
        }

        if (listType == 2) {
            presenter.loadSalesList(page, priceSort, couponSort, commissionSort);
        }
    }

    @Override
    public void onRefresh() {
        // Pull to refresh restarts from page 1 and keeps the current sort; showList then replaces
        // the items.
        page = 1;
        loadProducts();
    }

    @Override
    public void setRightText(String msg) {
        // dismissLoading also ends the loading shown when a coupon or share request started by
        // showMessage or showError fails.
        dismissLoading();
        swipeRefreshLayout.setRefreshing(false);
        // Status 13 only while no item is shown; otherwise the items stay.
        if (adapter.getItemCount() == 0) {
            loadDataLayout.setStatus(LoadDataLayout.ERROR);
        }
        showToast(msg);
    }

    @Override
    public void showList(List<IndexDataEntity> res) {
        swipeRefreshLayout.setRefreshing(false);
        // Page 1 with no items shows the empty status. From page 2 on, the result is appended even
        // when it is empty, so the rows already shown stay.
        if ((res != null && res.size() > 0) || page >= 2) {
            loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
            if (page < 2) {
                adapter.replaceItems(res);
                recyclerDataList.scrollToPosition(0);
            } else {
                adapter.addItems(res);
            }
            // A full page keeps load-more on, matching the page size of 20 the repository sends;
            // for example 20 items enable it and 7 disable it, which ends paging.
            recyclerDataList.setLoadMoreEnable(res != null && res.size() >= 20);
        } else {
            loadDataLayout.setStatus(LoadDataLayout.EMPTY);
        }
    }

    /**
     * Ends the loading started by showError.
     */
    @Override
    public void onShareLoaded(ShareEntity entity) {
        dismissLoading();
    }

    /**
     * Opens CouponActivity, passing the entity's coupon click url under the "coupon_url" extra.
     */
    @Override
    public void openCoupon(IndexDataEntity entity) {
        dismissLoading();
        Intent intent = new Intent(context, CouponActivity.class);
        intent.putExtra("coupon_url", entity.getCoupon_click_url());
        IntentUtils.startActivity(context, intent);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the load, so loadProducts asks for the next page and showList
        // appends it.
        page++;
        loadProducts();
    }

    /**
     * Starts a share info request for url; onShareLoaded or setRightText ends the loading.
     */
    @Override
    public void showError(String url) {
        showLoading();
        presenter.loadShareDetail(url);
    }

    /**
     * Starts a coupon detail request for url; openCoupon or setRightText ends the loading.
     */
    @Override
    public void showMessage(String url) {
        showLoading();
        presenter.loadCouponDetail(url);
    }

    /**
     * 恢复页面筛选条件
     */
    private void resetFilters() {
        // Clears all three sorts and returns to page 1 but keeps tabIndex; the refresh spinner
        // shows until showList or setRightText stops it.
        priceSort = "";
        couponSort = "";
        commissionSort = "";
        page = 1;

        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onReset() {
        resetFilters();
        loadProducts();
    }

    @Override
    public void onPriceSortChanged(boolean asc) {
        resetFilters();
        // Ascending price sends "2" and descending sends "1"; the coupon and sales handlers use
        // the opposite mapping.
        if (asc)
            priceSort = "2";
        else priceSort = "1";
        loadProducts();
    }

    @Override
    public void onCouponSortChanged(boolean asc) {
        resetFilters();
        if (asc)
            couponSort = "1";
        else couponSort = "2";
        loadProducts();
    }

    @Override
    public void onSalesSortChanged(boolean asc) {
        resetFilters();
        // The sales order is stored in commissionSort, the third sort argument of every list
        // request, which loadFilteredList sends as volume.
        if (asc)
            commissionSort = "1";
        else commissionSort = "2";
        loadProducts();
    }

    @Override
    public void onCommissionSortChanged(boolean asc) {

    }

    @Override
    public void onReload(View view, int position) {
        page = 1;
        // Rows left behind an empty page are dropped, so a failed reload shows the error page.
        adapter.replaceItems(new ArrayList<IndexDataEntity>());
        loadDataLayout.setStatus(LoadDataLayout.LOADING);
        loadProducts();
    }

}
