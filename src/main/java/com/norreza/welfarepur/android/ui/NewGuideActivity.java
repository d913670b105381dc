/*
 * Shows a paged list of newcomer guide articles, with pull-to-refresh, reload after an error and
 * load-more at the end of the list. All three listener callbacks call loadData, which sets
 * pageIndex by load type and requests that page from ApiRequests.getNewsGuide. The callback
 * replaces the adapter's data for page 1 and appends it for later pages. It also sets the
 * LoadDataLayout status and whether load-more stays enabled. Tapping an item opens its url in
 * BrowserActivity.
 */
package com.norreza.welfarepur.android.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import com.caltezo.util.load.LoadConstant.LoadType;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.base.BaseListAdapter;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.entity.NewsGuidEntity;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class NewGuideActivity extends BaseRxActivity implements SwipeRefreshLayout.OnRefreshListener,
        LoadDataLayout.OnReloadListener,OnLoadMoreListener {

    @BindView(R.id.rcy_list)
    RecyclerViewWithFooter rcyList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    private NewsAdapter adapter;

    /**
     * One-based number of the last requested page; page 1 replaces the list and later pages append
     * to it.
     */
    int pageIndex;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_guide_v2_1;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("新手上路");
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        swipeRefreshLayout.setOnRefreshListener(this);
        loadDataLayout.setOnReloadListener(this);
        rcyList.setOnLoadMoreListener(this);
        adapter = new NewsAdapter(context);
        rcyList.setAdapter(adapter);
        // The first load shows LoadDataLayout's loading state rather than the swipe spinner.
        loadData(LoadType.FISTLOAD);
    }

    private void loadData(final LoadType loadType) {
        // FISTLOAD and REFRESH both restart at page 1, but only FISTLOAD switches the layout to
        // its loading state; REFRESH relies on the swipe spinner. LOADMORE moves to the next page,
        // for example from 2 to 3.
        if (loadType == LoadType.FISTLOAD) {
            pageIndex = 1;
            loadDataLayout.setStatus(LoadDataLayout.LOADING);
        } else if (loadType == LoadType.REFRESH) {
            pageIndex = 1;

        } else {
            pageIndex++;
        }
        // pageSize is inherited; the same value decides below whether another page may exist.
        setRequest(ApiRequests.getNewsGuide(pageIndex, pageSize,
                new DataCallback<NewsGuidEntity>() {

                    @Override
                    public void onSuccess(NewsGuidEntity entity) {
                        // The spinner is stopped on every response, whatever the load type.
                        swipeRefreshLayout.setRefreshing(false);
                        if (null != entity && entity.getItem() != null && entity.getItem()
                                .size() > 0) {
                            loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
                            if (pageIndex < 2) {
                                adapter.replaceData(entity.getItem());
                            } else {
                                adapter.addData(entity.getItem());
                            }
                            // A full page keeps load-more on: with a pageSize of 10, 10 items
                            // enable it and 7 disable it.
                            rcyList.setLoadMoreEnable(entity.getItem().size() >= pageSize);
                        } else {
                            // An empty first page shows the empty state. An empty later page keeps
                            // the list already shown and turns load-more off.
                            if (pageIndex < 2) {
                                loadDataLayout.setStatus(LoadDataLayout.EMPTY);
                            } else {
                                loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
                            }
                            rcyList.setLoadMoreEnable(false);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        swipeRefreshLayout.setRefreshing(false);
                        // A failed first page sets status 13; a failed later page keeps the list
                        // on status 11, steps the page back so it is requested again, and shows
                        // the message.
                        if (pageIndex < 2) {
                            loadDataLayout.setStatus(LoadDataLayout.ERROR);
                        } else {
                            loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
                            pageIndex--;
                            rcyList.setLoadMoreFailed();
                        }
                        showToast(message);
                    }
                }));
    }


    @Override
    public void onRefresh() {
        loadData(LoadType.REFRESH);
    }


    @Override
    public void onReload(View loadHolder, int status) {
        loadData(LoadType.FISTLOAD);
    }


    @Override
    public void onLoadMore() {
        loadData(LoadType.LOADMORE);
    }

    /**
     * Binds each guide entry: the title text, the poster image with rounded corners, and a click
     * on the container that opens the entry's url in BrowserActivity with its name as the title.
     */
    class NewsAdapter extends BaseListAdapter {

        @Override
        protected void convert(ViewHolder holder, Object item, int position) {
            // Every list item must be a NewsGuidEntity; any other type fails this cast.
            bindItem(holder, (NewsGuidEntity) item, position);
        }

        public NewsAdapter(Context context) {
            super(context, R.layout.layout_news_giud_item);
        }

        protected void bindItem(ViewHolder holder, final NewsGuidEntity entity, int position) {
            holder.setText(R.id.tv_title, entity.getArt_name());
            GlideImageView imageView = holder.getView(R.id.glimg_pics);
            imageView.loadCornerImage(entity.getPoster(), 10, 0);
            holder.setOnClickListener(R.id.container, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BrowserActivity.start(mContext,entity.getArt_name(),entity.getUrl());
                }
            });

        }
    }
}
