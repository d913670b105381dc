/*
 * Drives the coupon home screen. initData builds the category grid from a string array and a
 * matching icon array, sets up the recommendation list, and asks the presenter for page 1; results
 * come back through the VoucherCallback methods. page is the page requested and loadedPage the
 * last one delivered, and onListLoaded, onLoadMore and onReload keep the two in step. showMessage
 * starts a search whose single result opens CouponActivity.
 */
package com.norreza.welfarepur.android.ui.voucher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.util.IntentUtils;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.adapter.VoucherAdapter;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.view.MessageView;
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.norreza.welfarepur.android.ui.CouponActivity;
import com.norreza.welfarepur.android.ui.search.SearchActivity;
import com.norreza.welfarepur.android.ui.search.SearchResultActivity;
import com.norreza.welfarepur.android.ui.taobaoke.lists.CommodyListActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Coupon home screen: a category grid on top and a paged recommendation list below, loaded through
 * its own VoucherPresenter.
 */
public class VoucherActivity extends BaseRxActivity implements LoadDataLayout.OnReloadListener, OnLoadMoreListener, MessageView, VoucherContract.VoucherCallback {

    @BindView(R.id.rcyv_vouchjer_ges_like)
    RecyclerViewWithFooter rcyVoucherGuess;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.tv_quan_num)
    TextView tvQuanNum;
    @BindView(R.id.rcy_comdy_list)
    RecyclerView rcyComdyList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucher;
    }

    /**
     * Starts at 1; onListLoaded replaces the list while it is below 2 and appends otherwise.
     */
    private int page = 1;
    /**
     * Copied from page only after a successful load, so a failed request leaves it unchanged.
     */
    private int loadedPage = 0;
    private VoucherAdapter adapter;
    VoucherContract presenter;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBarVisible(false);

        // getInstance gives this activity its own presenter, with its callback set here.
        presenter = VoucherPresenter.getInstance(this);

        initTabs();

        // Two staggered columns for the recommendation cards; reaching the end of this list calls
        // onLoadMore.
        rcyVoucherGuess.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rcyVoucherGuess.setOnLoadMoreListener(this);

        adapter = new VoucherAdapter(this);
        adapter.setListener(this);
        rcyVoucherGuess.setAdapter(adapter);

        // loading state
        loadDataLayout.setStatus(LoadDataLayout.LOADING);
        // Registers onReload, which restarts from page 1.
        loadDataLayout.setOnReloadListener(this);
        loadPage();
    }

    private void loadPage() {

        // The search key is always empty from this screen.
        presenter.loadPage(page, "");

    }

    /**
     * Indexed by tab position, so it needs at least as many entries as R.array.index_tabs_title
     * has titles; a longer title array would throw ArrayIndexOutOfBoundsException in bindTab.
     */
    int[] tabIcons = new int[]{
            R.mipmap.ic_woman_shoes,
            R.mipmap.ic_man_shose,
            R.mipmap.ic_wear_in,
            R.mipmap.ic_beauty_z,
            R.mipmap.ic_foods,
            R.mipmap.ic_baby,
            R.mipmap.ic_refr,
            R.mipmap.ic_its,
            R.mipmap.ic_package,
            R.mipmap.ic_other
    };

    private void initTabs() {
        rcyComdyList.setLayoutManager(new GridLayoutManager(this, 5));
        IndexTabsAdapter tabsAdapter = new IndexTabsAdapter(this,
                Arrays.asList(getResources().getStringArray(R.array.index_tabs_title)));
        rcyComdyList.setAdapter(tabsAdapter);
    }

    /**
     * A non-static inner class so bindTab can read tabIcons; items are the tab titles, cast back
     * to String in convert.
     */
    class IndexTabsAdapter extends CommonAdapter {
        public IndexTabsAdapter(Context context, List<String> datas) {
            super(context, R.layout.layout_index_tabs_item, datas);
        }

        @Override
        protected void convert(ViewHolder holder, Object item, int position) {
            bindTab(holder, (String) item, position);
        }

        protected void bindTab(ViewHolder holder, String tabBean, final int position) {
            ImageView ivIcon = holder.getView(R.id.image_tabs_logo);
            TextView tvName = holder.getView(R.id.tv_tab_title);
            ivIcon.setImageResource(tabIcons[position]);
            tvName.setText(tabBean);
            // The clicked position goes out as the "index" extra, the same position that chose
            // this tab's icon and title.
            holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CommodyListActivity.class);
                    intent.putExtra("index", position);
                    IntentUtils.startActivity(mContext, intent);
                }
            });
        }
    }

    @OnClick({R.id.rly_btn_back, R.id.image_btn_quan_guid, R.id.lly_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rly_btn_back:
                onLeftClick();
                break;
            case R.id.image_btn_quan_guid:
                IntentUtils.startActivity(this, VoucherGuidActivity.class);
                break;
            case R.id.lly_search:
                SearchActivity.startSearch(context, SearchResultActivity.TYPE_TAOBAO);
                break;
        }
    }

    /**
     * Shows the error layout for any failed call, including a later page or a search, and
     * dismisses the indicator that showMessage opened.
     */
    @Override
    public void onError(String msg) {
        dismissLoading();
        loadDataLayout.setStatus(LoadDataLayout.ERROR);
        showToast(msg);
    }

    @Override
    public void onListLoaded(List<IndexDataEntity> list, int total) {
        // total is shown exactly as the server sent it, regardless of how many items are loaded.
        tvQuanNum.setText(String.valueOf(total));

        loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
        // A null list becomes empty so a first page with no data still clears the adapter and the
        // size check below works.
        if (list == null || list.size() <= 0) {
            list = new ArrayList<>();
        }
        if (page < 2) {
            adapter.replaceItems(list);
        } else {
            adapter.addItems(list);
        }

        // a full page of 20 items means more may follow
        rcyVoucherGuess.setLoadMoreEnable(list.size() >= 20);
        loadedPage = page;
    }

    @Override
    public void onItemLoaded(IndexDataEntity item) {
        // Dismisses the indicator shown by showMessage, then opens the found item's coupon link
        // with an empty first argument.
        dismissLoading();

        CouponActivity.start(this, "", item.getCoupon_click_url());

    }

    @Override
    public void onLoadMore() {
        // The counter moves to the page after the last one loaded before the request is sent, so a page that failed is asked for again.
        page = loadedPage + 1;
        loadPage();
    }

    @Override
    public void showError(String err) {

    }

    /**
     * Takes a search text, shows a loading indicator and asks the presenter for one item, which
     * arrives in onItemLoaded or onError.
     */
    @Override
    public void showMessage(String msg) {
        showLoading();
        presenter.search(msg);
    }

    @Override
    public void onReload(View view, int state) {
        page = 1;
        loadDataLayout.setStatus(LoadDataLayout.LOADING);
        loadPage();
    }
}
