/*
 * Shows one read-to-earn ad. It reads the ad id from the launching intent, fetches the detail
 * through ApiRequests.getAdDetail, fills the shop header, and hands the ad's page URL to an inner
 * adapter that renders it in a WebView. The loaded entity is kept in adDetail, which every click
 * handler checks before it acts. The like and gold buttons call toggleVote and claimGold, and a
 * successful vote runs loadAdDetail again to refresh the count. The title bar's right action
 * becomes an edit link for the viewer's own ad or a share menu otherwise, and a share result is
 * confirmed with ApiRequests.getAdStatus.
 */
package com.norreza.welfarepur.android.ui.supercoupon.adspread;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import rx.Subscription;

import com.caltezo.util.IntentUtils;
import com.caltezo.widget.TitleBarLayout;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.dialog.ShareDialog;
import com.norreza.welfarepur.android.entity.AdDetailEntity;
import com.norreza.welfarepur.android.ui.pleacenter.EditMyAdUpdateAuthEdActivity;
import com.norreza.welfarepur.android.utils.ClipboardUtils;
import com.norreza.welfarepur.android.utils.LoginHelper;
import com.norreza.welfarepur.android.utils.ShareHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 阅读赚详情页
 */

public class AdSpreadDetaiActivity extends BaseRxActivity {
    /**
     * Holds the page URL rows; it is created in initData before loadAdDetail, so the load callback
     * can always fill it.
     */
    private AdDetailAdapter adapter;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_ad_title)
    TextView tvTitle;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rcy_comdy_detail_list)
    RecyclerViewWithFooter rcyComdyDetailList;
    @BindView(R.id.btn_zan)
    TextView btnZan;
    @BindView(R.id.iv_ad_poster)
    GlideImageView ivAdPoster;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.lly_shop_info)
    LinearLayout llyShopInfo;
    /**
     * Set from the detail's is_self flag; it decides whether the right title action edits the ad
     * or shares it.
     */
    boolean isSelfAd = false;
    private ShareDialog shareDialog;
    private ShareHelper shareHelper;
    /**
     * Null until a detail load returns. It is assigned even when the response is null, so the
     * click handlers that check it refuse to act in that case.
     */
    private AdDetailEntity adDetail;
    /**
     * Set by loadAdDetail and used by the share and edit paths; claimGold and toggleVote read the
     * intent again instead.
     */
    private int adId;
    /**
     * Each entry is a JavaScript expression run after the page loads. It is sent both as a quoted
     * key and as an evaluated value, and it uses single quotes so it can sit inside the
     * double-quoted key.
     */
    private String[] heightScripts = {"document.getElementsByClassName('card')[0].offsetHeight"};

    /**
     * Launches the detail screen; the id travels under the "adadid" extra, the same key that each
     * load method reads back.
     */
    public static void start(Context context, int adId) {
        Intent intent = new Intent(context, AdSpreadDetaiActivity.class);
        intent.putExtra("adadid", adId);
        IntentUtils.startActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ad_spread_detail;
    }

    @Override
    public void onRightClick() {
        // Own ads go to the edit screen; other ads open the share dialog, whose listener shares on
        // the chosen platform.
        if (isSelfAd) {
            EditMyAdUpdateAuthEdActivity.start(context, adId);
        } else {
            shareDialog = new ShareDialog(this);
            shareDialog.show();
            shareDialog.setSelectListener(new ShareDialog.OnShareSelectListener() {
                @Override
                public void onShareSelect(SHARE_MEDIA shareMedia) {
                    // Picking YIXIN only closes the dialog. Any other platform shows the loading
                    // indicator, which the share callbacks later dismiss.
                    if (shareMedia == SHARE_MEDIA.YIXIN) {
                        shareDialog.dismiss();
                    } else {
                        showLoading();
                        shareAd(shareMedia);
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so it can finish a share started here and fire the
        // ShareHelper callbacks.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Does nothing while adDetail is null. Otherwise it reuses one ShareHelper and replaces its
     * callback each time. It copies the ad title to the clipboard, then shares a web page built
     * from the shop name, the title and the share URL.
     */
    private void shareAd(SHARE_MEDIA media) {
        if (adDetail != null) {
            if (shareHelper == null) {
                shareHelper = new ShareHelper();
            }
            shareHelper.setCallback2(new ShareHelper.ShareCallback() {
                @Override
                public void onShareResult(SHARE_MEDIA platform) {
                    // A finished share is reported as earned only when the server's ad status is
                    // 1; any other code shows the failure toast.
                    Subscription call = ApiRequests.getAdStatus(adId, new DataCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer code) {
                            if (code == 1) {
                                showToast("分享赚成功");
                            } else {
                                showToast("分享赚失败");
                            }
                            dismissLoading();
                        }

                        @Override
                        public void onFailure(String message) {
                            showToast(message);
                            dismissLoading();
                        }
                    });
                    setRequest(call);

                }

                @Override
                public void onShareCancel() {
                    dismissLoading();
                    showToast("分享取消");
                }

                @Override
                public void onShareError() {
                    dismissLoading();
                    showToast("分享失败");
                }

                @Override
                public void onShareStart() {
                    // The share UI takes over at this point, so both the loading indicator and the
                    // share dialog are closed.
                    dismissLoading();
                    shareDialog.dismiss();
                }
            });
            ClipboardUtils.copyText(context, adDetail.getTitle());
            shareHelper.shareWebPage(this, media, adDetail.getShop_name(), adDetail.getTitle(), adDetail.getShare_url(), "");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("阅读赚");
        // The right text starts empty, so no action shows until the detail says whether this is
        // the viewer's own ad.
        getTitleBar().setActionType(TitleBarLayout.ActionType.LEFT_IMG_RIGHT_TXT);
        getTitleBar().setRightTextString("");
        adapter = new AdDetailAdapter(context);
        rcyComdyDetailList.setAdapter(adapter);
        loadAdDetail();
    }

    private void loadAdDetail() {
        // The id defaults to 0 when the extra is missing; any id that is not above zero closes the
        // screen with a toast.
        adId = getIntent().getIntExtra("adadid", 0);
        if (adId > 0) {
            showLoading();
            Subscription call = ApiRequests.getAdDetail(adId, new DataCallback<AdDetailEntity>() {
                @Override
                public void onSuccess(AdDetailEntity entity) {
                    dismissLoading();
                    adDetail = entity;
                    // A missing entity or a shop id of 0 counts as bad data and closes the screen.
                    if (entity == null || entity.getShop_id() == 0) {
                        showToast("数据异常");
                        AdSpreadDetaiActivity.this.finish();
                    } else {
                        isSelfAd = entity.getIs_self() == 1;
                        getTitleBar().setRightTextString(isSelfAd ? "编辑" : "分享赚");

                        tvShopName.setText(entity.getShop_name());
                        tvTitle.setText(entity.getTitle());
                        tvAddress.setText(String.format("商家地址：%s", entity.getShop_address()));
                        tvTel.setText(String.format("联系方式：%s", entity.getMobile()));
                        // The vote state drives both the header like button and the adapter's
                        // in-page like button, so the two stay in step after each reload.
                        btnZan.setSelected(entity.getIs_vote() == 1);
                        adapter.setVoted(entity.getIs_vote() == 1);
                        btnZan.setText(String.valueOf(entity.getCount()));
                        ivAdPoster.loadWithPlaceholder(entity.getShop_poster(), R.mipmap.pic_ad_default);
                        // The adapter always gets a one-element list holding the ad's page URL.
                        List<String> urls = new ArrayList<>();
                        urls.add(entity.getUrl());
                        adapter.setData(urls);
                        // is_hidden 0 keeps the adapter's button row visible; 1 or more hides it.
                        adapter.setHidden(entity.getIs_hidden());
                    }
                }

                @Override
                public void onFailure(String message) {
                    dismissLoading();
                    showToast(message);
                    finish();
                }

                @Override
                public void onStart() {

                }
            });
            setRequest(call);
        } else {
            showToast("广告不存在");
            finish();
        }
    }

    /**
     * Needs a logged-in user; otherwise the login helper redirects. On success it marks the gold
     * as taken locally and hides the adapter's button row without reloading the detail.
     */
    private void claimGold() {
        if (LoginHelper.checkLoginOrRedirect(context)) {
            int adId = getIntent().getIntExtra("adadid", 0);
            if (adId > 0) {
                showLoading();
                Subscription call = ApiRequests.removeAd(adId, new DataCallback<Void>() {
                    @Override
                    public void onSuccess(Void entity) {
                        dismissLoading();
                        showToast("金币领取成功");
                        adDetail.setIs_get_gold(1);
                        adapter.setHidden(1);
                    }

                    @Override
                    public void onFailure(String message) {
                        dismissLoading();
                        showToast(message);
                    }

                    @Override
                    public void onStart() {

                    }
                });
                setRequest(call);
            } else {
                showToast("广告不存在");
                finish();
            }
        }
    }

    /**
     * Sends the vote change through ApiRequests.deleteAd for the intent's ad id. The toast takes
     * its wording from the vote state before the change, and then loadAdDetail fetches the new
     * state and count.
     */
    private void toggleVote() {
        int adId = getIntent().getIntExtra("adadid", 0);
        if (adId > 0) {
            Subscription call = ApiRequests.deleteAd(adId, new DataCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    // adDetail must be non-null here. Both the adapter's button and the
                    // activity's btn_zan click check this.
                    if (adDetail.getIs_vote() == 1) {
                        showToast("已取消赞~");
                    } else {
                        showToast("已点赞~");
                    }
                    loadAdDetail();
                }

                @Override
                public void onFailure(String message) {
                    dismissLoading();
                    showToast(message);
                }

                @Override
                public void onStart() {

                }
            });
            setRequest(call);
        } else {
            showToast("广告不存在");
            finish();
        }
    }

    /**
     * The header like button. It checks the same loaded detail and login state as the in-page like
     * button.
     */
    @OnClick({R.id.btn_zan})
    public void onViewClicked() {
        if (adDetail == null) {
            showToast("数据异常哦~");
        } else if (LoginHelper.checkLoginOrRedirect(context)) {
            toggleVote();
        }
    }

    /**
     * Renders each page URL in a WebView row with like and gold buttons. It reads the outer
     * adDetail and calls the outer toggleVote and claimGold.
     */
    class AdDetailAdapter extends CommonAdapter<String> {

        /**
         * 0  未领取
         * 1  已领取
         */
        private int hidden;
        /**
         * Mirrors the detail's is_vote flag; setVoted and setHidden each rebind all rows.
         */
        private boolean voted;

        public AdDetailAdapter(Context context) {
            super(context, R.layout.layout_ad_detail, new ArrayList<>());
        }

        /**
         * Replaces the whole list and rebinds, so repeated detail loads do not stack pages.
         */
        public void setData(List<String> urls) {
            mDatas.clear();
            mDatas.addAll(urls);
            notifyDataSetChanged();
        }

        @Override
        protected void convert(ViewHolder holder, String url, int position) {
            bindItem(holder, url, position);
        }

        /**
         * Each bind applies the visibility and vote state again, then loads the URL and installs
         * the WebView client and the JavaScript bridge.
         */
        protected void bindItem(ViewHolder holder, final String item, int position) {
            final WebView webView = holder.getView(R.id.webView);
            WebSettings webSettings = webView.getSettings();
            holder.setVisible(R.id.lly_btns, hidden < 1);
            TextView btnZan = holder.getView(R.id.btn_zan);
            btnZan.setSelected(voted);
            webSettings.setJavaScriptEnabled(true);
            webView.loadUrl(item);
            setupWebView(webView);
            holder.setOnClickListener(R.id.btn_zan_container, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adDetail != null) {
                        if (LoginHelper.checkLoginOrRedirect(mContext)) {
                            toggleVote();
                        }
                    } else {
                        showToast("数据异常哦~");
                    }
                }
            });
            holder.setOnClickListener(R.id.btn_gold, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Gold can be claimed only when a detail is loaded and its is_get_gold is 0.
                    // Otherwise the already-claimed toast shows, including when no detail is
                    // loaded.
                    if (adDetail == null || adDetail.getIs_get_gold() != 0) {
                        showToast("您已经领取过了~");
                    } else {
                        if (LoginHelper.checkLoginOrRedirect(mContext)) {
                            claimGold();
                        }
                    }
                }
            });
        }

        public void setVoted(boolean voted) {
            this.voted = voted;
            notifyDataSetChanged();
        }

        public void setHidden(int is_hidden) {
            this.hidden = is_hidden;
            notifyDataSetChanged();
        }
    }

    /**
     * Enables JavaScript and DOM storage, hides the scroll bars, and exposes MobileJsInterface
     * under the name "mobile", which the page-finished script calls.
     */
    private void setupWebView(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);// 水平不显示
        webView.setVerticalScrollBarEnabled(false); // 垂直不显示
        webView.setScrollbarFadingEnabled(true);
        webView.addJavascriptInterface(new MobileJsInterface(webView), "mobile");
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings()
                .setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load followed links itself instead of handing
                // them to another app.
                return false;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // When the page finishes, each height script runs as a javascript: URL. It calls
                // mobile.onGetWebContentHeight with the script text as the key and the script's
                // result as the height.
                for (int i = 0; i < heightScripts.length; ++i) {
                    view.loadUrl("javascript:" + "mobile" + "."
                            + "onGetWebContentHeight(\"" + heightScripts[i] + "\","
                            + heightScripts[i] + ")");
                }
            }
        });
    }

    /**
     * JavaScript bridge that receives the measured content height and resizes the WebView it was
     * created for.
     */
    class MobileJsInterface {
        private WebView webView;

        public MobileJsInterface(WebView webView) {
            this.webView = webView;
        }

        @JavascriptInterface
        public void onGetWebContentHeight(String key, final int height) {
            if (height > 0) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
                        float getScaledDensity = webView.getResources().getDisplayMetrics().scaledDensity;
                        float scaledHeight = height * getScaledDensity + 50.5f;
                        int i = (int) scaledHeight;
                        params.height = i;
                        webView.setLayoutParams(params);
                    }
                });
            }
        }
    }

}
