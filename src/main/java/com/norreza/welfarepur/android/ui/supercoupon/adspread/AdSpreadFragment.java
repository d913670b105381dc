/*
 * Shows a paged, pull-to-refresh list of read-to-earn ads, optionally filtered by province, city
 * and area, and opens the detail screen when an item is tapped. initView builds the list and
 * starts the first load. Refresh, reload after an error and load more all go through loadAds,
 * which sets pageNumber, builds the request map and calls ApiRequests.getAds. Results pass to
 * showItems, which replaces or appends rows and sets the LoadDataLayout status. pageNumber decides
 * both the requested page and whether a result counts as the first page.
 */
package com.norreza.welfarepur.android.ui.supercoupon.adspread;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import rx.Subscription;

import com.caltezo.util.load.LoadConstant.LoadType;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.base.BaseListAdapter;
import com.norreza.welfarepur.android.base.BaseRxFragment;
import com.norreza.welfarepur.android.entity.AdsEntity;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;

/**
 * Description: 阅读赚 Fragment
 */

public class AdSpreadFragment extends BaseRxFragment implements SwipeRefreshLayout.OnRefreshListener, LoadDataLayout.OnReloadListener, OnLoadMoreListener {
    /**
     * Current page, starting at 1. It is reset for first load and refresh, incremented for load
     * more, and stepped back when a later page fails.
     */
    int pageNumber;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rcy_super_list)
    RecyclerViewWithFooter rcySuperList;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    private AdSpreadAdapter adapter;
    private String province;
    private String city;
    private String area;
    /**
     * While true, the region strings are left out of the request even if they were set earlier.
     */
    boolean noRegionFilter = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_super_counpons;
    }

    @Override
    protected void initView(View view) {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        swipeRefreshLayout.setOnRefreshListener(this);
        loadDataLayout.setOnReloadListener(this);
        rcySuperList.setOnLoadMoreListener(this);
        adapter = new AdSpreadAdapter(context);
        rcySuperList.setAdapter(adapter);
        loadAds(LoadType.FISTLOAD);
    }

    private void loadAds(LoadType fistload) {
        HashMap<String, String> map = new HashMap<>();
        // Only the first load shows the full-screen loading state; a refresh relies on the swipe
        // spinner instead.
        if (fistload == LoadType.FISTLOAD) {
            pageNumber = 1;
            loadDataLayout.setStatus(LoadDataLayout.LOADING);
        } else if (fistload == LoadType.REFRESH) {
            pageNumber = 1;
        } else {
            pageNumber++;
        }
        if (!noRegionFilter) {
            map.put("province", province);
            map.put("city", city);
            map.put("area", area);
        }
        map.put("page", "" + pageNumber);
        map.put("pageSize", "" + pageSize);
        Subscription call = ApiRequests.getAds(map, new DataCallback<AdsEntity>() {
            @Override
            public void onSuccess(AdsEntity entity) {
                swipeRefreshLayout.setRefreshing(false);
                if (entity != null) {
                    showItems(entity.getItem());
                } else {
                    // A null body on page 1 shows the error state. On a later page the count is
                    // stepped back so the next load more asks for the same page again: if page 3
                    // fails, pageNumber goes back to 2 and the retry asks for 3.
                    if (pageNumber < 2) {
                        loadDataLayout.setStatus(LoadDataLayout.ERROR);
                    } else {
                        pageNumber--;
                        loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
                    }
                    showToast("数据异常");
                }
            }

            @Override
            public void onFailure(String message) {
                // Same recovery as for a null body, so a failed load more can be retried.
                if (pageNumber < 2) {
                    loadDataLayout.setStatus(LoadDataLayout.ERROR);
                } else {
                    pageNumber--;
                    loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
                }
                showToast(message);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onStart() {

            }
        });
        addSubscription(call);
    }

    private void showItems(List<AdsEntity.ItemBean> item) {
        if (item != null && item.size() > 0) {
            loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
            // Pages below 2 replace the list; later pages append to it.
            if (pageNumber < 2) {
                adapter.replaceData(item);
            } else {
                adapter.addData(item);
            }
            // Load more stays enabled only after a full page; with a page size of 10, a page of 7
            // items marks the end.
            rcySuperList.setLoadMoreEnable(item.size() >= pageSize);
        } else {
            // An empty first page shows the empty state. An empty later page keeps the current
            // rows and ends paging.
            if (pageNumber < 2) {
                loadDataLayout.setStatus(LoadDataLayout.EMPTY);
            } else {
                loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
            }
            rcySuperList.setLoadMoreEnable(false);
        }
    }

    @Override
    public void onReload(View view, int position) {
        loadAds(LoadType.FISTLOAD);
    }

    @Override
    public void onRefresh() {
        loadAds(LoadType.REFRESH);
    }

    @Override
    public void onLoadMore() {
        loadAds(LoadType.LOADMORE);
    }

    /**
     * Binds each ad's gold reward, title and rounded poster, and opens the detail screen on tap.
     */
    class AdSpreadAdapter extends BaseListAdapter {
        @Override
        protected void convert(ViewHolder holder, Object o, int position) {
            bindItem(holder, (AdsEntity.ItemBean) o, position);
        }

        public AdSpreadAdapter(Context context) {
            super(context, R.layout.layout_ad_spread_item);
        }

        protected void bindItem(ViewHolder holder, final AdsEntity.ItemBean item, int position) {
            holder.setText(R.id.tv_read_coin, String.format("阅读赚 %d金币", item.getGold()));
            holder.setText(R.id.tv_ad_content, item.getTitle());
            holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the item's shop id as the id that the detail screen loads.
                    AdSpreadDetaiActivity.start(mContext, item.getShop_id());
                }
            });
            GlideImageView ad = holder.getView(R.id.image_ad);
            ad.loadCornerImage(item.getShop_poster(), 10, R.mipmap.pic_ad_default);
        }
    }

    /**
     * Clears the filter flag but keeps the stored region strings, then reloads from page 1.
     */
    public void resetRegion() {
        noRegionFilter = true;
        loadAds(LoadType.FISTLOAD);
    }

    /**
     * Stores the new region and reloads from page 1 with the filter applied.
     */
    public void setRegion(String province, String city, String area) {
        this.province = province;
        this.city = city;
        this.area = area;
        noRegionFilter = false;
        loadAds(LoadType.FISTLOAD);
    }
}
