/*
 * Drives a product search screen. It shows hot keywords and saved search history as tappable tags,
 * and switches to a paged result list once a search starts from a tag, the search button, a
 * refresh or a bus event. Every search path sets mKeyword, mIsRefresh and mShowAdvice, then calls
 * presenter.searchProducts. The presenter answers through the view callbacks below, which fill
 * mProductList in place and tell the header-wrapped adapter to redraw. mShowAdvice is shared
 * state: the first-page callbacks set it, and later load-more calls pass it back so paging
 * continues on the same list.
 */
package com.norreza.welfarepur.android.ui.direct_selling.search;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.caltezo.util.AppPreferences;
import com.caltezo.util.StringUtils;
import com.caltezo.util.event.BusEvent;
import com.caltezo.util.event.EventBusHelper;
import com.caltezo.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.adapter.BusinessItemAdapter;
import com.norreza.welfarepur.android.base.App;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.dialog.CommonAlertDialog;
import com.norreza.welfarepur.android.entity.DirectSellProductEntity;
import com.norreza.welfarepur.android.ui.direct_selling.det.DirectSellingDetActivity;
import com.norreza.welfarepur.android.utils.DialogUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

public class SearchDirectSellActivity extends BaseRxActivity implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, SearchDirectSellPresenter.SearchDirectSellView {

