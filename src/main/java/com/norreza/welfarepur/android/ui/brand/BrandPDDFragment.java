/*
 * Shows a paged, sortable list of PDD products for one category, encoding both sort field and
 * direction in one string code. initView gets the presenter with this fragment as its view, wires
 * the refresh, reload, load-more and sort callbacks, and starts loading. Each trigger updates page
 * and sortType, then loadData sends them with catName to loadProducts. Results arrive in
 * showProducts and failures in setRightText, which also ends a transfer lookup started by
 * showMessage. A successful lookup reaches showTransChain and opens CouponActivity.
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
import com.norreza.welfarepur.android.entity.BannerEntity;
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.norreza.welfarepur.android.entity.PddTransChain;
import com.norreza.welfarepur.android.ui.CouponActivity;
import com.norreza.welfarepur.android.ui.pdd.PddDataContract;
import com.norreza.welfarepur.android.ui.pdd.PddDataPresenter;
import com.norreza.welfarepur.android.widget.SortView;

import java.util.ArrayList;
import java.util.List;

public class BrandPDDFragment extends BaseRxFragment implements SwipeRefreshLayout.OnRefreshListener, LoadDataLayout.OnReloadListener, OnLoadMoreListener,
        MessageView,  PddDataContract.View2, SortView.SortListener {



    @BindView(R.id.sort_view)        SortView sort_view;
    @BindView(R.id.recycler_data_list)     RecyclerViewWithFooter recyclerDataList;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout) LoadDataLayout loadDataLayout;
    @BindView(R.id.top_v)  View topV;
    private IndexItemAdapter adapter;
    private PddDataContract presenter;
    String catName;
    String fqcat;

    /**
     * Page index starting at 1; showProducts replaces the rows for page 1 and appends them for
     * higher pages.
     */
    private int page = 1;


    private String filterA = "";
    private String filterB = "";
    private String filterC = "";

    String filterD = "";
    String filterE = "";

    /**
     * String sort code sent to the presenter. "0" is the default, and onReset restores it.
     */
    private String sortType = "0";


    @Override
    public int getLayoutId() {
        return R.layout.fragment_brand;
    }

    @Override
    protected void initView(View view) {

        // Created before any load, with this fragment as its view, so its callbacks land in the
        // methods below.
        presenter = PddDataPresenter.getInstance(this);


        // Both values come from the hosting activity's intent as set by BrandActivity.start.
        catName =  getActivity().getIntent().getStringExtra("cat_name");
        fqcat =  getActivity().getIntent().getStringExtra("fqcat");

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));

        adapter = new IndexItemAdapter(context);
        adapter.setPddMode(true);
        recyclerDataList.setAdapter(adapter);
        recyclerDataList.setOnLoadMoreListener(this);
        loadDataLayout.setStatus(LoadDataLayout.LOADING);
        loadDataLayout.setOnReloadListener(
                BrandPDDFragment.this
        );
        sort_view.setTitles("综合", "券后价", "券金额", "销量", "佣金比例")
                .setOnSortListener(BrandPDDFragment.this);

        adapter.setListener(this);


        loadData();
    }


    /**
     * No separate order argument is sent; the direction is already part of the sortType code.
     */
    private void loadData() {
        presenter.loadProducts(page, sortType,catName);

    }

    /**
     * Acts as the failure path, clearing the indicator of a transfer lookup and the spinner of a
     * list load alike, then showing the message as a toast.
     */
    @Override
    public void setRightText(String msg) {
        hideLoading();
        // Status 13 only while no row is shown; otherwise the rows stay.
        if (adapter.getItemCount() == 0) {
            loadDataLayout.setStatus(LoadDataLayout.ERROR);
        }
        swipeRefreshLayout.setRefreshing(false);
        showToast(msg);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page; showProducts appends it because page is then above 1.
        page++;
        loadData();
    }

    /**
     * Leaves sortType alone. Each sort handler sets it after this call, and onReset resets it.
     */
    private void resetFilters() {
        filterA = "";
        filterB = "";
        filterC = "";
        page = 1;
        filterE = "";
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onReset() {
        // resetFilters returns to page 1 and shows the spinner, and this also restores the default
        // sort code before reloading.
        resetFilters();
        sortType = "0";
        loadData();
    }


    /**
     * Each sort kind maps to a pair of codes, ascending first: price 10/9, coupon 8/7, sales 6/5,
     * commission 2/1. For example, a descending price sort sends "9" with page 1.
     */
    @Override
    public void onPriceSortChanged(boolean asc) {
        resetFilters();
        if (asc)
            sortType = "10";
        else
            sortType = "9";
        loadData();
    }

    @Override
    public void onCouponSortChanged(boolean asc) {
        resetFilters();
        if (asc)
            sortType = "8";
        else
            sortType = "7";
        loadData();
    }

    @Override
    public void onSalesSortChanged(boolean asc) {
        resetFilters();
        if (asc)
            sortType = "6";
        else
            sortType = "5";
        loadData();
    }

    @Override
    public void onCommissionSortChanged(boolean asc) {
        resetFilters();

        if (asc)
            sortType = "2";
        else
            sortType = "1";
        loadData();
    }

    @Override
    public void onReload(View view, int position) {
        // A reload starts again from page 1.
        page = 1;
        // Rows left behind an empty page are dropped, so a failed reload shows the error page.
        adapter.replaceItems(new ArrayList<IndexDataEntity>());
        loadDataLayout.setStatus(LoadDataLayout.LOADING);
        loadData();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showMessage(String msg) {
        // The message text is handed to loadTransChain. The loading indicator stays up until
        // showTransChain or setRightText hides it.
        showLoading();
        presenter.loadTransChain(msg);
    }

    @Override
    public void showProducts(List<IndexDataEntity> list) {
        swipeRefreshLayout.setRefreshing(false);
        // A null or empty result on page 1 shows the empty view. On a later page it marks the end
        // of the list, so the rows stay and load-more is switched off.
        if (list == null || list.size() <= 0) {
            if (page == 1) {
                loadDataLayout.setStatus(LoadDataLayout.EMPTY);
            } else {
                loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
                recyclerDataList.setLoadMoreEnable(false);
            }
            return;
        }

        loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
        // For example, 20 rows on page 1 replace the list and keep load-more on, while 12 rows on
        // page 2 are appended and turn it off.
        if (page == 1) {
            adapter.replaceItems(list);
        } else {
            adapter.addItems(list);
        }
        // a full page of 20 means more items may follow
        recyclerDataList.setLoadMoreEnable(list.size() >= 20);
    }

    @Override
    public void showTransChain(PddTransChain entity) {

        // Closes the indicator opened in showMessage, then opens the coupon page at the entity's
        // URL with type code 2; the JD list passes 1.
        hideLoading();

        CouponActivity.start(context, "",entity.getUrl(), 2);
    }

    @Override
    public void showBanners(List<BannerEntity.ItemBean> banners) {

    }


}
