/*
 * Shows goods as a two-column staggered grid with an image banner above it. The grid supports
 * pull-to-refresh, load-more, and an error or empty page that can be reloaded. Every request goes
 * through the shared presenter, which answers by calling onDataLoaded, onBannersLoaded,
 * onTransferCatLoaded or showError on this screen. The fields page, sortType and sortOrder are the
 * query state: the sort callbacks and resetFilters rewrite them and loadData sends them, so any
 * new sort restarts at page 1. Tapping an item first asks the presenter for a link, then opens the
 * coupon screen with it.
 */
package com.norreza.welfarepur.android.ui.jd;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.norreza.welfarepur.android.utils.GlideImageLoader;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.adapter.JdGoodsAdapter;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.view.PairView;
import com.norreza.welfarepur.android.entity.BannerEntity;
import com.norreza.welfarepur.android.entity.JDDataEntity;
import com.norreza.welfarepur.android.entity.JDTransferCatEntity;
import com.norreza.welfarepur.android.ui.BrowserActivity;
import com.norreza.welfarepur.android.ui.CouponActivity;
import com.norreza.welfarepur.android.ui.search.SearchActivity;
import com.norreza.welfarepur.android.ui.search.SearchResultActivity;
import com.norreza.welfarepur.android.widget.SortView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;


