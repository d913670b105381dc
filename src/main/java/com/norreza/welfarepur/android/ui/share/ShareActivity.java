/*
 * Lists products page by page, lets the user select up to nine, and shares them either as
 * generated poster images or as a web page. The activity sends page, sort fields, filters and
 * keyword to the ShareInfoView presenter through loadProducts. Overridden callbacks such as
 * showIndexDataList, showShareList, showShareWeb and the error methods then update the screen.
 * pageNum decides whether a result replaces the list or extends it. The selection is kept in
 * selectedItems and mirrored into both adapters, and the share buttons turn it into a comma-joined
 * id string for the presenter.
 */
package com.norreza.welfarepur.android.ui.share;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.util.KeyboardUtils;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.adapter.ShareCommodyAdapter;
import com.norreza.welfarepur.android.adapter.ShareSelectedAdapter;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.dialog.ShareDialog;
import com.norreza.welfarepur.android.dialog.ShareEditDialog;
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.norreza.welfarepur.android.entity.ShareEntity;
import com.norreza.welfarepur.android.entity.ShareWeb;
import com.norreza.welfarepur.android.ui.CouponActivity;
import com.norreza.welfarepur.android.utils.ClipboardUtils;
import com.norreza.welfarepur.android.utils.ShareHelper;
import com.norreza.welfarepur.android.view.IndexView;
import com.norreza.welfarepur.android.widget.SortView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends BaseRxActivity
        implements SwipeRefreshLayout.OnRefreshListener, LoadDataLayout.OnReloadListener,
        OnLoadMoreListener, IndexView, ShareInfoView.ShareInfoPresenter, SortView.SortListener {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_delete)
    ImageView btn_delete;
    @BindView(R.id.rb_edit)
    RadioButton rbEdit;
    @BindView(R.id.btn_search)
    View btn_search;
    @BindView(R.id.rg_order)
    RadioGroup rgOrder;
    @BindView(R.id.recycler_data_list)
    RecyclerViewWithFooter recyclerDataList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_selected_num)
    TextView tvSelectedNum;
    @BindView(R.id.recycler_data_list_selected)
    RecyclerView recyclerDataListSelected;
    @BindView(R.id.sort_view)
    SortView sortView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    /**
     * Obtained from ShareModelImpl with this activity; product queries and share requests go
     * through it.
     */
    ShareInfoView presenter;
    boolean isEditMode;
    /**
     * Items picked for sharing, capped at nine by showIndexData(item, add). The same list is
     * passed to both adapters.
     */
    List<IndexDataEntity> selectedItems;
    ShareCommodyAdapter dataAdapter;
    ShareSelectedAdapter selectedAdapter;
    ShareHelper shareHelper;
    private String shareTitle;
    private String shareContent;
    /**
     * 1 is the first page: showIndexDataList replaces the list for page 1 and appends for later
     * pages.
     */
    int pageNum = 1;
    String sortField = "";
    String priceFilter = "";
    String shopFilter = "";
    String serviceFilter = "";
    String keyword = "";
    private ShareEditDialog webShareDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBarVisible(false);
        presenter = ShareModelImpl.getListModel(this);
        // The selected items are shown in a horizontal strip.
        recyclerDataListSelected.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedItems = new ArrayList<>();
        // The counter text is formatted from selecte_num with the selection size, which is 0 here.
        tvSelectedNum.setText(getString(R.string.selecte_num, selectedItems.size()));
        dataAdapter = new ShareCommodyAdapter(this);
        dataAdapter.setCheckListener(this);
        selectedAdapter = new ShareSelectedAdapter(this);
        selectedAdapter.setListener(this);
        recyclerDataListSelected.setAdapter(selectedAdapter);
        recyclerDataList.setAdapter(dataAdapter);
        sortView.setTitles("", "", "", "", "")
                .setOnSortListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        recyclerDataList.setOnLoadMoreListener(this);
        loadDataLayout.setOnReloadListener(this);
        // The first page is requested right away with the LOADING status shown.
        loadDataLayout.setStatus(LoadDataLayout.LOADING);
        loadProducts();
        setupSearchListeners();
    }

    @Override
    public void onRightClick() {
        // Edit mode is a toggle that is passed to dataAdapter as its selection mode.
        isEditMode = !isEditMode;
        if (isEditMode) {
            rbEdit.setText("");
        } else {
            rbEdit.setText("");
        }
        dataAdapter.setSelectMode(isEditMode);
    }

    /**
     * Every query reads the current fields, so callers change pageNum, the filters or the keyword
     * first and then call this.
     */
    private void loadProducts() {
        presenter.showShareInfo(pageNum, sortField, priceFilter,
                shopFilter, serviceFilter, keyword);
    }

    private void setupSearchListeners() {
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }

        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key triggers a query: rb_1 is checked and the spinner shown
                // before loading with the current keyword. Returning false leaves the action to
                // the default handling too.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(ShareActivity.this);
                    sortView.check(R.id.rb_1);
                    swipeRefreshLayout.setRefreshing(true);
                    loadProducts();
                }
                return false;
            }
        });
        // This button toggles edit mode through onRightClick instead of searching.
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps keyword in step with the text without querying; a new query waits for the
                // search key. The clear button shows only while there is text.
                if (TextUtils.isEmpty(s)) {
                    keyword = "";
                    btn_delete.setVisibility(View.GONE);
                } else {
                    keyword = s.toString();
                    btn_delete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @OnClick({R.id.btn_back, R.id.tv_btn_poster_web_share, R.id.tv_btn_poster_share})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_back) {
            onLeftClick();
            return;
        }
        // With an empty selection, neither share button does anything beyond a toast.
        if (selectedItems.size() <= 0) {
            showToast("");
            return;
        }
        // Ids are joined with a trailing comma, so ids 11 and 22 give "11,22,".
        final StringBuffer numIids = new StringBuffer();
        for (IndexDataEntity indexDataEntity : selectedItems) {
            numIids.append(indexDataEntity.getNum_iid()).append(",");
        }
        switch (view.getId()) {
            case R.id.tv_btn_poster_share:
                // Poster sharing asks for storage read and write permission first, and the
                // presenter request is sent only from the granted callback.
                AndPermission.with(this).runtime()
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                showLoading();
                                // The loading shown here is dismissed by showShareList,
                                // showShareWeb, showErrorMessage or showMessage, since each of
                                // them calls dismissLoading.
                                presenter.showSuccess(numIids.toString());
                            }

                        }).onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        showToast("");
                    }
                }).start();
                break;
            case R.id.tv_btn_poster_web_share:
                // The dialog is created once and reused, but its listener is set on every click so
                // that it uses this click's id string.
                if (webShareDialog == null) {
                    webShareDialog = new ShareEditDialog(this);
                }
                webShareDialog.setListener(new ShareEditDialog.OnShareEditConfirmListener() {
                    @Override
                    public void onConfirm(String title, String content) {
                        // The typed title and content are kept for showShareWeb, which falls back
                        // to fixed text when either is empty.
                        shareTitle = title;
                        shareContent = content;
                        showLoading();
                        presenter.showWarning(numIids.toString());
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    //请求失败
    @Override
    public void showMessage(String rightText) {
        // The ERROR status lets the user retry through onReload, which restarts at page 1.
        swipeRefreshLayout.setRefreshing(false);
        loadDataLayout.setStatus(LoadDataLayout.ERROR);
        dismissLoading();
        showToast(rightText);
    }

    @Override
    public void showIndexDataList(List<IndexDataEntity> dataList) {
        swipeRefreshLayout.setRefreshing(false);
        // An empty result on page 1 shows the empty state, while on a later page the loaded items
        // stay. Either way, load-more is turned off.
        if (dataList == null || dataList.size() <= 0) {
            if (pageNum < 2) {
                loadDataLayout.setStatus(LoadDataLayout.EMPTY);
            } else {
                loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
            }
            recyclerDataList.setLoadMoreEnable(false);
            return;
        }
        loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
        if (pageNum < 2) {
            dataAdapter.replaceData(dataList);
        } else {
            dataAdapter.addData(dataList);
        }
        // A full page of 20 keeps load-more on. For example, 20 items enables it, and 13 disables
        // it as the last page.
        recyclerDataList.setLoadMoreEnable(dataList.size() >= 20);
    }

    @Override
    public void showShareWeb(final ShareWeb shareWeb) {
        dismissLoading();
        // Loading is dismissed before the null check, so a missing result still clears the
        // indicator.
        if (shareWeb == null) {
            return;
        }
        new ShareDialog(this)
                .withSelectListener(new ShareDialog.OnShareSelectListener() {
                    @Override
                    public void onShareSelect(SHARE_MEDIA media) {
                        // One ShareHelper is created lazily and reused for later shares, and its
                        // callback is replaced on each selection.
                        if (shareHelper == null) {
                            shareHelper = new ShareHelper();
                        }
                        shareHelper.setCallback2(new ShareHelper.ShareCallback() {
                            @Override
                            public void onShareResult(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onShareCancel() {


                            }

                            @Override
                            public void onShareStart() {

                            }


                            @Override
                            public void onShareError() {
                            }

                        });
                        // An empty title or content from the edit dialog falls back to fixed
                        // default text, and the shared link is the URL from shareWeb.
                        shareHelper.shareWebPage(ShareActivity.this, media,
                                TextUtils.isEmpty(shareTitle) ? "\u6211\u53d1\u73b0\u8fd9\u4e9b\u597d\u8d27" : shareTitle,
                                TextUtils.isEmpty(shareContent)
                                        ? "\u6211\u5728freegold\u53d1\u73b0\u8fd9\u4e9b\u597d\u8d27" : shareContent,
                                shareWeb.getUrl(), "");
                    }
                })
                .show();
    }

    @Override
    public void showShareList(final List<ShareEntity> shareEntities) {
        dismissLoading();
        // An empty list ends with a toast instead of a dialog.
        if (shareEntities == null || shareEntities.size() <= 0) {
            showToast("");
            return;
        }
        new ShareDialog(this)
                .setClickListener(new ShareDialog.OnShareClickListener() {
                    @Override
                    public void onShareClick(final SHARE_MEDIA media) {
                        // YIXIN only shows a toast. WEIXIN_CIRCLE hands the list to
                        // OfficialShareCirActivity, and for the cast the list must be an ArrayList
                        // at runtime.
                        if (media == SHARE_MEDIA.YIXIN) {
                            showToast("");
                            return;
                        }
                        if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            OfficialShareCirActivity.start(context, (ArrayList<ShareEntity>) shareEntities);
                            return;
                        }
                        showLoading();
                        // One poster is generated per entity, and the URIs collect in completion
                        // order. For example, with three entities the images are shared when the
                        // third onImageSaved brings the count to 3.
                        final ArrayList<Uri> uris = new ArrayList<>();
                        //生成分享图片
                        for (ShareEntity entity : shareEntities) {
                            new SingleSharePoster(ShareActivity.this)
                                    .createPoster(entity, new SingleSharePoster.ImageListener() {
                                        @Override
                                        public void onImageSaved(String path) {
                                            Uri photo = Uri.parse("file://" + path);
                                            uris.add(photo);
                                            if (uris.size() == shareEntities.size()) {
                                                dismissLoading();
                                                ClipboardUtils.shareImages(media, ShareActivity.this, uris);
                                            }
                                        }

                                        @Override
                                        public void onError(String reason) {
                                            dismissLoading();
                                            showToast(reason);
                                        }
                                    });
                        }
                    }

                })
                .show();
    }

    @Override
    public void showErrorMessage(String msg) {
        dismissLoading();
        showToast(msg);
    }

    @Override
    public void showIndexData(IndexDataEntity indexDataEntity) {
        dismissLoading();
        // Opens CouponActivity with the entity's coupon click URL under the coupon_url key.
        Intent intent = new Intent(context, CouponActivity.class);
        intent.putExtra("coupon_url", indexDataEntity.getCoupon_click_url());
        startActivity(intent);
    }

    /**
     * Returns to page 1 with every filter cleared and the spinner shown. Each sort handler calls
     * this first, so only the filter for the latest sort change stays set; the keyword is kept.
     */
    private void resetFilters() {
        swipeRefreshLayout.setRefreshing(true);
        pageNum = 1;
        priceFilter = "";
        shopFilter = "";
        sortField = "";
        serviceFilter = "";
    }

    @Override
    public void onReset() {
        resetFilters();
        loadProducts();
    }

    @Override
    public void onPriceSortChanged(boolean isDesc) {
        resetFilters();
        priceFilter = isDesc ? "" : "";
        loadProducts();
    }

    @Override
    public void onCouponSortChanged(boolean isDesc) {
        resetFilters();
        sortField = isDesc ? "" : "";
        loadProducts();
    }

    @Override
    public void onSalesSortChanged(boolean selected) {
        resetFilters();
        shopFilter = selected ? "" : "";
        loadProducts();
    }

    @Override
    public void onCommissionSortChanged(boolean selected) {
        resetFilters();
        serviceFilter = selected ? "" : "";
        loadProducts();
    }

    //加载更多
    @Override
    public void onLoadMore() {
        // A later page makes showIndexDataList append instead of replace.
        pageNum++;
        loadProducts();
    }

    //刷新数据
    @Override
    public void onRefresh() {
        // Refresh restarts at page 1 but keeps the current filters and keyword.
        pageNum = 1;
        loadProducts();
    }

    //选中数据
    @Override
    public void showIndexData(IndexDataEntity item, boolean add) {
        // Removal drops the first item with the same num_iid. For example, with ids 5, 8 and 9
        // selected, unchecking 8 leaves 5 and 9.
        if (!add) {
            for (int k = 0; k < selectedItems.size(); k++) {
                if (selectedItems.get(k).getNum_iid().equals(item.getNum_iid())) {
                    selectedItems.remove(k);
                    break;
                }
            }
        } else {
            // Adding a tenth item is refused with a toast, and the list stays at nine.
            if (selectedItems.size() >= 9) {
                showToast("\u6bcf\u6b21\u6700\u591a\u53ea\u80fd\u90099\u4e2a");
            } else {
                selectedItems.add(item);
            }
        }
        // The adapters and counter are refreshed after both adds and removes, including a refused
        // add.
        dataAdapter.setCheckedItems(selectedItems);
        refreshSelectedView();
    }

    private void refreshSelectedView() {
        tvSelectedNum.setText(getString(R.string.selecte_num, selectedItems.size()));
        selectedAdapter.replaceData(selectedItems);
    }

    @Override
    public void showError(String message) {
        // The message is passed on to the presenter with the loading indicator shown.
        showLoading();
        presenter.showError(message);
    }

    //加载数据
    @Override
    public void onReload(View retryView, int status) {
        // Reload restarts at page 1 with the LOADING status and keeps the filters and keyword.
        pageNum = 1;
        loadDataLayout.setStatus(LoadDataLayout.LOADING);
        loadProducts();
    }
}
