/*
 * Shows goods in a two-column staggered grid with a banner strip above it, paging through them as
 * the user scrolls, refreshes or changes the sort. initData binds this activity to the shared
 * presenter, then asks for the banners and the first page. Refresh, retry, reset and every sort
 * change set pageNo back to 1, and load-more raises it by one. showProducts replaces the list for
 * page 1 and appends for later pages. A tapped item asks for a link that opens the coupon screen,
 * and any failed load ends at setRightText.
 */
package com.norreza.welfarepur.android.ui.pdd;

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
import com.norreza.welfarepur.android.adapter.PddGoodsAdapter;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.view.PairView;
import com.norreza.welfarepur.android.entity.BannerEntity;
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.norreza.welfarepur.android.entity.PddTransChain;
import com.norreza.welfarepur.android.ui.BrowserActivity;
import com.norreza.welfarepur.android.ui.CouponActivity;
import com.norreza.welfarepur.android.ui.search.SearchActivity;
import com.norreza.welfarepur.android.ui.search.SearchResultActivity;
import com.norreza.welfarepur.android.widget.SortView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods list with a banner above it. pageNo and sortType are the only request state, and every
 * product load goes through loadProducts().
 */
public class PddDataListActivity extends BaseRxActivity implements SwipeRefreshLayout.OnRefreshListener,
		LoadDataLayout.OnReloadListener, OnLoadMoreListener,
		PairView, PddDataContract.View2, SortView.SortListener, OnBannerListener {

	@BindView(R.id.third_banner)
	Banner							thirdBanner;

	/**
	 * Not bound by id; created in initData, which also sets this activity as its listener.
	 */
	PddGoodsAdapter					adapter;
	@BindView(R.id.swipe_refresh_layout)
	SwipeRefreshLayout				swipeRefreshLayout;

	@BindView(R.id.sort_view)
	SortView						sort_view;
	@BindView(R.id.recycler_data_list)
	RecyclerViewWithFooter			recyclerDataList;
	@BindView(R.id.loadDataLayout)
	com.caltezo.widget.loadDataLayout.LoadDataLayout	loadDataLayout;
	@BindView(R.id.rg_order)
	RadioGroup						rgOrder;

	private int						pageNo		= 1;
	private String					sortType	= "0";
	private PddDataContract			presenter;
	/**
	 * Kept so OnBannerClick can turn a banner position into its item; null until showBanners runs.
	 */
	private List<BannerEntity.ItemBean> bannerItems;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_third_platform;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setTitle("拼多多精选");
		recyclerDataList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
		recyclerDataList.setOnLoadMoreListener(this);

		// Must come before the loads below, because each load replies to the view that the most
		// recent getInstance call set.
		presenter = PddDataPresenter.getInstance(this);
		sort_view.setOnSortListener(this);

		adapter = new PddGoodsAdapter(this);
		swipeRefreshLayout.setOnRefreshListener(this);
		swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
		adapter.setListener(this);
		thirdBanner.setOnBannerListener(this);
		recyclerDataList.setAdapter(adapter);
		// The grid stays in the loading state until the first product result or failure arrives.
		loadDataLayout.setStatus(LoadDataLayout.LOADING);
		loadDataLayout.setOnReloadListener(this);

		//加载品牌广告数据
		presenter.loadBanners();
		//加载商品数据
		loadProducts();
	}

	private void loadProducts() {
		// The keyword is always empty here, so only pageNo and sortType change the request.
		presenter.loadProducts(pageNo, sortType, "");
	}
	
	@OnClick(R.id.search)
	public void onViewClicked() {
		SearchActivity.startSearch(context, SearchResultActivity.TYPE_PDD);
	}

	@Override
	public void setRightText(String text) {
		// Failure path for all three loads; it also closes the dialog that showResult opened. The
		// error page appears only when no rows are shown, so a failed later page keeps the rows
		// already loaded.
		dismissLoading();
		swipeRefreshLayout.setRefreshing(false);
		if (adapter.getItemCount() == 0) {
			loadDataLayout.setStatus(LoadDataLayout.ERROR);
		}
		showToast(text);
	}

	@Override
	public void showMessage(String message) {
		showToast(message);
	}

	@Override
	public void showProducts(List<IndexDataEntity> data) {
		swipeRefreshLayout.setRefreshing(false);
		if (data != null && data.size() > 0) {
			loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
			if (pageNo == 1) {
				adapter.refreshData(data);
			} else {
				adapter.appendData(data);
			}
			// A full page (20 items) leaves load-more on; a short page, say 13 items, means there
			// is nothing further, so it is turned off.
			recyclerDataList.setLoadMoreEnable(data.size() < PddDataPresenter.PAGE_SIZE ? false : true);
		} else {
			// An empty first page shows the empty state, while an empty later page only ends
			// paging.
			if (pageNo == 1) {
				//没有数据
				loadDataLayout.setStatus(LoadDataLayout.EMPTY);
			} else {
				loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
				recyclerDataList.setLoadMoreEnable(false);
			}
		}
	}

	@Override
	public void showTransChain(PddTransChain chain) {
		dismissLoading();
		CouponActivity.start(context, "", chain.getUrl(), 2);
	}

	@Override
	public void showBanners(List<BannerEntity.ItemBean> banners) {
		this.bannerItems = banners;
		List<String> images = new ArrayList<>();
		// Images are added in banner order, so a banner's position matches its index in
		// bannerItems.
		for (BannerEntity.ItemBean banner : banners) {
			images.add(banner.getLogo());
		}
		if (images.size() <= 0) {
			thirdBanner.setVisibility(View.GONE);
		} else {
			thirdBanner.setVisibility(View.VISIBLE);
			thirdBanner.setImages(images)
					.setImageLoader(new GlideImageLoader()).start();
		}

	}

	@Override
	public void onLoadMore() {
		//上啦加载
		pageNo++;
		loadProducts();
	}

	@Override
	public void showResult(String goodsId, String goodsSign) {
		showLoading();
		// The link is requested by goodsId; the result goes to showTransChain, a failure to
		// setRightText.
		presenter.loadTransChain(goodsId);
	}

	@Override
	public void onRefresh() {
		//下拉刷新
		pageNo = 1;
		loadProducts();
	}

	@Override
	public void onReset() {
		// The spinner is shown by hand here because no pull gesture started it; showProducts or
		// setRightText clears it.
		swipeRefreshLayout.setRefreshing(true);
		pageNo = 1;
		sortType = "0";
		loadProducts();
	}

	@Override
	public void onPriceSortChanged(boolean sort) {
		// Each direction of each sort sends its own sortType code as the sort parameter. pageNo
		// goes back to 1 so the result replaces the list rather than appending.
		swipeRefreshLayout.setRefreshing(true);
		pageNo = 1;
		if (sort) {
			sortType = "10";
		} else {
			sortType = "9";
		}
		loadProducts();
	}

	@Override
	public void onCouponSortChanged(boolean onSale) {
		swipeRefreshLayout.setRefreshing(true);
		pageNo = 1;
		if (onSale) {
			sortType = "8";
		} else {
			sortType = "7";
		}
		loadProducts();
	}

	@Override
	public void onSalesSortChanged(boolean sort) {
		swipeRefreshLayout.setRefreshing(true);
		pageNo = 1;
		if (sort) {
			sortType = "6";
		} else {
			sortType = "5";
		}
		loadProducts();
	}

	@Override
	public void onCommissionSortChanged(boolean shareSort) {

	}

	@Override
	public void onReload(View v, int tag) {
		//加载失败后点击重试
		pageNo = 1;
		// Rows left behind an empty page are dropped, so a failed reload shows the error page.
		adapter.refreshData(new ArrayList<IndexDataEntity>());
		loadDataLayout.setStatus(LoadDataLayout.LOADING);
		loadProducts();
	}

	@Override
	public void OnBannerClick(int position) {
		// A click that comes before any banner data has arrived is ignored.
		if (bannerItems != null && bannerItems.size() > 0) {
			BrowserActivity.start(context, bannerItems.get(position).getTitle(), bannerItems.get(position).getClick_url());
		}

	}

}
