/*
 * Shows the user's ad records in a paged list with pull-to-refresh, and on tap opens either a
 * detail screen or an edit screen. initView wires the reload, load-more and refresh callbacks, and
 * each one calls loadData with a load type. loadData adjusts pageIndex, requests that page, and in
 * its callback replaces or appends adapter data and sets the LoadDataLayout state. A bus event of
 * type 14 reloads from page one, and the bus registration made in initView is removed in
 * onDestroy. The button opens EditMyAdUpdateActivity.
 */
package com.norreza.welfarepur.android.ui.pleacenter;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.util.event.BusEvent;
import com.caltezo.util.event.EventBusHelper;
import com.caltezo.util.load.LoadConstant.LoadType;
import com.caltezo.util.IntentUtils;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.caltezo.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.BaseListAdapter;
import com.norreza.welfarepur.android.base.BaseRxFragment;
import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.PleasnaAdEntity;
import com.norreza.welfarepur.android.ui.supercoupon.adspread.AdSpreadDetaiActivity;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class MyAdFragment extends BaseRxFragment implements SwipeRefreshLayout.OnRefreshListener,
        LoadDataLayout.OnReloadListener, OnLoadMoreListener {

    @BindView(R.id.btn_do)
    Button btnDo;
    @BindView(R.id.recyclerView)
    RecyclerViewWithFooter recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    /**
     * This is the 1-based page last requested. First load and refresh reset it to 1, load more
     * raises it, and a failed load more lowers it again.
     */
    int pageIndex;

    private AdAdapter adapter;
    /**
     * Set only through newInstance.
     */
    private int type;

    public static MyAdFragment newInstance(int type) {
        MyAdFragment fragment = new MyAdFragment();
        fragment.setType(type);
        return fragment;
    }

    private void setType(int type) {
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_ad;
    }

    @Override
    protected void initView(View view) {
        loadDataLayout.setOnReloadListener(this);
        recyclerView.setOnLoadMoreListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        adapter = new AdAdapter(context);
        recyclerView.setAdapter(adapter);
        btnDo.setEnabled(true);
        // Paired with the unregister call in onDestroy. While the fragment is registered,
        // onEventMainThread receives bus events.
        EventBusHelper.register(this);
        loadData(LoadType.FISTLOAD);
    }

    public void onEventMainThread(BusEvent event) {
        // Only type 14 triggers a full reload that shows the loading state again. Other event
        // types are ignored.
        if(event.getEventType() == 14) {
            loadData(LoadType.FISTLOAD);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }


    @Override
    public void onReload(View view, int position) {
        loadData(LoadType.FISTLOAD);
    }

    @Override
    public void onLoadMore() {
        loadData(LoadType.LOADMORE);
    }

    @Override
    public void onRefresh() {
        loadData(LoadType.REFRESH);
    }


    /**
     * First load covers the screen with the loading state and starts at page 1. Refresh also
     * starts at page 1 but keeps the current list visible under the swipe spinner. Load more
     * advances by one page, so after pages 1 and 2 have loaded it requests page 3.
     */
    private void loadData(LoadType loadType) {
        if (loadType == LoadType.FISTLOAD) {
            pageIndex = 1;
            loadDataLayout.setStatus(LoadDataLayout.LOADING);
        } else if (loadType == LoadType.REFRESH) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }

        // The page is captured so the callback acts on the page this request asked for, even if
        // pageIndex changes before the response arrives.
        final int page = pageIndex;
        addSubscription(ApiRequests.getPleasnaAd(page, pageSize, new DataCallback<PleasnaAdEntity>() {
            @Override
            public void onSuccess(PleasnaAdEntity entity) {
                // The refresh spinner is stopped in every outcome, including when the request was
                // not a refresh.
                swipeRefreshLayout.setRefreshing(false);
                if (entity != null && entity.getList() != null && entity.getList().size() > 0) {
                    loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
                    // page below 2 means page 1, so the list is replaced; later pages are
                    // appended.
                    if (page < 2) {
                        adapter.replaceData(entity.getList());
                    } else {
                        adapter.addData(entity.getList());
                    }
                    // A full page means more may follow. With a page size of 10, a response of 10
                    // items keeps load more on, and a response of 7 items turns it off.
                    recyclerView.setLoadMoreEnable(entity.getList().size() >= pageSize);
                } else {
                    // An empty page 1 shows the empty state. An empty later page only marks the
                    // end, so the list that is already loaded stays visible.
                    if (page < 2) {
                        loadDataLayout.setStatus(LoadDataLayout.EMPTY);
                    } else {
                        loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
                    }
                    recyclerView.setLoadMoreEnable(false);
                }
            }

            @Override
            public void onFailure(String message) {
                swipeRefreshLayout.setRefreshing(false);
                // A failure on page 1 replaces the content with the error state, and its reload
                // action leads back to onReload.
                if (page < 2) {
                    loadDataLayout.setStatus(LoadDataLayout.ERROR);
                } else {
                    loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
                    // The page number is rolled back so the next load more retries the same page.
                    // For example, if pageIndex moved from 2 to 3 and page 3 failed, it returns to
                    // 2. The equality check skips the rollback if a later request has changed
                    // pageIndex since, such as a refresh that reset it to 1.
                    if (pageIndex == page) {
                        pageIndex--;
                    }
                    recyclerView.setLoadMoreFailed();
                }
                showToast(message);
            }
        }));

    }


    @OnClick(R.id.btn_do)
    public void onViewClicked() {
        IntentUtils.startActivity(context, EditMyAdUpdateActivity.class);
    }

    /**
     * Binds rows of layout_ad_item. convert casts every item to PleasnaAdEntity, so this adapter
     * must only receive lists of that type.
     */
    class AdAdapter extends BaseListAdapter {

        public AdAdapter(Context context) {
            super(context, R.layout.layout_ad_item);
        }

        @Override
        protected void convert(ViewHolder holder, Object o, int position) {
            bindItem(holder, (PleasnaAdEntity) o, position);
        }

        protected void bindItem(ViewHolder holder, final PleasnaAdEntity entity, int position) {
            holder.setText(R.id.tv_time, entity.getTime());
            holder.setText(R.id.tv_fee, String.format("￥%s", entity.getPrice()));
            String checkStatus = "";
            // Codes 1 and 1000 get the same label. Any code not listed leaves the label as an
            // empty string.
            switch (entity.getCheck_status()) {
                case 1:
                    checkStatus = "审核通过";
                    break;
                case 2:
                    checkStatus = "审核失败";
                    break;
                case 3:
                    checkStatus = "审核中";
                    break;
                case 4:
                    checkStatus = "已退款";
                    break;
                case 5:
                    checkStatus = "已关闭";
                    break;
                case 1000:
                    checkStatus = "审核通过";
                    break;
            }
            holder.setText(R.id.tv_state, checkStatus);
            holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only status 1 opens the detail screen. Every other status, including 1000,
                    // opens the edit screen for the same ad id.
                    if (entity.getCheck_status() == 1) {
                        AdSpreadDetaiActivity.start(mContext, entity.getAd_id());
                    } else {
                        EditMyAdUpdateAuthEdActivity.start(mContext, entity.getAd_id());

                    }
                }
            });

        }

    }


}
