/*
 * Shows a horizontal strip of time slots and a paged, sortable list of goods for the slot that is
 * selected. initData wires the listeners and asks the presenter for the time slots. onTimeLoaded
 * fills the strip, selects the entry whose is_now is 1, starts the countdown and loads the first
 * page of goods. Refresh, load-more, sort changes and slot taps each adjust page, sortType or
 * selectedIndex before calling loadGoods; results return through onDataLoaded and failures through
 * setRightText. When the countdown ends the slots are fetched again, and showMessage fetches a
 * coupon link and opens CouponActivity with it.
 */
package com.norreza.welfarepur.android.ui.taobaoke.taoshopping;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.caltezo.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.adapter.TaoShopAdapter;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.view.MessageView;
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.norreza.welfarepur.android.entity.TaoShopDataEntity;
import com.norreza.welfarepur.android.entity.TaoShopTimeEntity;
import com.norreza.welfarepur.android.ui.CouponActivity;
import com.norreza.welfarepur.android.widget.SortView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 淘宝客－淘宝购物
 */

public class TaoShoppingActivity extends BaseRxActivity implements SwipeRefreshLayout.OnRefreshListener, CountdownView.OnCountdownEndListener,
        LoadDataLayout.OnReloadListener, OnLoadMoreListener, MessageView, TaoShoppingPresenter.TaoShoppingView, SortView.SortListener {


    @BindView(R.id.sort_view)
    SortView sort_view;
    @BindView(R.id.rcy_time)
    RecyclerView rcyTime;
    @BindView(R.id.rcy_tao_list)
    RecyclerViewWithFooter rcyTaoList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.countdownView)
    CountdownView countdownView;
    @BindView(R.id.lly_count_down)
    LinearLayout llyCountDown;

    /**
     * Holds the time slots; selectedIndex and every getItem call index into its list.
     */
    private TimeAdapter timeAdapter;
    private TaoShopAdapter taoListAdapter;
    /**
     * Position in timeAdapter of the slot whose goods are listed; it is set in onTimeLoaded and by
     * taps on a slot.
     */
    private int selectedIndex;
    /**
     * Page number starting at 1; onDataLoaded replaces the list when it is below 2 and appends
     * otherwise.
     */
    private int page = 1;

    /**
     * Sent as the sort parameter: 0 after onReset, price 1/2, sales 3/4, commission 5/6, with the
     * even value used for ascending.
     */
    private int sortType;
    TaoShoppingPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tao_shopping;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("");
        // The presenter must exist before loadTimeSlots at the end of this method.
        presenter = TaoShoppingPresenterImpl.create(this);
        taoListAdapter = new TaoShopAdapter(this);
        rcyTime.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        timeAdapter = new TimeAdapter(this);
        rcyTaoList.setOnLoadMoreListener(this);
        rcyTaoList.setAdapter(taoListAdapter);
        sort_view.setOnSortListener(this);
        rcyTime.setAdapter(timeAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        countdownView.setOnCountdownEndListener(this);
        taoListAdapter.setListener(this);
        loadDataLayout.setOnReloadListener(this);
        // The loading state stays until the first slot or goods response arrives.
        loadDataLayout.setStatus(LoadDataLayout.LOADING);
        // Slots are requested first because goods need the selected slot's start and end times.
        presenter.loadTimeSlots();
    }

    @Override
    public void setRightText(String link) {
        // Shared failure handler for all three presenter requests: it closes the loading dialog,
        // stops the spinner, switches to the error layout and shows the message as a toast.
        dismissLoading();
        swipeRefreshLayout.setRefreshing(false);
        loadDataLayout.setStatus(LoadDataLayout.ERROR);
        showToast(link);
    }

    /**
     * 加载时间
     */
    @Override
    public void onTimeLoaded(TaoShopTimeEntity entity) {
        // A null or empty slot list shows the empty layout and no goods request is made.
        if (entity == null || entity.getList() == null || entity.getList().size() <= 0) {
            loadDataLayout.setStatus(LoadDataLayout.EMPTY);
            return;
        }
        page = 1;
        if (entity != null && entity.getList().size() > 0) {
            timeAdapter.replaceItems(entity.getList());
        }

        // The first slot with is_now == 1 wins; if none matches, no slot is marked, the countdown
        // is not started and no goods are requested.
        for (int index = 0; index < entity.getList().size(); index++) {
            TaoShopTimeEntity item = entity.getList().get(index);
            if (item.getIs_now() == 1) {
                selectedIndex = index;
                item.setSelected(true);
                // The count_down value is multiplied by 1000 before start, so 90 becomes 90000.
                countdownView.start(item.getCount_down() * 1000);
                loadGoods();
                break;
            }
        }

    }

    /**
     * 加载商品列表
     */
    @Override
    public void onDataLoaded(List<TaoShopDataEntity> taoShopDataEntities) {
        swipeRefreshLayout.setRefreshing(false);
        if (taoShopDataEntities != null && taoShopDataEntities.size() > 0) {
            loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
            // Goods count as started when the selected slot's is_now is below 2, for example 0 or
            // 1, and not for 2 or more.
            taoListAdapter.setStarted(timeAdapter.getItem(selectedIndex).getIs_now() < 2);
            // Page 1 replaces the list and scrolls to the top; later pages are appended.
            if (page < 2) {
                taoListAdapter.replaceItems(taoShopDataEntities);
                rcyTaoList.scrollToPosition(0);
            } else {
                taoListAdapter.addItems(taoShopDataEntities);
            }
            // Load-more stays on only when a full page of 20 arrives, the page size the presenter
            // requests; 13 items turn it off.
            rcyTaoList.setLoadMoreEnable(taoShopDataEntities.size() >= 20 ? true : false);
            return;
        }
        // An empty first page shows the empty layout, while an empty later page leaves the current
        // list as it is.
        if (page < 2) {
            loadDataLayout.setStatus(LoadDataLayout.EMPTY);
        }
    }

    @Override
    public void onCouponLoaded(IndexDataEntity linkEntity) {
        // Closes the dialog that showMessage opened.
        dismissLoading();
        CouponActivity.start(this, "", linkEntity.getCoupon_click_url());
    }

    private void loadGoods() {
        TaoShopTimeEntity item = timeAdapter.getItem(selectedIndex);
        // getItem returns null only when there are no slots, so only the spinner is stopped.
        if (item == null) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        // If reading the slot times or the call throws, the request is sent again with empty start
        // and end times.
        try {
            presenter.loadGoods(page, item.getStart(), item.getEnd(), sortType);
        } catch (Exception e) {
            presenter.loadGoods(page, "", "", sortType);
        }
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is made.
        page++;
        loadGoods();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadGoods();
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showMessage(String message) {
        // The message string is passed to loadCoupon as the link to resolve.
        showLoading();
        presenter.loadCoupon(message);
    }

    @Override
    public void onEnd(CountdownView cv) {
        // Reloading the slots lets onTimeLoaded reset page to 1 and select the slot that is now
        // current.
        swipeRefreshLayout.setRefreshing(true);
        presenter.loadTimeSlots();
    }

    @Override
    public void onReset() {
        sortType = 0;
        page = 1;
        swipeRefreshLayout.setRefreshing(true);
        loadGoods();
    }

    @Override
    public void onPriceSortChanged(boolean isAsc) {
        // For example, ascending price gives 2 and descending gives 1; each sort change restarts
        // from page 1.
        sortType = isAsc ? 2 : 1;
        page = 1;
        swipeRefreshLayout.setRefreshing(true);
        loadGoods();
    }

    @Override
    public void onSalesSortChanged(boolean isAsc) {
        sortType = isAsc ? 4 : 3;
        page = 1;
        swipeRefreshLayout.setRefreshing(true);
        loadGoods();
    }

    @Override
    public void onCommissionSortChanged(boolean isAsc) {
        sortType = isAsc ? 6 : 5;
        page = 1;
        swipeRefreshLayout.setRefreshing(true);
        loadGoods();
    }

    @Override
    public void onCouponSortChanged(boolean isShowList) {

    }

    @Override
    public void onReload(View view, int position) {
        loadDataLayout.setStatus(LoadDataLayout.LOADING);
        page = 1;
        // status 13: the time slots themselves failed to load
        if (position == 13) {
            presenter.loadTimeSlots();
        } else {
            loadGoods();
        }

    }

    /**
     * An inner class, so click handlers read and write the activity's selectedIndex, page and
     * views directly.
     */
    class TimeAdapter extends CommonAdapter<TaoShopTimeEntity> {

        public TimeAdapter(Context context) {
            super(context, R.layout.layout_tao_shopping_time_item, new ArrayList<TaoShopTimeEntity>());
        }

        @Override
        protected void convert(ViewHolder holder, TaoShopTimeEntity item, int position) {
            // Both radio buttons are checked only for the current slot (is_now == 1), while the
            // background follows the selected flag.
            boolean isNowClicked = false;
            if (item.getIs_now() == 1)
                isNowClicked = true;
            LinearLayout linearLayout = holder.getView(R.id.root_tao_item);
            if (item.isSelected()) {
                linearLayout.setBackgroundColor(getResources().getColor(R.color.theme_color));
            }else {
                linearLayout.setBackgroundColor(getResources().getColor(R.color.black));
            }
            RadioButton rbText1 = holder.getView(R.id.rb_title_state);
            rbText1.setText(item.getTitle());
            RadioButton rbText2 = holder.getView(R.id.rb_title_time);
            rbText2.setText(item.getName());
            rbText1.setChecked(isNowClicked);
            rbText2.setChecked(isNowClicked);
            holder.setOnClickListener(R.id.btn_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the slot already shown does nothing; otherwise page 1 is loaded and
                    // then the highlight is moved.
                    if (selectedIndex == position) {
                        return;
                    }
                    selectedIndex = position;
                    page = 1;
                    swipeRefreshLayout.setRefreshing(true);
                    loadGoods();
                    selectItem(position);
                }
            });
        }

        /**
         * Appends the items and redraws the whole strip.
         */
        public void addItems(List<TaoShopTimeEntity> items) {
            mDatas.addAll(items);
            notifyDataSetChanged();
        }

        public void replaceItems(List<TaoShopTimeEntity> items) {
            mDatas.clear();
            addItems(items);
        }

        public TaoShopTimeEntity getItem(int position) {
            if (mDatas.size() <= 0) {
                return null;
            }

            return mDatas.get(position);
        }

        /**
         * 选中项
         *
         * @param position 待选中索引
         */
        private void selectItem(int position) {
            // Clears every flag first so that only one slot stays highlighted.
            for (TaoShopTimeEntity item : mDatas) {
                item.setSelected(false);
            }
            TaoShopTimeEntity entity = mDatas.get(position);
            entity.setSelected(true);
            // The countdown row is visible only for the current slot; INVISIBLE keeps its space in
            // the layout.
            if (entity.getIs_now()==1){
                llyCountDown.setVisibility(View.VISIBLE);
            }else {
                llyCountDown.setVisibility(View.INVISIBLE);
            }
            notifyDataSetChanged();
        }
    }


}
