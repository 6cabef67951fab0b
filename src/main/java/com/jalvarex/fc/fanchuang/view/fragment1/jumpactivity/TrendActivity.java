/*
 * Opens a fixed web page in a WebView with JavaScript and zoom controls on and file access off,
 * and keeps the links the user follows inside that same view.
 */
package com.jalvarex.fc.fanchuang.view.fragment1.jumpactivity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.view.base.BaseActivity;

public class TrendActivity extends BaseActivity{
    private WebView webview_trend;
    /**
     * Fixed address, loaded once when the screen starts.
     */
    private String TRENDURL = "http://mp.weixin.qq.com/mp/homepage?__biz=YOUR_BIZ_ID&hid=1&sn=YOUR_SN#wechat_redirect";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trend);
        setStatusBarColor(R.color.white_main);
        init();
        loadView();
    }
    public void init(){
        webview_trend = (WebView) findViewById(R.id.webview_trend);
    }
    public void loadView(){
        WebSettings webSettings = webview_trend.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // These three settings turn off loading and reading through file URLs.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setBuiltInZoomControls(true);
        webview_trend.loadUrl(TRENDURL);
        webview_trend.setWebViewClient(new webViewClient());
    }
    private class webViewClient extends WebViewClient{
        /**
         * 定向到当前的WebView中加载页面
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);

            // Returning true tells the WebView the URL is handled here, so the loadUrl call above
            // is the only load for that link.
            return true;
        }
    }
}
