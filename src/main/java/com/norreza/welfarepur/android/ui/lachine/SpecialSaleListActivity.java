/*
 * Shows a paged list of special-sale entries and lets the user open any entry's detail screen. The
 * singleton loader fetches each page and calls back into this activity through showList on success
 * or showMessage on failure. The field page is shared state: requestPage sets it before each
 * request, and both callbacks read it to decide between replacing and appending rows, or to roll
 * back a failed load-more. The first page loads as soon as initData runs, and pull-to-refresh,
 * error-screen reload and scroll-to-end each start another request.
 */
package com.norreza.welfarepur.android.ui.lachine;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.caltezo.util.AppPreferences;
import com.caltezo.util.load.LoadConstant.LoadType;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.api.RetrofitClient;
import com.norreza.welfarepur.android.base.App;
import com.norreza.welfarepur.android.base.BaseListAdapter;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.entity.ZhuanTiEntity;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Acts as its own refresh, reload, load-more and loader callback listener, so every request and
 * response passes through this single instance.
 */
public class SpecialSaleListActivity extends BaseRxActivity implements SwipeRefreshLayout.OnRefreshListener, LoadDataLayout.OnReloadListener, OnLoadMoreListener, SpecialSaleListLoader.Callback {

    @BindView(R.id.rcy_super_list)
    RecyclerViewWithFooter rcySuperList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    /**
     * Obtained through getInstance with this activity, which also makes this activity the target
     * of the loader's responses.
     */
    private SpecialSaleListLoader loader;
    private SpecialSaleAdapter adapter;
    /**
     * One-based number of the page most recently requested; showMessage lowers it again when a
     * load-more fails.
     */
    int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_sale_list;
    }

    @Override
    public void initData(Bundle bundle) {
        setTitle("会员福利");
        // The loader must exist before requestPage runs at the end of this method, because
        // requestPage calls it directly.
        loader = SpecialSaleListLoaderImpl.getInstance(this);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        loadDataLayout.setOnReloadListener(this);
        rcySuperList.setLoadMoreEnable(true);
        rcySuperList.setOnLoadMoreListener(this);


        adapter = new SpecialSaleAdapter(this);
        rcySuperList.setAdapter(adapter);
        // FISTLOAD resets to page 1 and shows the full-screen loading state before the first
        // request.
        requestPage(LoadType.FISTLOAD);
    }

    /**
     * Works out the page number from the trigger: FISTLOAD and REFRESH restart at 1, and anything
     * else, in practice LOADMORE, moves one page forward. Only FISTLOAD switches the layout to
     * LOADING, so a pull-to-refresh keeps the current rows visible while it waits.
     */
    private void requestPage(LoadType type) {

        if (type == LoadType.FISTLOAD) {
            page = 1;
            loadDataLayout.setStatus(LoadDataLayout.LOADING);
        } else if (type == LoadType.REFRESH) {
            page = 1;
        } else {
            page += 1;
        }

        loader.loadPage(page, pageSize);
    }


    @Override
    public void onRefresh() {
        requestPage(LoadType.REFRESH);
    }

    @Override
    public void onReload(View v, int position) {
        requestPage(LoadType.FISTLOAD);
    }

    @Override
    public void onLoadMore() {
        requestPage(LoadType.LOADMORE);
    }

    /**
     * Failure path: stops the refresh spinner and, for a load-more, steps page back so the next
     * scroll asks for the same page again. For example, if page 3 fails, page becomes 2 and the
     * next onLoadMore requests 3 again.
     */
    @Override
    public void showMessage(String msg) {
        swipeRefreshLayout.setRefreshing(false);
        dismissLoading();
        if (page > 1) {
            page -= 1;
            rcySuperList.setLoadMoreFailed();
        }
        // The full-screen error view is used only when there are no rows, so a failed refresh over
        // existing data shows just the toast.
        if (adapter.getItemCount() == 0) {
            loadDataLayout.setStatus(LoadDataLayout.ERROR);
        }
        showToast(msg);
    }


    @Override
    public void showList(List<ZhuanTiEntity> list) {
        swipeRefreshLayout.setRefreshing(false);
        loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
        if (list != null && list.size() > 0) {
            // Pages 0 and 1 replace the contents and later pages append. For example, a refresh
            // after reaching page 4 resets page to 1 and swaps in fresh data.
            if (page < 2) {
                adapter.replaceData(list);
            } else {
                adapter.addData(list);
            }
            // Load-more stays on only while a page comes back full. With a pageSize of 10, a page
            // of 7 rows ends paging.
            rcySuperList.setLoadMoreEnable(list.size() >= pageSize);
        } else {
            // An empty or null page marks the end of the list and leaves the current rows
            // untouched.
            rcySuperList.setEnd("");
        }

    }


    class SpecialSaleAdapter extends BaseListAdapter<ZhuanTiEntity> {

        public SpecialSaleAdapter(Context context) {
            super(context, R.layout.layout_lachine_item);
        }

        /**
         * Overridden to clear and refill the adapter's backing list in place before redrawing all
         * rows.
         */
        @Override
        public void replaceData(List<ZhuanTiEntity> list) {
            mDatas.clear();
            mDatas.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        protected void convert(ViewHolder holder, ZhuanTiEntity item, int position) {
            ((GlideImageView) holder.getView(R.id.image_item)).loadImage(item.getLogo());

            holder.setOnClickListener(R.id.image_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Entries without a click URL do nothing when tapped.
                    if (item != null && !TextUtils.isEmpty(item.getClick_url())) {
                        // The token goes only to the app's own host, added as a query parameter.
                        Uri url = Uri.parse(item.getClick_url());
                        if (TextUtils.equals(url.getHost(), Uri.parse(RetrofitClient.BASE_URL).getHost())) {
                            url = url.buildUpon().appendQueryParameter("access_token", AppPreferences.getInstance(App.getAppContext()).getUserToken()).build();
                        }
                        // Passes the possibly rebuilt URL, so only links on the API's host carry
                        // the token to the detail screen.
                        LachineDetailActivity.start(mContext, item.getTitle(), url.toString(), item.getPlatform_id(), item.getIs_activity());
                    }

                }
            });
        }
    }

}
