/*
 * Shows a web page whose url, title, platform id and data type arrive as intent extras, loading it
 * through a Sonic session. It also offers an invite button that shares a page fetched for the
 * platform id. initViews reads the extras and sets up the engine and session, whose connection
 * interceptor fetches the page through LocalSessionConnection. initData then configures the
 * WebView, routes its resource requests and page-finish events to the session and starts loading.
 * initData relies on initViews having run first, because it uses the intent, title and client
 * stored there; onDestroy releases the session and the WebView.
 */
package com.norreza.welfarepur.android.ui.lachine;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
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
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.caltezo.util.sonic.SonicJavaScriptInterface;
import com.caltezo.util.sonic.SonicRuntimeImpl;
import com.caltezo.util.sonic.SonicSessionClientImpl;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.dialog.ShareDialog;
import com.norreza.welfarepur.android.entity.ZhuanTiEntity;
import com.norreza.welfarepur.android.utils.LoginHelper;
import com.norreza.welfarepur.android.utils.ShareHelper;
import com.tencent.sonic.sdk.SonicCacheInterceptor;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionConfig;
import com.tencent.sonic.sdk.SonicSessionConnection;
import com.tencent.sonic.sdk.SonicSessionConnectionInterceptor;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LachineDetailActivity extends BaseRxActivity{
    /**
     * Found with findViewById in initData instead of being bound, and set back to null in
     * onDestroy.
     */
    WebView webView;
    @BindView(R.id.myProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.btn_invite)
    RelativeLayout btnInvite;
    public static final String TITLE = "title";
    public static final String PARAM_URL="param_url";
    public static final String PLATFORM_ID = "PLATFPRM_ID";
    public static final String DATA_TYPE = "DATATYPE";
    private SonicSession sonicSession;
    /**
     * Stays null when createSession returns null; initData then loads the url straight into the
     * WebView.
     */
    SonicSessionClientImpl sonicClient = null;
    private String title = "";
    /**
     * The launching intent. It is kept because initData stamps a load time into it and hands it to
     * the JavaScript interface.
     */
    Intent intent = null;
    /**
     * Also read by LocalSessionConnection, which opens this url itself.
     */
    String url="";
    String platformId;

    /**
     * Puts every extra the screen reads, plus a clickTime stamp of the launch moment. A dataType
     * of 0 shows the invite button, and any other value hides it.
     */
    public static void start(Context context,String title,String url,String platformId,int dataType) {
        Intent intent = new Intent(context,LachineDetailActivity.class);
        intent.putExtra(PARAM_URL,url);
        intent.putExtra(TITLE,title);
        intent.putExtra(PLATFORM_ID,platformId);
        intent.putExtra(DATA_TYPE,dataType);
        intent.putExtra("clickTime", System.currentTimeMillis());
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        intent = getIntent();
        url = intent.getStringExtra(PARAM_URL);
        title = intent.getStringExtra(TITLE);
        platformId = intent.getStringExtra(PLATFORM_ID);
        // Without a url the screen finishes, and the engine and session setup below is skipped.
        if(TextUtils.isEmpty(url)) {
            finish();
        }else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            // The engine exists once per process. isGetInstanceAllowed is false until it has been
            // created, so only the first screen starts cookie syncing and creates it, and later
            // screens reuse it.
            if (!SonicEngine.isGetInstanceAllowed()) {
                CookieSyncManager.createInstance(this)
                        .startSync();
                SonicEngine.createInstance(new SonicRuntimeImpl(getApplication()), new SonicConfig.Builder().build());
            }
            SonicSessionConfig.Builder sessionConfigBuilder = new SonicSessionConfig.Builder();
            sessionConfigBuilder.setSupportLocalServer(true);
            // The cache interceptor returns no cached data, so a session never starts from a
            // stored page.
            sessionConfigBuilder.setCacheInterceptor(new SonicCacheInterceptor(null) {
                @Override
                public String getCacheData(SonicSession session) {
                    return null;
                }
            });
            // Every session connection is a LocalSessionConnection that reads the page asked for.
            sessionConfigBuilder.setConnectionInterceptor(new SonicSessionConnectionInterceptor() {
                @Override
                public SonicSessionConnection getConnection(SonicSession session, Intent intent) {
                    return new LocalSessionConnection(LachineDetailActivity.this, session, intent);
                }
            });
            // A null session leaves sonicClient null, which sends initData down the plain loadUrl
            // path.
            sonicSession = SonicEngine.getInstance().createSession(url, sessionConfigBuilder.build());
            if (null != sonicSession) {
                sonicSession.bindClient(sonicClient = new SonicSessionClientImpl());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_broswer;
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    public void initData(Bundle savedInstanceState) {
        // Titles longer than 15 characters are cut to their first 14. A 20-character title shows
        // 14 characters, one of exactly 15 is shown whole, and an empty title uses a fixed
        // default.
        if(!TextUtils.isEmpty(title)) {
            if(title.length()>15) {
                setTitle(title.substring(0,14));
            }else {
                setTitle(title);
            }
        }else {
            setTitle("会员福利");
        }

        webView = findViewById(R.id.webview);

        // A missing extra reads as 0, so the button shows unless a nonzero type was passed.
        int dataType = getIntent().getIntExtra(DATA_TYPE,0);
        if(dataType==0) {
            btnInvite.setVisibility(View.VISIBLE);
        }else {
            btnInvite.setVisibility(View.GONE);
        }
        btnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing starts only for a logged-in user; checkLoginOrRedirect handles the other
                // case.
                if(LoginHelper.checkLoginOrRedirect(context)) {
                    shareInvite();
                }
            }
        });

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Reports each finished url to the session client while a session still exists.
                if (null != sonicSession) {
                    sonicSession.getSessionClient().pageFinish(url);
                }
            }

            // On API 21 and above the request's url goes to the string overload, so both entry
            // points share one lookup.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return shouldInterceptRequest(view, request.getUrl().toString());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // The session may answer the resource itself. A null return makes the WebView
                // fetch it normally, as it also does when there is no session.
                if (null != sonicSession) {
                    return (WebResourceResponse) sonicSession.getSessionClient().requestResource(url);
                }
                return null;
            }
        };
        webView.setWebViewClient(webViewClient);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Removes the interface that older WebView versions register on their own before the page
        // gets JavaScript access.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        // Stamped just before this same intent is passed, with sonicClient, to the "sonic"
        // JavaScript interface.
        intent.putExtra("loadUrlTime", System.currentTimeMillis());
        webView.addJavascriptInterface(new SonicJavaScriptInterface(sonicClient, intent), "sonic");

        webSettings.setAllowContentAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // With a session, the client is bound to the WebView and clientReady lets the session
        // start delivering the page. Without one, the url is loaded directly.
        if (null != sonicClient) {
            sonicClient.bindWebView(webView);
            sonicClient.clientReady();
        } else {
            webView.loadUrl(url);
        }

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides. Any lower value shows it again if hidden and sets its
                // position, so a later navigation brings it back.
                if(newProgress==100){
                    mProgressBar.setVisibility(View.GONE);
                }else {
                    if(View.GONE==mProgressBar.getVisibility()){
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * Fetches the invite page for platformId while the loading dialog is up. On success it opens
     * the share dialog, shares the fetched title, content and url to the chosen target and toasts
     * the outcome. A failed fetch dismisses the dialog and toasts the message.
     */
    private void shareInvite() {
        showLoading();
        ApiRequests.getZhuanTi(platformId, new DataCallback<ZhuanTiEntity>() {
            @Override
            public void onSuccess(final ZhuanTiEntity entity) {
                dismissLoading();
                ShareDialog shareDialog = new ShareDialog(context);
                shareDialog.withSelectListener(new ShareDialog.OnShareSelectListener() {
                    @Override
                    public void onShareSelect(SHARE_MEDIA shareType) {
                        ShareHelper shareHelper = new ShareHelper();
                        shareHelper.setCallback2(new ShareHelper.ShareCallback() {
                            @Override
                            public void onShareResult(SHARE_MEDIA medias) {
                                showToast("分享成功");
                            }

                            @Override
                            public void onShareCancel() {
                                showToast("取消分享");
                            }

                            @Override
                            public void onShareError() {
                                showToast("分享失败");
                            }

                            @Override
                            public void onShareStart() {

                            }
                        });
                        shareHelper.shareWebPage(LachineDetailActivity.this, shareType, entity.getTitle() , entity.getContent() , entity.getUrl(), "");
                    }
                }).show();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                showToast(msg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The session is destroyed before the WebView, and both fields are nulled so the
        // WebViewClient's null checks skip the session afterwards.
        if (null != sonicSession) {
            sonicSession.destroy();
            sonicSession = null;
        }
        if(webView!= null) {
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }

    // Answers the Sonic session with the page at the screen's url.
    private static class LocalSessionConnection extends SonicSessionConnection {

        /**
         * Held weakly so the connection does not keep a finished screen alive; once the screen is
         * collected, internalConnect returns -1.
         */
        private final WeakReference<Context> contextRef;

        public LocalSessionConnection(Context context, SonicSession session, Intent intent) {
            super(session, intent);
            contextRef = new WeakReference<>(context);
        }

        @Override
        protected int internalConnect() {
            // The cast below works because the interceptor passes LachineDetailActivity.this; the
            // connection reads that screen's url field.
            Context ctx = contextRef.get();
            if (null != ctx) {
                try {
                    // On success responseStream holds the page and 0 is returned. A failure to
                    // open is printed and -1 is returned.
                    InputStream offlineHtmlInputStream = new java.net.URL(((LachineDetailActivity) ctx).url).openStream();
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
            // Returns the stream opened by internalConnect, which is still null if opening failed.
            return responseStream;
        }

        @Override
        public void disconnect() {
            // Only a stream that internalConnect opened is closed; a failed close is printed and
            // ignored.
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
            // Always reports 200 with no headers once the page is open.
            return HttpURLConnection.HTTP_OK;
        }

        /**
         * No headers are reported: the map is empty and every key reads as an empty string.
         */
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
