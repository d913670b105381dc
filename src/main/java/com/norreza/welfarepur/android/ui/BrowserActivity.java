/*
 * Displays a web page passed by URL in the intent, loading it through a Sonic session when one can
 * be created and through WebView.loadUrl otherwise. initViews reads the extras, sets up the
 * process-wide Sonic engine once and creates the session with a connection interceptor that
 * fetches the page via AssetSessionConnection. initData, which depends on the fields initViews
 * filled, configures the WebView, routes requests through the session and shows load progress.
 * onDestroy releases the session and the WebView.
 */
package com.norreza.welfarepur.android.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.caltezo.util.sonic.SonicSessionClientImpl;
import com.caltezo.util.sonic.SonicJavaScriptInterface;
import com.caltezo.util.sonic.SonicRuntimeImpl;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.tencent.sonic.sdk.SonicCacheInterceptor;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionConfig;
import com.tencent.sonic.sdk.SonicSessionConnection;
import com.tencent.sonic.sdk.SonicSessionConnectionInterceptor;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrowserActivity extends BaseRxActivity {
    WebView webView;
    @BindView(R.id.myProgressBar)
    ProgressBar mProgressBar;
    private SonicSession sonicSession;
    SonicSessionClientImpl sonicClient = null;
    private String title = "";
    Intent intent = null;
    String url = "";
    /**
     * Extra keys read back in initViews; start also adds a clickTime extra holding the launch
     * timestamp.
     */
    public static final String EXTRA_URL = "param_url";
    public static final String EXTRA_TITLE = "title";

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra("clickTime", System.currentTimeMillis());
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        intent = getIntent();
        url = intent.getStringExtra(EXTRA_URL);
        title = intent.getStringExtra(EXTRA_TITLE);
        // With no URL there is nothing to show, so the activity finishes; the Sonic fields stay
        // null in that case.
        if (TextUtils.isEmpty(url)) {
            finish();
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

            // The Sonic engine is a process-wide singleton; it and cookie sync are set up only the
            // first time any browser screen opens.
            if (!SonicEngine.isGetInstanceAllowed()) {
                CookieSyncManager.createInstance(this).startSync();
                SonicEngine.createInstance(new SonicRuntimeImpl(getApplication()), new SonicConfig.Builder().build());
            }
            SonicSessionConfig.Builder builder = new SonicSessionConfig.Builder();
            builder.setSupportLocalServer(true);

            // Returning null reports no cached copy for the session, so every page is fetched
            // afresh.
            builder.setCacheInterceptor(new SonicCacheInterceptor(null) {
                @Override
                public String getCacheData(SonicSession session) {
                    return null;
                }
            });

            // Every connection the session opens is an AssetSessionConnection, which reads this
            // activity's url field.
            builder.setConnectionInterceptor(new SonicSessionConnectionInterceptor() {
                @Override
                public SonicSessionConnection getConnection(SonicSession session, Intent intent) {
                    return new AssetSessionConnection(BrowserActivity.this, session, intent);
                }
            });

            // createSession can return null; then sonicClient stays null and initData falls back
            // to loadUrl.
            sonicSession = SonicEngine.getInstance().createSession(url, builder.build());
            if (null != sonicSession) {
                sonicSession.bindClient(sonicClient = new SonicSessionClientImpl());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_broswer;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (!TextUtils.isEmpty(title)) {
            // Titles over 15 characters are cut to their first 14: a 20-character title shows
            // characters 0 to 13, while one of exactly 15 is shown whole.
            if (title.length() > 15) {
                setTitle(title.substring(0, 14));
            } else {
                setTitle(title);
            }
        }
        webView = findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (null != sonicSession) {
                    sonicSession.getSessionClient().pageFinish(url);
                }
            }

            @Override
            @TargetApi(21)
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // On API 21 and later the request object is reduced to its URL and handled by the
                // string overload below.
                return shouldInterceptRequest(view, request.getUrl().toString());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Null lets the WebView load the resource itself; a non-null response comes from
                // the Sonic session.
                return null != sonicSession ? (WebResourceResponse) sonicSession.getSessionClient().requestResource(url) : null;
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Removes the searchBoxJavaBridge_ interface that some older Android versions register on
        // their own.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        // loadUrlTime is stamped into the same intent that the sonic JavaScript interface
        // receives, next to clickTime.
        intent.putExtra("loadUrlTime", System.currentTimeMillis());
        webView.addJavascriptInterface(new SonicJavaScriptInterface(sonicClient, intent), "sonic");
        webSettings.setAllowContentAccess(true);//允许访问content URL
        webSettings.setDatabaseEnabled(true);//打开数据库
        webSettings.setDomStorageEnabled(true);//打开webStorage
        webSettings.setAppCacheEnabled(true);//打开应用缓存
        webSettings.setSavePassword(false);//禁止webview记住密码
        webSettings.setSaveFormData(false);//禁止webview保存表单数据
        webSettings.setUseWideViewPort(true);//让webview读取网页设置的viewport
        webSettings.setLoadWithOverviewMode(true);//缩放页面内容以适应屏幕宽度
        // With a Sonic client, the session feeds the page to the bound WebView once clientReady is
        // called; otherwise the URL is loaded directly.
        if (null != sonicClient) {
            sonicClient.bindWebView(webView);
            sonicClient.clientReady();
        } else { // default mode
            webView.loadUrl(url);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // The bar hides at 100 and reappears when a later load reports a lower value.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (View.GONE == mProgressBar.getVisibility()) {
                        mProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    }
                    mProgressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);

            }

        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The session is destroyed before the WebView it feeds, and both fields are nulled so
        // later callbacks see them gone.
        if (null != sonicSession) {
            sonicSession.destroy();
            sonicSession = null;
        }
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Serves the session's page by opening the activity's url with java.net.URL rather than
     * reading assets; the context is held weakly and must be a BrowserActivity for the cast.
     */
    private static class AssetSessionConnection extends SonicSessionConnection {

        private final WeakReference<Context> contextRef;

        public AssetSessionConnection(Context context, SonicSession session, Intent intent) {
            super(session, intent);
            contextRef = new WeakReference<>(context);
        }

        @Override
        protected int internalConnect() {
            // If the activity is gone or the stream cannot be opened, -1 reports failure; 0 means
            // responseStream is ready.
            Context ctx = contextRef.get();
            if (null != ctx) {
                try {
                    InputStream offlineHtmlInputStream = new java.net.URL(((BrowserActivity) ctx).url).openStream();
                    responseStream = new BufferedInputStream(offlineHtmlInputStream);
                    return 0;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            return -1;
        }

        @Override
        protected BufferedInputStream internalGetResponseStream() {
            return responseStream;
        }

        @Override
        public void disconnect() {
            // A failed connect leaves responseStream null, and close errors are only printed.
            if (null != responseStream) {
                try {
                    responseStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int getResponseCode() {
            // Always reports 200 with no headers, because the plain URL stream carries no status
            // or header data to pass on.
            return HttpURLConnection.HTTP_OK;
        }

        @Override
        public Map<String, List<String>> getResponseHeaderFields() {
            return new HashMap<>(0);
        }

        @Override
        public String getResponseHeaderField(String key) {
            return "";
        }
    }

}