public class JDDataListActivity extends BaseRxActivity implements SwipeRefreshLayout.OnRefreshListener,
        LoadDataLayout.OnReloadListener, OnLoadMoreListener, PairView, JDDataPresenter.JDDataView, SortView.SortListener, OnBannerListener {
    @BindView(R.id.sort_view)
    SortView sort_view;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.recycler_data_list)
    RecyclerViewWithFooter recyclerDataList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.third_banner)
    Banner thirdBanner;
    @BindView(R.id.rg_order)
    RadioGroup rgOrder;
    private JDDataPresenter presenter;
    private List<BannerEntity.ItemBean> banners;
    JdGoodsAdapter adapter;
    private int type;
    /**
     * The 1-based page of the current request. onLoadMore increments it, while refresh, reload and
     * every sort change set it back to 1.
     */
    private int page = 1;
    /**
     * The sort code sent to the presenter: 0 for the default order, 1 for price, 2 for coupon
     * amount and 3 for sales, as set by the sort callbacks below.
     */
    int sortType = 0;
    /**
     * Holds "asc" or "desc" once a sort is chosen, and is empty while sortType is 0.
     */
    String sortOrder = "";
    String keyword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_third_platform;
    }

    /**
     * Wires the grid, sort bar, refresh colour, adapter and banner listeners. It then shows the
     * loading page and starts both the banner request and the page-1 request, whose answers come
     * back through the view callbacks below.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("京东精选");
        recyclerDataList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerDataList.setOnLoadMoreListener(this);
        sort_view.setTitles("综合", "券后价", "券金额").setOnSortListener(this);
        // getInstance makes this activity the view that receives the presenter's callbacks, taking
        // over from any screen registered before it.
        presenter = JDDataPresenterImpl.getInstance(this);
        this.type = getIntent().getIntExtra("type", -1);
        adapter = new JdGoodsAdapter(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        adapter.setListener(this);
        thirdBanner.setOnBannerListener(this);
        recyclerDataList.setAdapter(adapter);
        loadDataLayout.setStatus(LoadDataLayout.LOADING);
        loadDataLayout.setOnReloadListener(this);
        presenter.loadBanners();
        loadData();
    }

    private void loadData() {
        presenter.loadData(page, sortType, sortOrder, "");
    }

    /**
     * Stops the loading dialog and the refresh spinner first, so neither stays up after a failure.
     * The message is toasted in every case.
     */
    @Override
    public void showError(String msg) {
        dismissLoading();
        swipeRefreshLayout.setRefreshing(false);
        // A failure shows status 13 only while no item is shown; otherwise the items stay.
        if (adapter.getItemCount() == 0) {
            loadDataLayout.setStatus(LoadDataLayout.ERROR);
        }
        showToast(msg);

    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * A page-1 result replaces the grid and a later page is appended. Load-more stays on only when
     * a full page of 20 came back: 20 items leave it on, 13 turn it off. An empty answer shows the
     * empty page on page 1, but on a later page it keeps the items and turns load-more off.
     */
    @Override
    public void onDataLoaded(List<JDDataEntity> list) {
        swipeRefreshLayout.setRefreshing(false);
        if (list != null && list.size() > 0) {
            loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
            if (page == 1) {
                adapter.refreshData(list);
            } else {
                adapter.appendData(list);
            }
            recyclerDataList.setLoadMoreEnable(list.size() >= 20);
        } else {
            if (page == 1) {
                loadDataLayout.setStatus(LoadDataLayout.EMPTY);
            } else {
                loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
                recyclerDataList.setLoadMoreEnable(false);
            }
        }
    }

    /**
     * Closes the dialog opened in showResult and opens the coupon screen with the returned url.
     */
    @Override
    public void onTransferCatLoaded(JDTransferCatEntity entity) {
        dismissLoading();
        CouponActivity.start(context, "", entity.getUrl(), 1);
    }

    /**
     * Keeps the list so OnBannerClick can map a position back to its item. Images are added in
     * list order, so banner index i is banners.get(i). The banner is hidden when the list holds no
     * item.
     */
    @Override
    public void onBannersLoaded(List<BannerEntity.ItemBean> items) {
        this.banners = items;
        List<String> images = new ArrayList<>();
        for (BannerEntity.ItemBean item : items) {
            images.add(item.getLogo());
        }
        if (images.size() > 0) {
            thirdBanner.setVisibility(View.VISIBLE);
            thirdBanner.setImages(images).setImageLoader(new GlideImageLoader()).start();
        } else {
            thirdBanner.setVisibility(View.GONE);
        }

    }

    /**
     * Calls arrive only while onDataLoaded has left load-more enabled. The page moves forward
     * before the request is sent, so the answer is appended.
     */
    @Override
    public void onLoadMore() {
        page++;
        loadData();
    }

    /**
     * Called through the adapter's listener with an item's goods id and fanLi value. The loading
     * dialog stays up until onTransferCatLoaded or showError dismisses it.
     */
    @Override
    public void showResult(String goodsId, String fanLi) {
        showLoading();
        presenter.loadTransferCat(goodsId, fanLi);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData();
    }

    /**
     * Opens search set to this screen's result type.
     */
    @OnClick(R.id.search)
    public void onViewClicked() {
        SearchActivity.startSearch(context, SearchResultActivity.TYPE_JD);
    }

    /**
     * Puts the sort back to default, rewinds to page 1 and shows the refresh spinner, which
     * onDataLoaded or showError later stops. Sort callbacks then set their own code and order
     * before calling loadData.
     */
    private void resetFilters() {
        sortType = 0;
        sortOrder = "";
        page = 1;
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onReset() {
        resetFilters();
        loadData();    }

    /**
     * Price sort is code 1; for example, a descending choice sends page 1, sort 1, "desc".
     */
    @Override
    public void onPriceSortChanged(boolean isDesc) {
        resetFilters();
        sortType = 1;
        if (isDesc) {
            sortOrder = "desc";
        } else {
            sortOrder = "asc";
        }
        loadData();
    }

    /**
     * Same steps as the price sort, using code 2 for the coupon amount.
     */
    @Override
    public void onCouponSortChanged(boolean isDesc) {
        resetFilters();
        sortType = 2;
        if (isDesc) {
            sortOrder = "desc";
        } else {
            sortOrder = "asc";
        }
        loadData();
    }

    @Override
    public void onCommissionSortChanged(boolean isDesc) {

    }

    /**
     * Same steps again, using code 3 for sales.
     */
    @Override
    public void onSalesSortChanged(boolean isDesc) {
        resetFilters();
        sortType = 3;
        if (isDesc) {
            sortOrder = "desc";
        } else {
            sortOrder = "asc";
        }
        loadData();
    }

    @Override
    public void onReload(View view, int type) {
        // Rows left behind an empty page are dropped, so a failed reload shows the error page.
        adapter.refreshData(new ArrayList<JDDataEntity>());
        loadDataLayout.setStatus(LoadDataLayout.LOADING);
        // Reloads page 1 but keeps the current sort, unlike onReset.
        page = 1;
        loadData();
    }

    /**
     * The position indexes banners directly, which holds because onBannersLoaded built the images
     * in the same order.
     */
    @Override
    public void OnBannerClick(int position) {
        if (banners != null && banners.size() > 0) {
            BrowserActivity.start(context, banners.get(position).getTitle(), banners.get(position).getClick_url());
        }
    }
}
