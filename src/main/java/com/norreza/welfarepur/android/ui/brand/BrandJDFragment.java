/*
 * Shows a paged, sortable list of JD products for one category inside BrandActivity. initView
 * wires refresh, reload, load-more and sort callbacks to this fragment and starts the first load.
 * Each trigger updates the shared page, sortType and sortOrder fields, then calls loadData, which
 * hands them with catName to the presenter. Results return through onDataLoaded or showError,
 * which set the LoadDataLayout status and whether load-more stays on. showResult starts a transfer
 * lookup whose answer, in onTransferCatLoaded, opens CouponActivity.
 */
package com.norreza.welfarepur.android.ui.brand;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.adapter.JdIndexAdapter;
import com.norreza.welfarepur.android.base.BaseRxFragment;
import com.norreza.welfarepur.android.view.PairActionView;
import com.norreza.welfarepur.android.entity.BannerEntity;
import com.norreza.welfarepur.android.entity.JDDataEntity;
import com.norreza.welfarepur.android.entity.JDTransferCatEntity;
import com.norreza.welfarepur.android.ui.CouponActivity;
import com.norreza.welfarepur.android.ui.jd.JDDataPresenter;
import com.norreza.welfarepur.android.ui.jd.JDDataPresenterImpl;
import com.norreza.welfarepur.android.widget.SortView;

import java.util.ArrayList;
import java.util.List;

public class BrandJDFragment extends BaseRxFragment implements SwipeRefreshLayout.OnRefreshListener, LoadDataLayout.OnReloadListener, OnLoadMoreListener,
        PairActionView,  JDDataPresenter.JDDataView, SortView.SortListener {



    @BindView(R.id.sort_view)        SortView sort_view;
    @BindView(R.id.recycler_data_list)     RecyclerViewWithFooter recyclerDataList;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout) LoadDataLayout loadDataLayout;

    private JdIndexAdapter adapter;
    private JDDataPresenter presenter;

    /**
     * Numeric sort code sent to the presenter: 0 at first, then 1, 3, 4 or 5 once a sort handler
     * runs. sortOrder holds the direction string sent with it.
     */
    int sortType = 0;
    String sortOrder = "desc";
    String catName;
    String fqcat;
    /**
     * Page index starting at 1; onDataLoaded replaces the rows for page 1 and appends them for any
     * higher page.
     */
    private int page = 1;

    private String filterA = "";
    private String filterB = "";
    private String filterC = "";

    String filterD = "";
    String filterE = "";


    @Override
    public int getLayoutId() {
        return R.layout.fragment_brand;
    }

    @Override
    protected void initView(View view) {
        // Both values come from the hosting activity's intent, so this fragment depends on the
        // extras that BrandActivity.start puts there.
        catName =  getActivity().getIntent().getStringExtra("cat_name");
        fqcat =  getActivity().getIntent().getStringExtra("fqcat");

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));

        adapter = new JdIndexAdapter(context);

        // The presenter is obtained with this fragment as its view, so its result and error
        // callbacks land in the methods below.
        presenter = JDDataPresenterImpl.getInstance(this);

        recyclerDataList.setAdapter(adapter);
        recyclerDataList.setOnLoadMoreListener(this);
        // The status stays LOADING until the first presenter callback sets EMPTY, SUCCESS or
        // ERROR.
        loadDataLayout.setStatus(LoadDataLayout.LOADING);
        loadDataLayout.setOnReloadListener(
                BrandJDFragment.this
        );
        sort_view.setTitles("综合", "券后价", "券金额", "销量", "佣金比例")
                .setOnSortListener(BrandJDFragment.this);

        adapter.setListener(this);


        loadData();


    }


    /**
     * Every load path ends here, and the request uses whatever page, sort code and order hold at
     * call time, so callers must set those fields first.
     */
    private void loadData() {
        presenter.loadData(page, sortType, sortOrder,catName);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page; because page is then above 1, onDataLoaded appends the result
        // instead of replacing the list.
        page++;
        loadData();
    }

    /**
     * Returns to page 1 so that a new sort or reset restarts the list. It shows the refresh
     * spinner, and onDataLoaded or showError must later turn it off.
     */
    private void resetFilters() {
        filterA = "";
        filterB = "";
        filterC = "";
        filterE = "";
        page = 1;
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onReset() {
        resetFilters();
        loadData();
    }

    @Override
    public void onPriceSortChanged(boolean asc) {
        resetFilters();
        // Price sort uses code 1; for example, onPriceSortChanged(true) sends page 1, sortType 1
        // and sortOrder "desc".
        sortType = 1;
        sortOrder = asc ? "desc" : "asc";
        loadData();
    }

    @Override
    public void onCouponSortChanged(boolean asc) {
        resetFilters();
        sortType = 4;
        sortOrder = asc ? "desc" : "asc";
        loadData();
    }

    @Override
    public void onSalesSortChanged(boolean asc) {
        resetFilters();
        sortType = 5;
        sortOrder = asc ? "desc" : "asc";
        loadData();
    }

    @Override
    public void onCommissionSortChanged(boolean asc) {
        resetFilters();
        sortType = 3;
        sortOrder = asc ? "desc" : "asc";
        loadData();
    }


    @Override
    public void onReload(View view, int position) {
        // A reload starts again from page 1.
        page = 1;
        // Rows left behind an empty page are dropped, so a failed reload shows the error page.
        adapter.refreshData(new ArrayList<JDDataEntity>());
        loadDataLayout.setStatus(LoadDataLayout.LOADING);
        loadData();
    }

    @Override
    public void showWarning(String msg) {
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showResult(String url, String skuId) {
        // The loading indicator stays up until onTransferCatLoaded or showError hides it.
        showLoading();
        presenter.loadTransferCat(url, skuId);
    }


    @Override
    public void onDataLoaded(List<JDDataEntity> list) {
        // A null or empty result on page 1 shows the empty view. On a later page it means the list
        // has ended, so the existing rows stay and load-more is switched off.
        swipeRefreshLayout.setRefreshing(false);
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
        // For example, 20 rows on page 1 replace the adapter contents and keep load-more on, while
        // 7 rows on page 3 are appended and turn it off.
        if (page == 1) {
            adapter.refreshData(list);
        } else {
            adapter.appendData(list);
        }
        // a full page of 20 means more items may follow
        recyclerDataList.setLoadMoreEnable(list.size() >= 20);
    }

    @Override
    public void onTransferCatLoaded(JDTransferCatEntity entity) {
        // Closes the indicator opened in showResult, then opens the coupon page at the entity's
        // URL with type code 1; the PDD list passes 2.
        hideLoading();

        CouponActivity.start(context, "",entity.getUrl(), 1);
    }

    @Override
    public void onBannersLoaded(List<BannerEntity.ItemBean> banners) {

    }


    /**
     * Serves failures of both list loads and transfer lookups, so it clears the loading indicator
     * and the refresh spinner either way.
     */
    @Override
    public void showError(String msg) {
        hideLoading();
        swipeRefreshLayout.setRefreshing(false);
        // A failure, from a list load or a transfer lookup, shows status 13 only while no row is
        // shown; otherwise the rows stay.
        if (adapter.getItemCount() == 0) {
            loadDataLayout.setStatus(LoadDataLayout.ERROR);
        }
        showToast(msg);
    }




}
