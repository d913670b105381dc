/*
 * Shows search results for one keyword on one of three platforms, chosen by the data_type extra,
 * with paging, pull-to-refresh, retry and sorting. initData reads the extras, builds a presenter
 * bound to this activity and picks an adapter. loadData then dispatches by type, and the presenter
 * calls back showTbkData, showJdItems, showTbkItems or onLoadFailed. pageIndex is shared state:
 * values below 2 mean the list is replaced, higher values mean a page is appended, and a failed
 * append steps it back. Sort handlers and onNewIntent clear all sort fields before loading, while
 * refresh and reload keep them.
 */
package com.norreza.welfarepur.android.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.util.IntentUtils;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.adapter.IndexItemAdapter;
import com.norreza.welfarepur.android.adapter.JdIndexAdapter;
import com.norreza.welfarepur.android.adapter.VoucherAdapter;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.view.MessageView;
import com.norreza.welfarepur.android.view.PairActionView;
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.norreza.welfarepur.android.entity.JDDataEntity;
import com.norreza.welfarepur.android.ui.CouponActivity;
import com.norreza.welfarepur.android.ui.share.SingleShareActivity;
import com.norreza.welfarepur.android.widget.SortView;

import java.util.List;

/**
 * description：搜索得到的结果集
 */
public class SearchResultActivity extends BaseRxActivity implements SwipeRefreshLayout.OnRefreshListener, LoadDataLayout.OnReloadListener, OnLoadMoreListener, MessageView, PairActionView, SearchDataPresenter.SearchDataView, SortView.SortListener {

