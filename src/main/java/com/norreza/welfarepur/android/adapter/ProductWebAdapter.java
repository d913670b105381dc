/*
 * Shows each URL string in a WebView row and resizes the WebView to its page's content height.
 * bindWeb loads the URL and configures the view; when a page finishes, the WebViewClient runs each
 * height script through a javascript: URL that calls the WebContentBridge registered as mobile,
 * which sets the layout height on the UI thread. Below each page a button posts one event in
 * editable mode or, while visibleCount is below 1, another event, and hides itself when tapped.
 */
package com.norreza.welfarepur.android.adapter;

import android.content.Context;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltezo.util.event.EventBusHelper;
import com.caltezo.util.event.BusEvent;
import com.norreza.welfarepur.android.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ProductWebAdapter extends CommonAdapter<String> {

    /**
     * Each entry is JavaScript that evaluates to a height; onPageFinished sends both the script
     * text and its result to the bridge.
     */
    private String[] heightScripts = new String[]{
            "document.getElementsByClassName('card')[0].offsetHeight"
    };


    private boolean editable;//是否可编辑
    private int visibleCount;
    /**
     * The button label from the layout, shown when not editable.
     */
    private CharSequence defaultLabel;

    public ProductWebAdapter(Context context, List<String> datas) {
        super(context ,R.layout.item_direct_sell_product,datas);
    }

    @Override
    protected void convert(ViewHolder holder, String item, int position) {
        bindWeb(holder,item,position);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    protected void bindWeb(final ViewHolder holder, String item, int position){
        final WebView webView = holder.getView(R.id.webView);
        webView.loadUrl(item);
        configWebView(webView);

        TextView labelView = holder.getView(R.id.btn_get_gold);
        // The label is captured from the first bound row only, so later rows can restore it after
        // an editable bind changed a recycled view's text.
        if(defaultLabel == null){
            defaultLabel = labelView.getText();
        }
        if(editable){
            holder.setText(R.id.btn_get_gold,"删除该作品");
        }else{
            labelView.setText(defaultLabel);
        }

        // Editable rows always show the button; otherwise it shows only while visibleCount is
        // below 1, e.g. 0 shows it and 1 hides it.
        holder.setVisible(R.id.btn_get_gold,editable?true:visibleCount<1);
        holder.setOnClickListener(R.id.btn_get_gold, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden before the event is posted, and the next bind recomputes
                // visibility, so a refresh through setEditable or setVisibleCount can bring it
                // back.
                holder.setVisible(R.id.btn_get_gold,false);

                if(editable){
                    EventBusHelper.post(new BusEvent(16));
                }else{
                    EventBusHelper.post(new BusEvent(15));
                }
            }
        });

    }

    // 接收网页内容高度并调整WebView高度
    class WebContentBridge {
        private WebView webView;
        public WebContentBridge(WebView webView) {
            this.webView = webView;
        }
        @JavascriptInterface
        public void onGetWebContentHeight(String scriptFunction, final int height) {
            // Zero or negative heights are ignored; positive ones are applied through post because
            // bridge calls do not arrive on the UI thread.
            if (height > 0) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
                        // The height is scaled by scaledDensity, 30.5 is added and the result
                        // truncated, e.g. 400 at 3.0 gives 1230; the cast requires the WebView's
                        // parent to be a LinearLayout.
                        params.height = (int) (height * webView.getResources().getDisplayMetrics().scaledDensity + 30.5f);
                        webView.setLayoutParams(params);
                    }
                });
            }
        }
    }


    private void configWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollbarFadingEnabled(true);
        webView.addJavascriptInterface(new WebContentBridge(webView), "mobile");
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);//开启本地DOM存储
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onLoadResource(WebView view, String s) {
                super.onLoadResource(view, s);

            }
            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
                for (int i = 0; i < heightScripts.length; i++) {
                    view.loadUrl("javascript:mobile.onGetWebContentHeight(\"" + heightScripts[i] + "\"," + heightScripts[i] + ")");
                }

            }
        });
    }


    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
        notifyDataSetChanged();
    }
}
