/*
 * Lists the user's project submissions in a paged list with pull-to-refresh and sends each tap to
 * a screen chosen by the item's review status. The refresh, reload and load-more callbacks all
 * call loadData, which tracks pageIndex, fetches that page, and replaces or appends adapter data
 * while setting the LoadDataLayout state. A bus event of type 7 reloads from page one, and the bus
 * is unregistered in onDestroy. The button either opens the project editor or shows a toast and
 * opens ReleaseLetterActivity, depending on the host activity's current tab and the stored user
 * role.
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
import com.caltezo.util.AppPreferences;
import com.caltezo.util.IntentUtils;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.caltezo.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.BaseListAdapter;
import com.norreza.welfarepur.android.base.BaseRxFragment;
import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.PleasnaProjectEntity;
import com.norreza.welfarepur.android.ui.direct_selling.det.DirectSellingDetActivity;
import com.norreza.welfarepur.android.ui.direct_selling.release.ReleaseLetterActivity;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class MyProjFragment extends BaseRxFragment implements SwipeRefreshLayout.OnRefreshListener,
        LoadDataLayout.OnReloadListener, OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerViewWithFooter recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.btn_do)
    Button btnDo;

    /**
     * This is the 1-based page last requested. It is reset to 1 by first load and refresh, raised
     * by load more, and lowered after a failed load more.
     */
    int pageIndex;

    private ProjAdapter adapter;

    public static MyProjFragment newInstance(int type) {
        return new MyProjFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_proj;
    }

    @Override
    protected void initView(View view) {
        loadDataLayout.setOnReloadListener(this);
        recyclerView.setOnLoadMoreListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        adapter = new ProjAdapter(context);
        recyclerView.setAdapter(adapter);
        btnDo.setEnabled(true);
        loadData(LoadType.FISTLOAD);
        // Paired with the unregister call in onDestroy.
        EventBusHelper.register(this);
    }

    public void onEventMainThread(BusEvent event) {
        // Only type 7 triggers a full reload from page one. Other event types are ignored.
        if (event.getEventType() == 7) {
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
     * First load and refresh both restart at page 1, but only first load shows the full-screen
     * loading state. Load more moves to the next page.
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

        // The page is captured so the callback acts on the page this request asked for, not on
        // whatever pageIndex holds when the response arrives.
        final int requestPage = pageIndex;
        addSubscription(ApiRequests.getPleasnaProject(requestPage, pageSize, new DataCallback<PleasnaProjectEntity>() {
            @Override
            public void onSuccess(PleasnaProjectEntity entity) {
                swipeRefreshLayout.setRefreshing(false);
                if (entity != null && entity.getList() != null && entity.getList().size() > 0) {
                    loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
                    if (requestPage < 2) {
                        adapter.replaceData(entity.getList());
                    } else {
                        adapter.addData(entity.getList());
                    }
                    // With a page size of 10, a response of 10 items leaves load more enabled, and
                    // a response of 9 items disables it.
                    recyclerView.setLoadMoreEnable(entity.getList().size() >= pageSize);
                } else {
                    // An empty first page shows the empty state. An empty later page keeps the
                    // loaded list on screen and only stops further paging.
                    if (requestPage < 2) {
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
                if (requestPage < 2) {
                    loadDataLayout.setStatus(LoadDataLayout.ERROR);
                } else {
                    loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
                    // The page is rolled back only if no newer request has moved pageIndex. For
                    // example, if a load more of page 3 fails while pageIndex is still 3, it goes
                    // back to 2 so the next attempt retries page 3.
                    if (pageIndex == requestPage) {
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
        // getActivity() is cast to SaleEditActivity, so this fragment must be hosted by that
        // activity or the cast throws.
        int currentTab = ((SaleEditActivity) getActivity()).getCurrentTab();
        int role = AppPreferences.getInstance(context).getUserRole();

        // The editor opens when the tab index is above 0 or the role value is above 1000. For
        // example, tab 0 with role 1000 takes the else branch and shows the toast.
        if(currentTab > 0 || role > 1000){
            IntentUtils.startActivity(context, EditMyProjActivity.class);
        }else {
            showToast("发布次数已用完");
            IntentUtils.startActivity(context, ReleaseLetterActivity.class);
        }
    }


    class ProjAdapter extends BaseListAdapter {

        public ProjAdapter(Context context) {
            super(context, R.layout.layout_proj_item);
        }

        @Override
        protected void convert(ViewHolder holder, Object o, int position) {
            bindItem(holder, (PleasnaProjectEntity) o, position);
        }

        protected void bindItem(ViewHolder holder, final PleasnaProjectEntity entity, int position) {
            holder.setText(R.id.tv_time, entity.getTitle());
            // Statuses 1 and 3 have their own labels, and every other status value falls through
            // to the third label.
            holder.setText(R.id.tv_state, entity.getStatus() == 1 ? "待审核" : entity.getStatus() == 3 ? "审核通过" : "审核失败");
            holder.setOnClickListener(R.id.lly_root, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only status 3 opens the detail screen, with the work id passed as a string.
                    // Every other status opens the editor with the numeric work id.
                    if (entity.getStatus() == 3) {
                        DirectSellingDetActivity.start(mContext, entity.getWork_id()+"",false);
                    } else {
                        EditMyProjActivity.start(mContext, entity.getWork_id());
                    }
                }
            });
        }
    }


}