    @BindView(R.id.recycler_view)
    RecyclerViewWithFooter mRv;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tag_container_hot_search)
    TagContainerLayout mHotView;
    @BindView(R.id.tag_container_history_search)
    TagContainerLayout mHistotyView;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.layout_result)
    LinearLayout mLayoutContent;
    @BindView(R.id.lly_search_state_input)
    LinearLayout mLayoutSearchView;

    /**
     * Created on the first tap of the clear-history button and reused after that.
     */
    CommonAlertDialog mClearHistoryDialog;

    /**
     * Wraps adapter so one header row sits above the products. The RecyclerView is given this
     * wrapper, so list changes must be announced on the wrapper rather than on adapter.
     */
    HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    BusinessItemAdapter adapter;

    /**
     * Part of the header row; it is shown only while advice items are listed and hidden for normal
     * results.
     */
    LinearLayout mLayoutHeaderContent;

    /**
     * In-memory copy of the history tags; after each saved search it is replaced by the tag view's
     * own list.
     */
    List<String> mHistoryTags = new ArrayList<>();
    SearchDirectSellPresenter presenter;
    /**
     * Backing list shared with BusinessItemAdapter; the view callbacks clear or extend it in
     * place, so the adapter sees changes without being rebuilt.
     */
    List<DirectSellProductEntity.BusinessItemsBean.ItemsBeanX> mProductList = new ArrayList<>();
    private String mKeyword = "";
    /**
     * The three region ids and mProductType are never reassigned in this class, so every search
     * sends these initial values.
     */
    private String mProvinceId = "0";
    private String mCityId = "0";
    private String mAreaId = "0";
    private String mProductType = "";
    /**
     * True while the list shows advice items; onLoadMore passes it on so the presenter pages the
     * advice list instead of the normal results.
     */
    private boolean mShowAdvice = false;
    /**
     * True asks the presenter for page 1 and replaces the list; false asks for the next page and
     * appends to it.
     */
    private boolean mIsRefresh = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_direct_sell;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBarVisible(false);
        EventBusHelper.register(this);
        // Inflated against mRv without attaching, so it gets RecyclerView layout params; the
        // wrapper attaches it as the header further down.
        View headerView = LayoutInflater.from(context).inflate(R.layout.header_directsell_main, mRv, false);
        mLayoutHeaderContent = headerView.findViewById(R.id.headers_content);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(linearLayoutManager);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipeRefreshColor);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRv.setOnLoadMoreListener(this);
        // Restores the saved search history; when nothing is stored, the history tags stay empty.
        String strStore = AppPreferences.getInstance(App.getAppContext()).getSearchDirectSell();
        if (!TextUtils.isEmpty(strStore)) {
            mHistoryTags = StringUtils.stringToList(strStore);
            if (mHistoryTags != null && mHistoryTags.size() > 0) {
                mHistotyView.setTags(mHistoryTags);
            }
        }
        presenter = SearchDirectSellPresenterImpl.getInstance(this);
        // The wait dialog is closed either by showHotKeys or, when the request fails or returns no
        // hot words, by setRightText.
        showWaitDialog();
        presenter.loadHotKeys("2");
        // The adapter must exist before setListeners runs, because setListeners registers the item
        // click listener on it.
        adapter = new BusinessItemAdapter(this, mProductList);
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        mHeaderAndFooterWrapper.addHeaderView(headerView);
        // The header starts hidden; only advice results make it visible.
        mLayoutHeaderContent.setVisibility(View.GONE);
        mRv.setAdapter(mHeaderAndFooterWrapper);
        setListeners();
    }

    private void setListeners() {

        // Tapping a history or hot tag runs the same steps as the search button, except that it
        // never adds the tag to history. It fills the box, hides the tag panel, shows results and
        // starts a fresh page-1 search.
        mHistotyView.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                if (text != null) {
                    mEtSearch.setText(text);
                    mEtSearch.setSelection(text.length());
                    mShowAdvice = false;
                    mIsRefresh = true;
                    mKeyword = text;
                    mLayoutSearchView.setVisibility(View.GONE);
                    mLayoutContent.setVisibility(View.VISIBLE);
                    DialogUtils.hideKeyboard(SearchDirectSellActivity.this);
                    presenter.searchProducts(mIsRefresh, mKeyword, mProvinceId, mCityId, mAreaId, mProductType, mShowAdvice);
                }
            }

            @Override
            public void onTagLongClick(int position, String tagText) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });

        // Same flow as the history tags above.
        mHotView.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                if (text != null) {
                    mEtSearch.setText(text);
                    mEtSearch.setSelection(text.length());
                    mShowAdvice = false;
                    mIsRefresh = true;
                    mKeyword = text;
                    mLayoutSearchView.setVisibility(View.GONE);
                    mLayoutContent.setVisibility(View.VISIBLE);
                    DialogUtils.hideKeyboard(SearchDirectSellActivity.this);
                    presenter.searchProducts(mIsRefresh, mKeyword, mProvinceId, mCityId, mAreaId, mProductType, mShowAdvice);
                }
            }

            @Override
            public void onTagLongClick(int position, String tagText) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an emptied box matters here: it brings back the tag panel and hides the
                // results. Typing alone never starts a search.
                if (s.length() == 0) {
                    mLayoutSearchView.setVisibility(View.VISIBLE);
                    mLayoutContent.setVisibility(View.GONE);
                }
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // 有头部时位置需减去头部
                if (mHeaderAndFooterWrapper.getHeadersCount() == 1) {
                    // Example: with the header at adapter position 0, a tap reported at position 1
                    // opens mProductList index 0.
                    DirectSellingDetActivity.start(context, "" + mProductList.get(position - 1).getId(), false);
                } else {
                    DirectSellingDetActivity.start(context, "" + mProductList.get(position).getId(), false);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.tv_search, R.id.tv_clear_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_back:
                DialogUtils.hideKeyboard(this);
                onLeftClick();
                break;
            case R.id.tv_clear_history:
                if (mClearHistoryDialog == null) {
                    mClearHistoryDialog = new CommonAlertDialog(this);
                }
                mClearHistoryDialog.showDialog("", "确定删除历史搜索记录?");
                // The listener is set again on every click; confirming clears both the shown tags
                // and the stored history string.
                mClearHistoryDialog.setListener(new CommonAlertDialog.AlertConfirmListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        mHistotyView.removeAllTags();
                        AppPreferences.getInstance(App.getAppContext()).setSearchDirectSell("");
                    }
                });
                break;
            case R.id.tv_search:
                mShowAdvice = false;
                mIsRefresh = true;
                // The keyword is read even when it is empty. Only a non-empty keyword goes into
                // history, but the search runs either way.
                mKeyword = mEtSearch.getText().toString();
                if (!TextUtils.isEmpty(mKeyword)) {
                    // History holds at most 30 tags. With 30 already shown, the oldest one at
                    // index 0 is dropped before the new one is appended, leaving 30.
                    if (mHistotyView.getTags().size() >= 30) {
                        mHistotyView.removeTag(0);
                    }
                    mHistotyView.addTag(mKeyword);
                    // The tag view's list is read back and saved, so the stored history matches
                    // what is shown, including any tag dropped above.
                    mHistoryTags = mHistotyView.getTags();
                    if (mHistoryTags != null) {
                        String strHistory = StringUtils.listToString(mHistoryTags);
                        AppPreferences.getInstance(App.getAppContext()).setSearchDirectSell(strHistory);
                    }
                }
                mLayoutSearchView.setVisibility(View.GONE);
                mLayoutContent.setVisibility(View.VISIBLE);
                DialogUtils.hideKeyboard(this);
                presenter.searchProducts(mIsRefresh, mKeyword, mProvinceId, mCityId, mAreaId, mProductType, mShowAdvice);
                break;
        }
    }

    @Override
    public void setRightText(String message) {
        // The presenter calls this on failures and on an empty hot-key reply. It only stops the
        // progress indicators: the wait dialog, the pull spinner and the load-more footer.
        dismissLoading();
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mRv.stopLoadMore();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showProductTypes(List<DirectSellProductEntity.ProductTypeBean> productTypes) {

    }

    @Override
    public void showFirstPage(List<DirectSellProductEntity.BusinessItemsBean.ItemsBeanX> itemsBeen) {
        // Normal results replace the list and clear mShowAdvice, so the next load-more pages
        // normal items.
        mShowAdvice = false;
        mLayoutHeaderContent.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
        mProductList.clear();
        mProductList.addAll(itemsBeen);
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void appendProducts(List<DirectSellProductEntity.BusinessItemsBean.ItemsBeanX> itemsBeen) {
        mLayoutHeaderContent.setVisibility(View.GONE);
        mProductList.addAll(itemsBeen);
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void showAdviceFirstPage(List<DirectSellProductEntity.BusinessItemsBean.ItemsBeanX> itemsBeen) {
        // Advice results replace the list, show the header and set mShowAdvice, so load-more keeps
        // paging advice items.
        mLayoutHeaderContent.setVisibility(View.VISIBLE);
        mShowAdvice = true;
        mSwipeRefreshLayout.setRefreshing(false);
        mProductList.clear();
        mProductList.addAll(itemsBeen);
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void appendAdviceProducts(List<DirectSellProductEntity.BusinessItemsBean.ItemsBeanX> itemsBeen) {
        mLayoutHeaderContent.setVisibility(View.VISIBLE);
        mProductList.addAll(itemsBeen);
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void showRefreshing() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideRefreshing() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void finishLoadMore() {
        // Re-enables the load-more footer after a first page that came back full.
        mRv.setLoadMoreEnable(true);
    }

    @Override
    public void showEmpty() {
        // Both end states put fixed end text in the footer. showEmpty covers a page 1 with nothing
        // to show; showNoMoreData covers paging that has run out.
        mRv.setEnd("暂无数据");
    }

    @Override
    public void showNoMoreData() {
        mRv.setEnd("没有更多数据了");
    }

    @Override
    public void showHotKeys(List<String> hotKeys) {
        dismissLoading();
        if (hotKeys != null) {
            mHotView.setTags(hotKeys);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 1 with the current keyword, and normal results are
        // tried first.
        mIsRefresh = true;
        mShowAdvice = false;
        presenter.searchProducts(mIsRefresh, mKeyword, mProvinceId, mCityId, mAreaId, mProductType, mShowAdvice);
    }

    @Override
    public void onLoadMore() {
        // mShowAdvice keeps whatever value the last first page gave it, so the same list keeps
        // paging.
        mIsRefresh = false;
        presenter.searchProducts(mIsRefresh, mKeyword, mProvinceId, mCityId, mAreaId, mProductType, mShowAdvice);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData.
        EventBusHelper.unregister(this);
    }

    public void onEventMainThread(BusEvent event){
        // Event type 7 reruns the current search from page 1; every other event type is ignored.
        switch (event.getEventType()){
            case 7:
                mIsRefresh = true;
                mShowAdvice = false;
                presenter.searchProducts(mIsRefresh, mKeyword, mProvinceId, mCityId, mAreaId, mProductType, mShowAdvice);
                break;
        }
    }
}
