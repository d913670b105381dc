/*
 * Shows the home product list with a banner and icon header, pull-to-refresh, load-more and four
 * sort options, and it is the view that IndexPresenter reports back to. The page counter and the
 * four sort strings here are the only request state: requestData sends them to
 * presenter.loadTbkItems, and showTbkItems replaces the list while the page is below 2 and appends
 * to it after that. A sort change clears every sort and the page before setting the chosen one, so
 * each request carries at most one sort. Bus events of type 2 or 3 reload the list. initView
 * registers the fragment on the event bus and onDestroy unregisters it.
 */
package com.norreza.welfarepur.android.ui.main.index;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.util.event.BusEvent;
import com.caltezo.util.event.EventBusHelper;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.BaseRxFragment;
import com.norreza.welfarepur.android.callback.Refreshable;
import com.norreza.welfarepur.android.entity.BannerEntity;
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.norreza.welfarepur.android.entity.IndxFraIconsEntity;
import com.norreza.welfarepur.android.entity.ShareEntity;
import com.norreza.welfarepur.android.ui.CouponActivity;
import com.norreza.welfarepur.android.ui.search.SearchActivity;
import com.norreza.welfarepur.android.ui.search.SearchResultActivity;
import com.norreza.welfarepur.android.ui.share.SingleShareActivity;
import com.norreza.welfarepur.android.ui.taobaoke.CommodyDetailActivity;
import com.norreza.welfarepur.android.utils.LoginHelper;
import com.norreza.welfarepur.android.widget.SortView;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends BaseRxFragment implements AppBarLayout.OnOffsetChangedListener, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, IndexPresenter.IndexView, SortView.SortListener, Refreshable {
    @BindView(R.id.top_v)
    View topV;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.headvew)
    View headvew;
    @BindView(R.id.rcyv_index)
    RecyclerViewWithFooter rcyvIndex;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout mLoadDataLayout;
    private IndexPresenter presenter;
    private IndexAdapter adapter;
    private IndexHeaderHolder headerView;
    /**
     * Page number of the last request. It is below 2 for the first page, which tells showTbkItems
     * whether to replace the list or append to it.
     */
    int page = 1;
    //筛选
    String sortSales = "";
    String sortPrice = "";
    String sortCommission = "";
    String sortCoupon = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index;
    }

    /**
     * The presenter has to exist before initList, because initList starts requesting the banner,
     * the icons and the first page.
     */
    @Override
    protected void initView(View view) {
        EventBusHelper.register(this);
        presenter = IndexPresenterImpl.getInstance(this);
        adjustStatusBarPadding();
        initImmersionBar();
        initList();
        initHeaderView(view);

    }

    private void initHeaderView(View view) {
        headerView = new IndexHeaderHolder(view, context);
        headerView.setSortListener(this);
    }


    /**
     * Puts the loading layout in LOADING before the first requests, so the screen shows progress
     * until showTbkItems or an error sets SUCCESS.
     */
    private void initList() {
        refreshLayout.setColorSchemeResources(R.color.swipeRefreshColor);
        refreshLayout.setOnRefreshListener(this);
        adapter = new IndexAdapter(context);
        rcyvIndex.setAdapter(adapter);
        rcyvIndex.setOnLoadMoreListener(this);
        page = 1;
        presenter.loadBanner();
        mLoadDataLayout.setStatus(LoadDataLayout.LOADING);
        presenter.loadIcons();
        appBarLayout.addOnOffsetChangedListener(this);
        requestData();

    }

    private void requestData() {
        presenter.loadTbkItems(page, sortPrice, sortCoupon, sortSales, sortCommission);
    }

    /**
     * 调整状态栏高度
     */
    private void adjustStatusBarPadding() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Sets the spacer view's height to the status bar height, which moves the page content
        // below the status bar.
        lp.height = ImmersionBar.getStatusBarHeight(getActivity());
        topV.setLayoutParams(lp);
    }

    @Override
    public void onLoadMore() {
        // Keeps the current sort fields, so every loaded page follows the same order.
        page++;
        requestData();
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        showToast(msg);
        refreshLayout.setRefreshing(false);
        mLoadDataLayout.setStatus(LoadDataLayout.SUCCESS);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showBanner(BannerEntity entity) {
        headerView.setBanner(entity);
    }

    @Override
    public void showTbkItems(List<IndexDataEntity> items) {
        hideLoading();
        mLoadDataLayout.setStatus(LoadDataLayout.SUCCESS);
        refreshLayout.setRefreshing(false);
        if (page < 2 && (items == null || items.size() <= 0)) {
            adapter.replaceItems(new ArrayList<IndexDataEntity>());
            rcyvIndex.setLoadMoreEnable(false);
        } else {
            if (page < 2) {
                adapter.replaceItems(items);
            } else {
                adapter.appendItems(items);
            }
            rcyvIndex.setLoadMoreEnable(items.size() >= 20);
        }
    }

    @Override
    public void showTbkError(String msg) {
        mLoadDataLayout.setStatus(LoadDataLayout.SUCCESS);
        hideLoading();
        refreshLayout.setRefreshing(false);
        List<IndexDataEntity> list = new ArrayList<>();
        adapter.replaceItems(list);
        rcyvIndex.setLoadMoreEnable(list != null && list.size() >= 10);
    }

    @Override
    public void showIcons(IndxFraIconsEntity entity) {
        headerView.setIcons(entity);
    }

    @Override
    public void showIndexData(IndexDataEntity data) {
        hideLoading();
        Intent intent = new Intent(context, CouponActivity.class);
        intent.putExtra("coupon_url", data.getCoupon_click_url());
        startActivity(intent);

    }

    @Override
    public void showShare(ShareEntity entity) {
    }

    @OnClick(R.id.search)
    public void onViewClicked() {
        SearchActivity.startSearch(context, SearchResultActivity.TYPE_TAOBAO);
    }

    @Override
    public void onRefresh() {
        page = 1;
        rcyvIndex.setLoadMoreEnable(true);
        requestData();
    }

    /**
     * Shows the loading indicator, goes back to page 1 and clears all four sorts. Each sort
     * callback calls this first, so only the new sort is sent.
     */
    private void resetFilters() {
        showLoading();
        page = 1;
        sortCoupon = "";
        sortSales = "";
        sortPrice = "";
        sortCommission = "";
    }

    @Override
    public void onReset() {
        resetFilters();
        requestData();
    }

    @Override
    public void onSalesSortChanged(boolean asc) {
        resetFilters();
        if (asc) {
            sortSales = "2";
        } else {
            sortSales = "1";
        }
        requestData();
    }

    @Override
    public void onPriceSortChanged(boolean asc) {
        resetFilters();
        if (asc) {
            sortPrice = "1";
        } else {
            sortPrice = "2";
        }
        requestData();
    }

    @Override
    public void onCommissionSortChanged(boolean asc) {
        resetFilters();
        if (asc) {
            sortCommission = "1";
        } else {
            sortCommission = "2";
        }
        requestData();
    }

    @Override
    public void onCouponSortChanged(boolean asc) {
        resetFilters();
        if (asc) {
            sortCoupon = "1";
        } else {
            sortCoupon = "2";
        }
        requestData();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        refreshLayout.setEnabled(offset >= 0);
    }


    /**
     * Starts with an empty list. replaceItems clears the list and then reuses appendItems, and
     * both redraw the whole list.
     */
    class IndexAdapter extends CommonAdapter<IndexDataEntity> {
        public IndexAdapter(Context context) {
            super(context, R.layout.layout_index_item, new ArrayList<IndexDataEntity>());
        }

        public void appendItems(List<IndexDataEntity> items) {
            mDatas.addAll(items);
            notifyDataSetChanged();
        }

        public void replaceItems(List<IndexDataEntity> items) {
            mDatas.clear();
            appendItems(items);
        }

        @Override
        protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder viewHolder, IndexDataEntity item, int position) {
            bindItem(viewHolder, item, position);
        }

        protected void bindItem(com.zhy.adapter.recyclerview.base.ViewHolder holder, final IndexDataEntity item, final int position) {
            GlideImageView imageview_imagehead = holder.getView(R.id.image_head);
            TextView tv_title = holder.getView(R.id.tv_title);
            TextView tv_sale_num = holder.getView(R.id.tv_sale_num);
            TextView tv_special_price = holder.getView(R.id.tv_special_price);
            TextView tv_origin_price = holder.getView(R.id.tv_origin_price);
            TextView tv_quan = holder.getView(R.id.tv_quan);
            View imageBtn_share = holder.getView(R.id.image_btn_share);
            View lly_btn_quan = holder.getView(R.id.lly_btn_quan);
            // setFlags replaces the paint flags with just strike-through and anti-aliasing, so the
            // original price is shown crossed out.
            tv_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);


            imageview_imagehead.loadImage(item.getPict_url());
            tv_title.setText(item.getTitle());
            tv_sale_num.setText(getString(R.string.sale_num, item.getVolume()));
            tv_special_price.setText(getString(R.string.special_price, item.getVoucher_price()));
            tv_origin_price.setText(getString(R.string.origin_price, item.getZk_final_price()));
            holder.setText(R.id.tv_back_money, String.format("预估佣金：￥%s", item.getCommission_price()));
            // The estimated commission and the share button are shown only when
            // LoginHelper.getScore() is above 1.
            holder.setVisible(R.id.tv_back_money, LoginHelper.getScore() > 1);
            tv_quan.setText(item.getCoupon_info());
            holder.setVisible(R.id.image_btn_share, LoginHelper.getScore() > 1);
            // The loading indicator shown here stays up until the presenter answers through
            // showIndexData or showError, which both hide it.
            lly_btn_quan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    presenter.loadIndexData(position, item.getNum_iid());
                }
            });
            imageBtn_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SingleShareActivity.start(mContext, item.getNum_iid());
                }
            });

            // Tapping the item row opens the detail page with the item's id, prices, coupon and
            // commission taken from this list entry.
            holder.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommodyDetailActivity.start3(mContext, item.getNum_iid(), item.getVoucher_price(), item.getCoupon_info(), item.getZk_final_price(), item.getCommission_price());

                }
            });
        }
    }

    /**
     * Event types 2 and 3 reload the first page with the current sort. Other types are ignored.
     */
    public void onEventMainThread(BusEvent event) {
        switch (event.getEventType()) {
            case 2:
            case 3:
                onRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }


}
