package com.norreza.welfarepur.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import com.caltezo.util.IntentUtils;
import com.norreza.welfarepur.android.utils.GlideImageLoader;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.adapter.TmallRecommendAdapter;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.view.MessageView;
import com.norreza.welfarepur.android.entity.BannerEntity;
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.norreza.welfarepur.android.entity.ShareEntity;
import com.norreza.welfarepur.android.ui.share.ShareActivity;
import com.norreza.welfarepur.android.ui.taobaoke.lists.CommodyListContract;
import com.norreza.welfarepur.android.ui.taobaoke.lists.CommodyListRepository;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Product list screen with a banner on top. It loads page by page, and presenter results arrive
 * through showList, showBanners and setRightText.
 */
public class OfficialRecommandActivity extends BaseRxActivity implements SwipeRefreshLayout.OnRefreshListener,
        LoadDataLayout.OnReloadListener, OnLoadMoreListener,
        MessageView, CommodyListContract.BannerResultView, OnBannerListener {

    @BindView(R.id.recycler_data_list)
    RecyclerViewWithFooter recyclerDataList;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    @BindView(R.id.banner_official)
    Banner bannerOfficial;

    /**
     * Starts at 1. In showList, page 1 replaces the adapter data and any other page appends to
     * it.
     */
    private int page = 1;
    /**
     * Kept so a banner click can map its position back to an entry. It stays null until
     * showBanners runs.
     */
    private List<BannerEntity.ItemBean> banners;
    TmallRecommendAdapter adapter;
    CommodyListContract presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_official_recommand;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("官方推荐");
        super.setRightText("批量分享");
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        adapter = new TmallRecommendAdapter(context);
        recyclerDataList.setAdapter(adapter);
        recyclerDataList.setOnLoadMoreListener(this);
        // The presenter must exist before loadProducts and loadBanners, because both call it.
        presenter = CommodyListRepository.createBannerInstance(this);
        loadProducts();
        presenter.loadBanners();
        bannerOfficial.setOnBannerListener(this);
        loadDataLayout.setStatus(LoadDataLayout.LOADING);
        loadDataLayout.setOnReloadListener(this);

        adapter.setListener(this);


    }

    /**
     * Requests the product list for the current page.
     */
    private void loadProducts() {
        presenter.loadCategoryList(page);
    }

    @Override
    public void onRefresh() {
        // Back to 1 so the next result replaces the list instead of appending.
        page = 1;
        loadProducts();
    }

    @Override
    public void onRightClick() {
        IntentUtils.startActivity(context, ShareActivity.class);
    }

    @Override
    public void setRightText(String message) {
        dismissLoading();
        // Status 13 only while no item is shown; otherwise the items stay.
        if (adapter.getItemCount() == 0) {
            loadDataLayout.setStatus(LoadDataLayout.ERROR);
        }
        showToast(message);
    }

    @Override
    public void showList(List<IndexDataEntity> lists) {
        swipeRefreshLayout.setRefreshing(false);
        if (lists != null && lists.size() > 0) {
            loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
            loadDataLayout.setOnReloadListener(this);
            if (page == 1) {
                adapter.refreshData(lists);
            } else {
                adapter.appendData(lists);
            }

            // Only a full page of 20 keeps load-more on. For example, 20 items leave it enabled
            // and 7 items turn it off.
            recyclerDataList.setLoadMoreEnable(lists.size() >= 20);
        } else {
            // An empty later page keeps the items already shown. Only an empty first page changes
            // the status.
            if (page == 1) {
                loadDataLayout.setStatus(LoadDataLayout.EMPTY);
            }
            recyclerDataList.setLoadMoreEnable(false);
        }
    }

    @Override
    public void onShareLoaded(ShareEntity entity) {
        dismissLoading();
    }

    @Override
    public void openCoupon(IndexDataEntity coupon) {
        dismissLoading();
        Intent intent = new Intent(context, CouponActivity.class);
        intent.putExtra("coupon_url", coupon.getCoupon_click_url());
        IntentUtils.startActivity(context, intent);
    }

    @Override
    public void showBanners(List<BannerEntity.ItemBean> banners) {
        this.banners = banners;
        List<String> urls = new ArrayList<>();
        // banners must not be null here.
        for (BannerEntity.ItemBean data : banners) {
            urls.add(data.getLogo());
        }
        // With no images the banner is hidden instead of started empty.
        if (urls.size() <= 0) {
            bannerOfficial.setVisibility(View.GONE);
        } else {
            bannerOfficial.setVisibility(View.VISIBLE);
            bannerOfficial
                    .setImages(urls)
                    .setImageLoader(new GlideImageLoader()).start();
        }
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page and requests it, so showList appends the result.
        page++;
        loadProducts();
    }

    @Override
    public void showError(String error) {
        // The argument is passed to loadShareDetail. The loading view is dismissed in
        // onShareLoaded or setRightText.
        showLoading();
        presenter.loadShareDetail(error);
    }

    @Override
    public void showMessage(String message) {
        showLoading();
        presenter.loadCouponDetail(message);
    }

    @Override
    public void onReload(View view, int position) {
        // Rows left behind an empty page are dropped, so a failed reload shows the error page.
        adapter.refreshData(new ArrayList<IndexDataEntity>());
        loadDataLayout.setStatus(LoadDataLayout.LOADING);
        // Reloads with page 1, so showList replaces the list.
        page = 1;
        loadProducts();
    }

    @Override
    public void OnBannerClick(int position) {
        // position is assumed to be within banners.
        if (banners != null && banners.size() > 0) {
            BrowserActivity.start(context, banners.get(position).getTitle(), banners.get(position).getClick_url());
        }
    }
}
