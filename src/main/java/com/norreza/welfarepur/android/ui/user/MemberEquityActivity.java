/*
 * Shows member benefits as a web page whose address comes from the spread ad request. initData
 * puts the load layout in its loading state, sets up the WebView and then starts the request. The
 * result either loads the URL or switches the layout to error or empty. While the page loads, the
 * WebView progress callback keeps the layout in loading until progress reaches 100.
 */
package com.norreza.welfarepur.android.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.entity.SpreadAdEntity;

public class MemberEquityActivity extends BaseRxActivity {


    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_equity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("会员权益");
        loadDataLayout.setStatus(LoadDataLayout.LOADING);
        setupWebView();
        loadSpreadAd();
    }

    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Removes any JavaScript interface registered under this name before any page is loaded.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        settings.setAllowContentAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);//开启缓存机制
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        settings.setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题
        // Each progress step below 100 sets LOADING and 100 sets SUCCESS; for example, 40 keeps
        // the loading state and 100 shows the page.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
                } else {
                    loadDataLayout.setStatus(LoadDataLayout.LOADING);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    private void loadSpreadAd() {
        addSubscription(ApiRequests.getSpreadAdList(new DataCallback<SpreadAdEntity>() {
            @Override
            public void onSuccess(SpreadAdEntity data) {
                // A null body is treated like a failure, but it shows a fixed message instead of
                // the server's message.
                if (data != null) {
                    showContent(data);
                } else {
                    loadDataLayout.setStatus(LoadDataLayout.ERROR);
                    showToast("数据异常");
                }
            }

            @Override
            public void onFailure(String message) {
                loadDataLayout.setStatus(LoadDataLayout.ERROR);
                showToast(message);
            }

            // Nothing happens here because initData has already set the layout to LOADING.
            @Override
            public void onStart() {

            }
        }));
    }

    private void showContent(SpreadAdEntity entity) {
        // TextUtils.isEmpty also covers a null URL, so a missing address shows the empty state.
        if (TextUtils.isEmpty(entity.getUrl())) {
            loadDataLayout.setStatus(LoadDataLayout.EMPTY);
        } else {
            // SUCCESS is set before loading, but the progress callback moves the layout back to
            // LOADING until the page reaches 100.
            loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
            webView.loadUrl(entity.getUrl());
        }
    }

}
