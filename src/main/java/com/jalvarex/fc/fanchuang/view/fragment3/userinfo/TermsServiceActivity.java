/*
 * Shows the terms of service by loading a bundled HTML asset into a WebView, with UTF-8 as the
 * default text encoding.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.view.base.BaseActivity;

/**
 * 这是 【服务条款页面】
 */
public class TermsServiceActivity extends BaseActivity {

    private WebView webview_terms_service;

    private String fileUrl = "file:///android_asset/fuwutiaokuan.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_service);
        setStatusBarColor(R.color.white_main);
        init();
        loadWeb();
    }

    public void init(){
        webview_terms_service = (WebView) findViewById(R.id.webview_terms_service);

    }

    public void loadWeb(){

        webview_terms_service.getSettings().setDefaultTextEncodingName("utf-8");
        webview_terms_service.loadUrl(fileUrl);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing links
        // to an external browser.
        webview_terms_service.setWebViewClient(new WebViewClient());

    }

}
