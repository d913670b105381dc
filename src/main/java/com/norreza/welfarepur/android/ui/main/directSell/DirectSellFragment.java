/*
 * Shows a paged list of direct-sell products under a horizontal strip of product-type tabs, with a
 * location and sort filter, a join button and a search entry. Each trigger stores the chosen
 * values in the filter fields and then calls presenter.loadData with all of them. Triggers are
 * pull to refresh, reaching the list end, a reload or empty-view tap, a filter or tab choice, and
 * some bus events. The presenter answers through the DirectSellView callbacks, which rewrite the
 * shared items list in place and notify the header wrapper. isRefresh decides how errors are
 * shown; loadMore is set by the callbacks and handed back when paging.
 */
package com.norreza.welfarepur.android.ui.main.directSell;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.util.event.BusEvent;
import com.caltezo.util.event.EventBusHelper;
import com.caltezo.widget.dialog.CityPickerDialog;
import com.caltezo.widget.popup.LocationFilterPopup;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.adapter.BusinessItemAdapter;
import com.norreza.welfarepur.android.base.App;
import com.norreza.welfarepur.android.base.BaseRxFragment;
import com.norreza.welfarepur.android.entity.DirectSellProductEntity;
import com.norreza.welfarepur.android.ui.direct_selling.accout.DirectSellFarmerAccoutActivity;
import com.norreza.welfarepur.android.ui.direct_selling.det.DirectSellingDetActivity;
import com.norreza.welfarepur.android.ui.direct_selling.search.SearchDirectSellActivity;
import com.norreza.welfarepur.android.ui.user.apply.ApplyDirectSellActivity;
import com.norreza.welfarepur.android.utils.LoginHelper;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the app-bar offset, refresh and load-more listeners itself, so all list triggers end
 * up in the same presenter.loadData call with the current filter fields.
 */
