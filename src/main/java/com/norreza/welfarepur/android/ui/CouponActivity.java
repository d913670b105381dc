/*
 * Shows a coupon link, either by handing it to an external app or in an embedded AgentWeb page.
 * Callers use a start overload to put the url, the title and optionally a platform into the
 * intent, and initData reads them back. An empty url makes it toast and finish. For platform 0 it
 * tries openInTaobao and finishes if that worked; otherwise it builds the AgentWeb view inside
 * root. onBackPressed walks back through the web history before leaving the screen.
 */
package com.norreza.welfarepur.android.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.utils.ClipboardUtils;
import com.just.agentweb.AgentWeb;

public class CouponActivity extends BaseRxActivity {

    /**
     * Intent extra keys shared by the start overloads and initData.
     */
    private static String EXTRA_COUPON_URL = "coupon_url";
    private static String EXTRA_TITLE = "title";
    private static String EXTRA_PLATFORM = "PLATFORM";
    @BindView(R.id.root)
    LinearLayout root;
    private AgentWeb agentWeb;
    /**
     * Empty client hooks handed to AgentWeb; they add no behaviour of their own.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        }
    };
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int i) {
        }
    };

    /**
     * Puts no platform extra, so initData reads the default 0 and tries the external app first.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, CouponActivity.class);
        intent.putExtra(EXTRA_COUPON_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra("clickTime",System.currentTimeMillis());
        context.startActivity(intent);
    }

    /**
     * Any platform other than 0 skips the openInTaobao attempt and loads the embedded page.
     */
    public static void start(Context context, String title, String url, int platform) {
        Intent intent = new Intent(context, CouponActivity.class);
        intent.putExtra(EXTRA_COUPON_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_PLATFORM,platform);
        intent.putExtra("clickTime",System.currentTimeMillis());
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // A null or empty title falls back to the default Chinese title.
        setTitle(TextUtils.isEmpty(title) ? "粉丝福利券" : title);
        String url = getIntent().getStringExtra(EXTRA_COUPON_URL);
        if (TextUtils.isEmpty(url)) {
            showToast("数据异常,请联系管理员");
            finish();
        } else {
            // Example: start(ctx, t, url) gives platform 0, so when isAppInstalled reports the
            // package, the link opens in that app and this activity closes at once.
            if(getIntent().getIntExtra(EXTRA_PLATFORM,0) == 0){
                if(openInTaobao(url)){
                    finish();
                    return;
                }
            }
            if (TextUtils.isEmpty(url)) {
                url = EXTRA_COUPON_URL;
            }

            // The web view fills root in both directions and shows AgentWeb's default progress
            // indicator.
            agentWeb = AgentWeb.with(this)
                    .setAgentWebParent(root, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT))
                    .useDefaultIndicator()
                    .setWebViewClient(webViewClient)
                    .setWebChromeClient(webChromeClient)
                    .createAgentWeb()
                    .ready()
                    .go(url);
        }
    }

    @Override
    public void onBackPressed() {
        // back() reports whether AgentWeb could step back in its history; the activity closes only
        // when it could not.
        if (!agentWeb.back()) {
            super.onBackPressed();
        }
    }

    // Opens the url in the Taobao app's browser when that app is installed.
    private boolean openInTaobao(String url){
        // Returns true only after the external browser activity was started, so the caller knows
        // to finish.
        boolean isOpenTaobao = false;
        if(ClipboardUtils.isAppInstalled(context,"com.taobao.taobao")){
            // An explicit component sends a VIEW intent carrying the url straight to that app's
            // browser screen.
            ComponentName componentName = new ComponentName("com.taobao.taobao","com.taobao.browser.BrowserActivity");
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setComponent(componentName);
            intent.setData(Uri.parse(url));
            startActivity(intent);
            isOpenTaobao = true;
        }
        return isOpenTaobao;
    }

}
