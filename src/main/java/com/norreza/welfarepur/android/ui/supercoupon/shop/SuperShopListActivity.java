/*
 * Shows the goods of one favorites list as a paged, sortable list with pull-to-refresh, load-more
 * and a load-state layout. initData reads the title, favorites id and logo from the launching
 * intent, wires the widgets and requests page one. Every load goes through loadShopPage with the
 * current page and sort fields, and the presenter replies through onShopLoaded or setRightText.
 * showMessage and showError ask the presenter for coupon or share data, and a loaded coupon opens
 * CouponActivity with its link.
 */
package com.norreza.welfarepur.android.ui.supercoupon.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.caltezo.util.IntentUtils;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.adapter.IndexItemAdapter;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.view.MessageView;
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.norreza.welfarepur.android.entity.ShareEntity;
import com.norreza.welfarepur.android.entity.SuperShopEntity;
import com.norreza.welfarepur.android.ui.CouponActivity;
import com.norreza.welfarepur.android.widget.SortView;

import java.util.List;

public class SuperShopListActivity extends BaseRxActivity implements SwipeRefreshLayout.OnRefreshListener, LoadDataLayout.OnReloadListener, OnLoadMoreListener, MessageView, SuperShopPresenter.SuperShopView, SortView.SortListener {

    @BindView(R.id.rg_order)
    RadioGroup rgOrder;
    @BindView(R.id.recycler_data_list)
    RecyclerViewWithFooter recyclerDataList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.image_shop_head)
    GlideImageView imageShopHead;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.sort_view)
    SortView sort_view;
    /**
     * One-based page number. Page 1 replaces the adapter's items in onShopLoaded, and any higher
     * page appends to them.
     */
    int page = 1;
    private String shopTitle = "";
    private String shopLogo = "";
    private int pageCount;
    private int totalCount;

    IndexItemAdapter adapter;
    SuperShopPresenter presenter;
    private String favoriteId;
    private String sortKey = "";
    private String sortOrder = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_super_shop;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(getIntent().getStringExtra("title"));
        favoriteId = getIntent().getStringExtra("fav_id");
        shopLogo = getIntent().getStringExtra("logo");
        swipeRefreshLayout.setOnRefreshListener(this);
        //商家头像
        if (!TextUtils.isEmpty(shopLogo) && shopLogo.startsWith("http")) {
            // Only a non-empty value that starts with http is loaded as an image; a missing or
            // other value falls back to the app icon.
            imageShopHead.loadImage(shopLogo); //加载商家logo
        } else {
            imageShopHead.setImageResource(R.mipmap.ic_logo);
        }
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        sort_view.setOnSortListener(this);
        adapter = new IndexItemAdapter(context);
        adapter.setSelectedIndex(10000);
        adapter.setListener(this);
        recyclerDataList.setAdapter(adapter);
        recyclerDataList.setOnLoadMoreListener(this);

        // The layout shows its loading state until the first onShopLoaded or setRightText replaces
        // it.
        loadDataLayout.setStatus(LoadDataLayout.LOADING);
        loadDataLayout.setOnReloadListener(this);

        // getInstance gives this activity its own presenter, so callbacks come back here.
        presenter = SuperShopPresenterImpl.getInstance(this);
        loadShopPage();
    }

    private void loadShopPage() {
        presenter.loadPage(page, favoriteId, sortKey, sortOrder);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadShopPage();
    }

    @Override
    public void setRightText(String message) {
        dismissLoading();
        swipeRefreshLayout.setRefreshing(false);
        // Every presenter failure lands here, including a failed coupon lookup or a failed later
        // page, and each one switches the whole layout to its error state.
        loadDataLayout.setStatus(LoadDataLayout.ERROR);
        showToast(message);
    }

    @Override
    public void onCouponLoaded(IndexDataEntity shop) {
        dismissLoading();
        Intent intent = new Intent(context, CouponActivity.class);
        intent.putExtra("coupon_url", shop.getCoupon_click_url());
        IntentUtils.startActivity(context, intent);
    }

    @Override
    public void onShareLoaded(ShareEntity shop) {
        dismissLoading();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, so the reply counts as page 2 or later and is
        // appended.
        page++;
        loadShopPage();
    }

    @Override
    public void showError(String error) {
        showLoading();
        //获取分享数据
        presenter.share(error);
    }

    @Override
    public void showMessage(String message) {
        // Shows the loading indicator and looks up coupon data for the given item id;
        // onCouponLoaded dismisses the indicator.
        showLoading();
        presenter.loadCoupon(message);
    }

    @Override
    public void onShopLoaded(SuperShopEntity shop) {
        swipeRefreshLayout.setRefreshing(false);
        List<IndexDataEntity> itemsList = shop.getItem();
        // A null item list on the first page shows the empty state, and both null cases turn off
        // load-more.
        if (itemsList == null && page < 2) {
            loadDataLayout.setStatus(LoadDataLayout.EMPTY);
            recyclerDataList.setLoadMoreEnable(false);
        } else if (itemsList == null) {
            // no further page
            recyclerDataList.setLoadMoreEnable(false);
        } else {
            tvShopName.setText(shop.getTitle());
            loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
            if(page < 2){
                adapter.replaceItems(itemsList);
            }else{
                adapter.addItems(itemsList);
            }
            // Load-more stays on only after a full page. The presenter asks for 20 items, so 20
            // returned keeps it on, while 13 means the last page was reached.
            recyclerDataList.setLoadMoreEnable(itemsList.size()>=20);
        }
    }

    @Override
    public void onReset() {
        sort("", "");
    }

    // As the brand list sends them: the first tap sorts from the highest, the next from the lowest.
    @Override
    public void onPriceSortChanged(boolean visible) {
        sort("voucher_price", visible ? "2" : "1");
    }

    @Override
    public void onCouponSortChanged(boolean visible) {
        // Coupon, sales and commission sorts send order 1 when the flag is true and 2 when it is
        // false; the price sort maps the flag the other way round.
        sort("coupon_amount", visible ? "1" : "2");
    }

    @Override
    public void onSalesSortChanged(boolean visible) {
        sort("volume", visible ? "1" : "2");
    }

    @Override
    public void onCommissionSortChanged(boolean visible) {
        sort("tkrates", visible ? "1" : "2");
    }

    /**
     * Keeps the sort and reloads from page one, so the sorted list replaces the current items.
     */
    private void sort(String key, String order) {
        sortKey = key;
        sortOrder = order;
        page = 1;
        // The refresh spinner is turned on by hand because this reload does not start from a pull;
        // onShopLoaded or setRightText turns it off.
        swipeRefreshLayout.setRefreshing(true);
        loadShopPage();
    }

    @Override
    public void onReload(View v, int position) {
        // Called from the load-state layout, such as after an error. It restarts from page 1 and
        // shows the loading state again.
        page = 1;
        loadDataLayout.setStatus(LoadDataLayout.LOADING);
        loadShopPage();
    }
}
