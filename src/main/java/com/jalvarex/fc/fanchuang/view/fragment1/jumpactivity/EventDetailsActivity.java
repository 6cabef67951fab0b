/*
 * Shows a web page whose address comes from the launching intent. getUrlData reads it from the
 * "_map" extra under "hashMap_url", and loadView loads it in a WebView with JavaScript and zoom on
 * and file and content access off. init and getUrlData must run before loadView, which needs both
 * the view and the address.
 */
package com.jalvarex.fc.fanchuang.view.fragment1.jumpactivity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.view.base.BaseActivity;

import java.util.HashMap;

public class EventDetailsActivity extends BaseActivity {
    private WebView event_webview;
    private String EVENTURL;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white_main);
        setContentView(R.layout.activity_event_details);
        init();
        getUrlData();
        loadView();
    }

    public void init() {
        event_webview = (WebView) findViewById(R.id.event_webview);
    }

    public void getUrlData() {
        HashMap<String, Object> map;//接收传过来的url
        map = (HashMap<String, Object>) getIntent().getSerializableExtra("_map");
        // Without the "_map" extra, map is null and this line throws.
        EVENTURL = (String) map.get("hashMap_url");
    }

    public void loadView() {

        //声明webSettings子类
        WebSettings webSettings = event_webview.getSettings();

        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);

        //设置不允许访问本地文件及内容提供者数据
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        //设置支持缩放
        webSettings.setBuiltInZoomControls(true);

        //加载需要显示的网页
        event_webview.loadUrl(EVENTURL);

        //设置Web视图
        event_webview.setWebViewClient(new webViewClient());
    }

    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link followed inside the page loads in this same WebView; returning true tells
            // WebView the app handled it, so no other app is opened.
            view.loadUrl(url);
            return true;
        }
    }


}