public class DirectSellFragment extends BaseRxFragment implements AppBarLayout.OnOffsetChangedListener,
        SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, DirectSellContract.DirectSellView {

    @BindView(R.id.top_v)
    View topV;
    @BindView(R.id.rv_tab)
    RecyclerView mRvTab;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerViewWithFooter mRv;
    @BindView(R.id.tv_join)
    TextView mTvJoin;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout mLoadDataLayout;
    @BindView(R.id.layout_empty)
    LinearLayout mLayoutEmpty;

    /**
     * Created on the first nearby choice and reused afterwards; a fresh city listener is attached
     * each time it is shown.
     */
    CityPickerDialog filterDialog;
    /**
     * Content inside the list header; it is made visible only by the filtered-result callbacks and
     * hidden by the plain ones.
     */
    LinearLayout mHeadersContent;
    BusinessItemAdapter productAdapter;
    ProductTypeAdapter productTypeAdapter;
    /**
     * Shared by reference with productAdapter, so every callback clears or appends to this same
     * list and then notifies the wrapper; reassigning the field would detach it from the adapter.
     */
    List<DirectSellProductEntity.BusinessItemsBean.ItemsBeanX> items = new ArrayList<>();
    /**
     * Wraps productAdapter and places the header view ahead of the items, which is why the item
     * click handler adjusts positions by the header count.
     */
    HeaderAndFooterWrapper headerFooterWrapper;
    DirectSellContract presenter;

    /**
     * Filter state sent with every request; "0" is the default for sort type, sort order and area,
     * and keyword is never changed in this class.
     */
    private String keyword = "";
    private String sortType = "0";
    private String sortOrder = "0";
    private String areaCode = "0";
    private String productTypeId = "";

    /**
     * Set false by setItems and true by setFilteredItems, and reset to false before each
     * first-page request; the fragment never branches on it, it only forwards it to loadData.
     */
    private boolean loadMore = false;
    /**
     * True for every first-page request and false only in onLoadMore; onLoadError reads it to
     * choose between a full error page and keeping the current list.
     */
    private boolean isRefresh = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_direct;
    }

    @Override
    protected void initView(View view) {
        // Paired with the unregister call in onDestroy; without it onEventMainThread would not
        // receive bus events.
        EventBusHelper.register(this);
        initImmersionBar();
        // init header view for RecyclerView
        View headerView = LayoutInflater.from(context).inflate(R.layout.header_directsell_main, mRv, false);
        mHeadersContent = headerView.findViewById(R.id.headers_content);
        // init recyclerView
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(manager);
        //setting swipe refresh layout
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipeRefreshColor);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        //setting recyclerView load more
        mRv.setOnLoadMoreListener(this);
        appBarLayout.addOnOffsetChangedListener(this);
        // setting adapter
        productAdapter = new BusinessItemAdapter(context, items);
        headerFooterWrapper = new HeaderAndFooterWrapper(productAdapter);
        headerFooterWrapper.addHeaderView(headerView);
        // Stays hidden until a filtered result arrives through setFilteredItems or
        // appendFilteredItems.
        mHeadersContent.setVisibility(View.GONE);
        mRv.setAdapter(headerFooterWrapper);
        productAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // With one header the position is shifted down by one before indexing items, so
                // position 3 reads items.get(2); with no header the position is used as is.
                if (headerFooterWrapper.getHeadersCount() == 1) {
                    DirectSellingDetActivity.start(context, items.get(position - 1).getId() + "", false);
                } else {
                    DirectSellingDetActivity.start(context, items.get(position).getId() + "", false);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // presenter load data from server
        presenter = DirectSellPresenter.getInstance(this);
        // A balance of 0 gives the first two-line label and 2 the second, and both show the
        // button; any other value hides it. When logged out the button keeps its layout state;
        // onResume repeats the same check.
        if (LoginHelper.isLoggedIn()) {
            int apply = LoginHelper.getBalance();
            if (apply == 0 || apply == 2) {
                if (apply == 0) {
                    mTvJoin.setText("申请\n加入");
                } else {
                    mTvJoin.setText("重新\n申请");
                }
                mTvJoin.setVisibility(View.VISIBLE);
            } else {
                mTvJoin.setVisibility(View.GONE);
            }
        }
        // Without a device area code the label shows the fallback text and areaCode stays "0";
        // otherwise the area code becomes the initial filter and the label shows city plus
        // district.
        if (TextUtils.isEmpty(App.adCode)) {
            mTvLocation.setText("无法获取位置");
        } else {
            areaCode = App.adCode;
            mTvLocation.setText(App.city + App.district);
        }
        // The loading status is shown before the first request so the screen never sits blank
        // while waiting.
        mLoadDataLayout.setStatus(LoadDataLayout.LOADING);
        presenter.loadData(isRefresh, keyword, sortType, sortOrder, areaCode, productTypeId, loadMore);
        // Reload restarts from a first page with the filters unchanged, the same reset used by the
        // empty-layout tap below.
        mLoadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                mLoadDataLayout.setStatus(LoadDataLayout.LOADING);
                isRefresh = true;
                loadMore = false;
                presenter.loadData(isRefresh, keyword, sortType, sortOrder, areaCode, productTypeId, loadMore);
            }
        });
        mLayoutEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadDataLayout.setStatus(LoadDataLayout.LOADING);
                isRefresh = true;
                loadMore = false;
                presenter.loadData(isRefresh, keyword, sortType, sortOrder, areaCode, productTypeId, loadMore);
            }
        });
    }

    @OnClick({R.id.tv_location, R.id.tv_join, R.id.tv_search})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_location:
                LocationFilterPopup locationPopup = new LocationFilterPopup(context);
                // The popup's own-location option is offered only when a device area code is
                // known.
                locationPopup.setLocationVisible(!TextUtils.isEmpty(App.adCode)).gravity(Gravity.BOTTOM)
                        .anchorView(mTvLocation)
                        .triangleWidth(20.0F)
                        .triangleHeight(10.0F)
                        .margin(15.0F, 0.0F)
                        .showAnim(new com.flyco.animation.BounceEnter.BounceBottomEnter())
                        .dismissAnim(new com.flyco.animation.SlideExit.SlideBottomExit())
                        .show();
                if (!TextUtils.isEmpty(App.adCode)) {
                    locationPopup.setLocationText(App.city + App.district);
                }
                locationPopup.setLocationListener(new LocationFilterPopup.LocationFilterListener() {
                    @Override
                    public void onFilterSelected(String sortType, String sortOrder, String areaCode, boolean isAll) {
                        isRefresh = true;
                        loadMore = false;
                        DirectSellFragment.this.sortType = sortType;
                        DirectSellFragment.this.sortOrder = sortOrder;
                        DirectSellFragment.this.areaCode = areaCode;
                        presenter.loadData(isRefresh, keyword, DirectSellFragment.this.sortType, DirectSellFragment.this.sortOrder, DirectSellFragment.this.areaCode, productTypeId, loadMore);
                        if (isAll) {
                            mTvLocation.setText("全部");
                        }
                    }

                    @Override
                    public void onLocationClick() {
                        isRefresh = true;
                        loadMore = false;
                        sortType = "0";
                        sortOrder = "0";
                        if (!TextUtils.isEmpty(App.adCode)) {
                            areaCode = App.adCode;
                            mTvLocation.setText(App.city + App.district);
                        } else {
                            areaCode = "0";
                        }
                        presenter.loadData(isRefresh, keyword, sortType, sortOrder, areaCode, productTypeId, loadMore);
                    }

                    @Override
                    public void onNearbySelected() {
                        if (filterDialog == null) {
                            filterDialog = new CityPickerDialog(context);
                        }
                        filterDialog.show();
                        // The listener is replaced on every show, so only the latest fragment
                        // callback receives the selection.
                        filterDialog.setOnCitySelectedListener(new CityPickerDialog.OnCitySelectedListener() {
                            @Override
                            public void onAreaSelected(final String provinceName, final String locationName, final String cityCode, final String sortType, final String sortOrder, final String filteredArea) {
                                isRefresh = true;
                                loadMore = false;
                                DirectSellFragment.this.sortType = sortType;
                                DirectSellFragment.this.sortOrder = sortOrder;
                                // The fragment's area filter becomes filteredArea; cityCode and
                                // provinceName are not used. The label changes only when
                                // locationName is not null.
                                DirectSellFragment.this.areaCode = filteredArea;
                                presenter.loadData(isRefresh, keyword, sortType, sortOrder, filteredArea, productTypeId, loadMore);
                                if (locationName != null) {
                                    mTvLocation.setText(locationName);
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.tv_join:
                // Join only proceeds after checkLoginOrRedirect succeeds: a balance of 0 opens the
                // application screen, and any other value opens the account screen.
                if (LoginHelper.checkLoginOrRedirect(context)) {
                    if (0 == LoginHelper.getBalance()) {
                        navigateTo(ApplyDirectSellActivity.class);
                    } else {
                        DirectSellFarmerAccoutActivity.start(context, false);
                    }
                }
                break;
            case R.id.tv_search:
                navigateTo(SearchDirectSellActivity.class);
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        // On KitKat and later the spacer view is sized to the status bar height before the base
        // setup runs; the cast requires the fragment's context to be an Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = ImmersionBar.getStatusBarHeight(((Activity) context));
            topV.setLayoutParams(layoutParams);
        }
        super.initImmersionBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (LoginHelper.isLoggedIn()) {
            // The null check guards against onResume running when the button field has no view
            // bound.
            if ((mTvJoin != null)) {
                int apply = LoginHelper.getBalance();
                if (apply == 0 || apply == 2) {
                    if (apply == 0) {
                        mTvJoin.setText("申请\n加入");
                    } else {
                        mTvJoin.setText("重新\n申请");
                    }
                    mTvJoin.setVisibility(View.VISIBLE);
                } else {
                    mTvJoin.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Copies types into productTypes with clear and addAll, so the adapter, created only once,
     * keeps the same list reference across calls. The layout manager, adapter and click listener
     * are set again on every call. Clicks read ids from types, whose elements productTypes mirrors
     * after the copy.
     */
    private void setupProductTypes(final List<DirectSellProductEntity.ProductTypeBean> types) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvTab.setLayoutManager(manager);
        productTypes.clear();
        productTypes.addAll(types);
        if (productTypeAdapter == null) {
            productTypeAdapter = new ProductTypeAdapter(context, productTypes);
        }
        mRvTab.setAdapter(productTypeAdapter);
        productTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                isRefresh = true;
                loadMore = false;
                // The type id is converted to its string form, and the tab is highlighted only
                // after the first-page request has been sent.
                productTypeId = types.get(position).getId() + "";
                presenter.loadData(isRefresh, keyword, sortType, sortOrder, areaCode, productTypeId, loadMore);
                productTypeAdapter.setSelectedPosition(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onRefresh() {
        // A pull to refresh asks for a fresh first page in unfiltered mode, since loadMore is
        // reset to false.
        isRefresh = true;
        loadMore = false;
        presenter.loadData(isRefresh, keyword, sortType, sortOrder, areaCode, productTypeId, loadMore);
    }

    @Override
    public void onLoadMore() {
        // Only isRefresh is cleared, so the next page is requested with whatever loadMore value
        // the last first-page callback left.
        isRefresh = false;
        presenter.loadData(isRefresh, keyword, sortType, sortOrder, areaCode, productTypeId, loadMore);
    }

    @Override
    public void onLoadError(String errorMessage) {
        // Both progress indicators are stopped either way. A failed first page switches to the
        // ERROR status, while a failed next page keeps the loaded list visible under SUCCESS.
        mSwipeRefreshLayout.setRefreshing(false);
        mRv.stopLoadMore();
        if (isRefresh) {
            mLoadDataLayout.setStatus(LoadDataLayout.ERROR);
        } else {
            mLoadDataLayout.setStatus(LoadDataLayout.SUCCESS);
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Type 2 shows or hides the join button from the balance, like the login check but without
     * changing its text. Types 3 and 10003 always show it. Types 6 and 7 set it by login state and
     * then reload the first page with the current filters.
     */
    public void onEventMainThread(BusEvent event) {
        switch (event.getEventType()) {
            case 2:
                int apply = LoginHelper.getBalance();
                if (apply == 0 || apply == 2) {
                    mTvJoin.setVisibility(View.VISIBLE);
                } else {
                    mTvJoin.setVisibility(View.GONE);
                }
                break;
            case 3:
            case 10003:
                mTvJoin.setVisibility(View.VISIBLE);
                break;
            case 6:
            case 7:
                if (LoginHelper.isLoggedIn()) {
                    mTvJoin.setVisibility(View.GONE);
                } else {
                    mTvJoin.setVisibility(View.VISIBLE);
                }
                isRefresh = true;
                loadMore = false;
                presenter.loadData(isRefresh, keyword, sortType, sortOrder, areaCode, productTypeId, loadMore);
                break;
        }

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // AppBarLayout reports 0 when fully expanded and negative values while collapsing. An
        // offset of -40 disables pull to refresh, so the gesture is only available at the fully
        // expanded position.
        boolean enable = false;
        if (i >= 0) {
            enable = true;
        }
        mSwipeRefreshLayout.setEnabled(enable);
    }


    /**
     * Backing list shared with productTypeAdapter; setupProductTypes changes its contents but
     * never replaces it.
     */
    List<DirectSellProductEntity.ProductTypeBean> productTypes = new ArrayList<>();

    // Product Type Adapter
    public class ProductTypeAdapter extends CommonAdapter<DirectSellProductEntity.ProductTypeBean> {

        /**
         * Starts at 0, so the first tab is highlighted before any click.
         */
        private int selectedPosition = 0;

        public ProductTypeAdapter(Context context, List<DirectSellProductEntity.ProductTypeBean> data) {
            super(context, R.layout.item_txt, data);
        }

        @Override
        protected void convert(ViewHolder holder, DirectSellProductEntity.ProductTypeBean item, int position) {
            bindItem(holder, item, position);
        }

        /**
         * An empty type name clears the recycled view's previous text.
         */
        protected void bindItem(ViewHolder holder, DirectSellProductEntity.ProductTypeBean productType, int position) {
            TextView textView = holder.getView(R.id.tv_name);
            if (!TextUtils.isEmpty(productType.getType_name())) {
                textView.setText(productType.getType_name());
            } else {
                textView.setText("");
            }
            // Selected is set to true or false on every bind because recycled views would
            // otherwise keep an earlier highlight.
            if (selectedPosition == position) {
                textView.setSelected(true);
            } else {
                textView.setSelected(false);
            }
        }

        /**
         * notifyDataSetChanged rebinds every item, which clears the highlight from the previously
         * selected tab.
         */
        public void setSelectedPosition(int position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onProductTypes(List<DirectSellProductEntity.ProductTypeBean> productTypeBeans) {
        setupProductTypes(productTypeBeans);
    }

    @Override
    public void setItems(List<DirectSellProductEntity.BusinessItemsBean.ItemsBeanX> items) {
        mLoadDataLayout.setStatus(LoadDataLayout.SUCCESS);
        mLayoutEmpty.setVisibility(View.GONE);
        loadMore = false;
        mHeadersContent.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
        this.items.clear();
        this.items.addAll(items);
        headerFooterWrapper.notifyDataSetChanged();
        // 返回顶部
        mRv.scrollToPosition(0);
    }

    @Override
    public void appendItems(List<DirectSellProductEntity.BusinessItemsBean.ItemsBeanX> items) {
        mLayoutEmpty.setVisibility(View.GONE);
        mLoadDataLayout.setStatus(LoadDataLayout.SUCCESS);
        mHeadersContent.setVisibility(View.GONE);
        this.items.addAll(items);
        headerFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void setFilteredItems(List<DirectSellProductEntity.BusinessItemsBean.ItemsBeanX> items) {
        mLayoutEmpty.setVisibility(View.GONE);
        mLoadDataLayout.setStatus(LoadDataLayout.SUCCESS);
        mHeadersContent.setVisibility(View.VISIBLE);
        loadMore = true;
        mSwipeRefreshLayout.setRefreshing(false);
        this.items.clear();
        this.items.addAll(items);
        headerFooterWrapper.notifyDataSetChanged();
        // 返回顶部
        mRv.scrollToPosition(0);
    }

    @Override
    public void appendFilteredItems(List<DirectSellProductEntity.BusinessItemsBean.ItemsBeanX> items) {
        mLayoutEmpty.setVisibility(View.GONE);
        mLoadDataLayout.setStatus(LoadDataLayout.SUCCESS);
        mHeadersContent.setVisibility(View.VISIBLE);
        this.items.addAll(items);
        headerFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void showRefreshing() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void finishLoadMore() {
        mRv.setLoadMoreEnable(true);
    }

    @Override
    public void showNetworkError() {
        // Stops paging and clears the list. It then shows the EMPTY status of the status layout
        // and keeps the separate empty layout hidden, so the two empty views never appear
        // together.
        mRv.stopLoadMore();
        items.clear();
        headerFooterWrapper.notifyDataSetChanged();
        mLoadDataLayout.setStatus(LoadDataLayout.EMPTY);
        mLayoutEmpty.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        // An empty end text closes the footer. The list is cleared under SUCCESS status and the
        // tappable empty layout is shown; tapping it reloads from the first page.
        mRv.setEnd("");
        items.clear();
        headerFooterWrapper.notifyDataSetChanged();
        mLoadDataLayout.setStatus(LoadDataLayout.SUCCESS);
        mLayoutEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoMoreData() {
        // Ends paging with a footer message but keeps the items already shown.
        mRv.setEnd("没有更多数据了");
        mLayoutEmpty.setVisibility(View.GONE);
    }
}