    private boolean firstLoad = true;
    /**
     * Set when the first tbk page arrives as suggestions; after that renderTbkList writes to
     * staggeredAdapter instead of tbkAdapter.
     */
    private boolean useStaggered;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.abl_search_empty)
    AppBarLayout ablSearchEmpty;
    @BindView(R.id.rcy_search_result)
    RecyclerViewWithFooter rcySearchResult;
    @BindView(R.id.lly_search_state_date_content)
    LinearLayout llySearchStateDateContent;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.sort_view)
    SortView sortView;
    @BindView(R.id.line_sort)
    View lineSort;

    //搜索的类型--淘宝、京东或拼多多商品
    private int dataType;
    /**
     * Compared with dataType and with the type passed to convertLink and onBuyClick; any other
     * data_type value, including the default 0, is loaded as the tbk search.
     */
    public static int TYPE_TAOBAO = 1;
    public static int TYPE_JD = 2;
    public static int TYPE_PDD = 3;

    VoucherAdapter staggeredAdapter;
    IndexItemAdapter tbkAdapter;
    JdIndexAdapter jdAdapter;
    /**
     * 1 is the first page; onLoadMore increments it before loading and onLoadFailed decrements it
     * again when a later page fails.
     */
    int pageIndex = 1;
    String keyword;
    /**
     * tbk filter values sent by loadTbkFilteredByKeyword; at most one is non-empty at a time,
     * because each sort handler calls resetFilters before setting its own.
     */
    String sortVoucherPrice = "";//券后价
    String sortCouponAmount = "";//优惠券金额
    String sortVolume = "";//销量
    String sortCommission = "";//佣金比例

    //京东与拼多多搜索参数
    int sortType = 0;
    /**
     * sortType and sortOrder go to the JD search and sortValue to the PDD sorted search; the sort
     * handlers set all three together so loadData can use whichever matches dataType.
     */
    String sortOrder = "";
    String sortValue = "";
    private SearchDataPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new search starts from page one and unsorted.
        setIntent(intent);
        resetFilters();
        // initData runs again, so the keyword and type are read from the replaced intent and a new
        // presenter is created.
        initData(null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBarVisible(false);
        llySearchStateDateContent.setVisibility(View.VISIBLE);
        // create gives this activity its own presenter, and its callbacks come back here.
        presenter = SearchDataRepository.create(this);
        // A missing extra gives 0, which loadData treats as the tbk search.
        dataType = getIntent().getIntExtra("data_type", 0);
        keyword = getIntent().getStringExtra("keywords");

        rcySearchResult.setOnLoadMoreListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        loadDataLayout.setStatus(LoadDataLayout.LOADING);
        etSearch.setText(keyword);

        // JD and PDD get their adapter here; the tbk type leaves the list without one so
        // showTbkData can choose the grid or list layout when the first page arrives.
        if (dataType == TYPE_JD) {
            jdAdapter = new JdIndexAdapter(this);
            jdAdapter.setListener(this);
            ablSearchEmpty.setVisibility(View.GONE);
            rcySearchResult.setAdapter(jdAdapter);
        } else if (dataType == TYPE_PDD) {
            //拼多多的数据按大淘宝的商品数据显示
            tbkAdapter = new IndexItemAdapter(this);
            tbkAdapter.setPddMode(true);
            tbkAdapter.setListener(this);
            ablSearchEmpty.setVisibility(View.GONE);
            rcySearchResult.setAdapter(tbkAdapter);
        }

        loadDataLayout.setOnReloadListener(this);
        sortView.setTitles("综合", "券后价", "券金额", "销量", "佣金比例").setOnSortListener(this);

        loadData();
    }

    private void loadData() {
        if (dataType == TYPE_JD) {
            loadJdData();
        } else if (dataType == TYPE_PDD) {
            loadPddData();
        } else {
            // The sort bar and its divider are hidden for the tbk type.
            sortView.setVisibility(View.GONE);
            lineSort.setVisibility(View.GONE);
            presenter.loadTbkFilteredByKeyword(pageIndex, keyword, sortVoucherPrice
                    , sortCouponAmount, sortVolume, sortCommission);
        }
    }

    private void loadJdData() {
        presenter.loadJdByKeyword(pageIndex, keyword, sortType, sortOrder);
    }

    private void loadPddData() {
        presenter.loadTbkSorted(pageIndex, keyword, sortValue);
    }


    @OnClick({R.id.lly_search, R.id.et_search, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.et_search:
            case R.id.lly_search:
                onLeftClick();
                break;
        }
    }

    @Override
    public void onLoadFailed(String msg) {
        dismissLoading();
        swipeRefreshLayout.setRefreshing(false);
        // Below 2 means the first page failed, so the whole area shows the error state with
        // reload. When a later page fails, the shown items stay and pageIndex steps back so the
        // next load-more asks for the same page. Example: page 3 fails, pageIndex returns to 2,
        // and the next scroll requests 3 again.
        if (pageIndex < 2) {
            loadDataLayout.setStatus(LoadDataLayout.ERROR);
        } else {
            pageIndex--;
            loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
        }
        showToast(msg);
    }

    @Override
    public void showTbkData(List<IndexDataEntity> items, boolean fromSearchAdvice) {
        swipeRefreshLayout.setRefreshing(false);

        // Suggestions on the first page switch to staggered mode; the two-column grid and
        // VoucherAdapter are created only if the list has no adapter yet, otherwise the existing
        // one is kept.
        if (fromSearchAdvice && pageIndex < 2) {
            useStaggered = true;

            if (rcySearchResult.getAdapter() == null) {

                rcySearchResult.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

                ablSearchEmpty.setVisibility(View.VISIBLE);
                staggeredAdapter = new VoucherAdapter(this);
                staggeredAdapter.setListener(this);
                rcySearchResult.setAdapter(staggeredAdapter);
            }
        } else {
            if (rcySearchResult.getAdapter() == null) {
                ablSearchEmpty.setVisibility(View.GONE);
                tbkAdapter = new IndexItemAdapter(this);
                tbkAdapter.setListener(this);
                tbkAdapter.setSelectedIndex(10000);
                rcySearchResult.setAdapter(tbkAdapter);
            }
        }

        renderTbkList(fromSearchAdvice, items);
    }

    private void renderTbkList(boolean fromSearchAdvice, List<IndexDataEntity> items) {
        // A non-empty list replaces the items on page 1 and appends them on later pages.
        if (items != null && items.size() > 0) {
            loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
            if (pageIndex < 2) {
                if (useStaggered) {
                    staggeredAdapter.replaceItems(items);
                } else {
                    tbkAdapter.replaceItems(items);
                }
            } else {
                if (useStaggered)
                    staggeredAdapter.addItems(items);
                else
                    tbkAdapter.addItems(items);
            }

            // Load-more stays on only for a full page of 20, the pageSize the presenter sends.
            // Example: 20 items enable it, 13 disable it.
            rcySearchResult.setLoadMoreEnable(items.size() >= 20);
        } else {
            if (pageIndex < 2) {
                // Empty suggestions on the first page fall back to a plain keyword search, whose
                // reply comes back through showTbkData again; the early return leaves the status
                // unchanged until then.
                if (fromSearchAdvice) {
                    presenter.loadTbkByKeyword(pageIndex, keyword);
                    return;
                }

                // An empty first page shows the empty state; an empty later page just ends paging
                // and keeps the items already shown.
                loadDataLayout.setStatus(LoadDataLayout.EMPTY);
            } else {
                loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
            }
            rcySearchResult.setLoadMoreEnable(false);
        }
    }

    @Override
    public void showJdItems(List<JDDataEntity> items) {
        swipeRefreshLayout.setRefreshing(false);

        // Same page and load-more rules as renderTbkList, without the suggestion fallback.
        if (items != null && items.size() > 0) {
            loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
            if (pageIndex < 2) {
                jdAdapter.refreshData(items);
            } else {
                jdAdapter.appendData(items);
            }
            rcySearchResult.setLoadMoreEnable(items.size() >= 20);
        } else {
            if (pageIndex < 2) {
                loadDataLayout.setStatus(LoadDataLayout.EMPTY);
            } else {
                loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
            }

            rcySearchResult.setLoadMoreEnable(false);
        }
    }


    @Override
    public void showTbkItems(List<IndexDataEntity> items) {
        swipeRefreshLayout.setRefreshing(false);

        // Used for the PDD type; writes into the tbkAdapter created in initData.
        if (items != null && items.size() > 0) {
            loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
            if (pageIndex < 2) {
                tbkAdapter.replaceItems(items);
            } else {
                tbkAdapter.addItems(items);
            }

            rcySearchResult.setLoadMoreEnable(items.size() >= 20);
        } else {
            if (pageIndex < 2) {
                loadDataLayout.setStatus(LoadDataLayout.EMPTY);
            } else {
                loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
            }

            rcySearchResult.setLoadMoreEnable(false);
        }
    }

    @Override
    public void onItemClick(int position, IndexDataEntity entity) {

    }

    @Override
    public void onBuyClick(int type, IndexDataEntity entity) {
        // Closes the loading shown by showMessage or showResult before opening the coupon screen.
        // PLATFORM is 1 for JD, 2 for PDD and 0 for every other type.
        dismissLoading();
        Intent couponIntent = new Intent(context, CouponActivity.class);
        couponIntent.putExtra("coupon_url", entity.getCoupon_click_url());
        couponIntent.putExtra("PLATFORM", type == TYPE_JD ? 1 : type == TYPE_PDD ? 2 : 0);
        IntentUtils.startActivity(context, couponIntent);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before loading; if that load fails, onLoadFailed undoes the
        // increment.
        pageIndex++;
        loadData();
    }

    @Override
    public void showError(String msg) {
    }


    @Override
    public void showMessage(String msg) {
        // Starts link conversion with msg as the first argument and an empty second one; the reply
        // arrives in onBuyClick or onLoadFailed.
        showLoading();
        presenter.convertLink(dataType, msg, "");
    }

    @Override
    public void onRefresh() {
        // Keeps the current sort. Only onReset and the sort handlers clear it.
        pageIndex = 1;
        loadData();
    }

    @Override
    public void showResult(String shopTitle, String shopUrl) {
        showLoading();
        // Same as showMessage but passes both title and URL; only the JD branch of convertLink
        // uses the second value.
        presenter.convertLink(dataType, shopTitle, shopUrl);
    }

    @Override
    public void showWarning(String info) {
        SingleShareActivity.startWithType(context, info, 1);
    }

    @Override
    public void onReload(View view, int status) {
        // Reload restarts from page one and keeps the current sort.
        pageIndex = 1;
        loadDataLayout.setStatus(LoadDataLayout.LOADING);
        loadData();
    }

    private void resetFilters() {
        // Turns on the refresh spinner; whichever result or failure callback answers the next load
        // turns it off.
        swipeRefreshLayout.setRefreshing(true);
        pageIndex = 1;

        sortVoucherPrice = "";//券后价
        sortCouponAmount = "";//优惠券金额
        sortVolume = "";//销量
        sortCommission = "";//佣金比例

        sortType = 0;
        sortOrder = "";
        sortValue = "";
    }

    @Override
    public void onReset() {
        resetFilters();
        loadData();
    }

    @Override
    public void onPriceSortChanged(boolean sortDown) {
        resetFilters();
        // Each handler encodes one choice three ways. Example: price descending sends
        // voucher_price 2 to tbk, sort 1 with desc to JD, and sort value 10 to PDD.
        sortVoucherPrice = sortDown ? "2" : "1";

        sortType = 1;
        sortOrder = sortDown ? "desc" : "asc";
        sortValue = sortDown ? "10" : "9";

        loadData();
    }

    @Override
    public void onCouponSortChanged(boolean sortDown) {
        resetFilters();
        // The tbk coupon, sales and commission codes use 1 for descending, the reverse of the
        // price code.
        sortCouponAmount = sortDown ? "1" : "2";

        sortType = 2;
        sortOrder = sortDown ? "desc" : "asc";
        sortValue = sortDown ? "8" : "7";

        loadData();
    }

    @Override
    public void onSalesSortChanged(boolean sortDown) {
        resetFilters();
        sortVolume = sortDown ? "1" : "2";

        sortType = 5;
        sortOrder = sortDown ? "desc" : "asc";
        sortValue = sortDown ? "6" : "5";

        loadData();
    }

    @Override
    public void onCommissionSortChanged(boolean sortDown) {
        resetFilters();
        sortCommission = sortDown ? "1" : "2";

        sortType = 3;
        sortOrder = sortDown ? "desc" : "asc";
        sortValue = sortDown ? "2" : "1";

        loadData();
    }
}
