/*
 * Shows a hosted designer web page in a WebView and lets that page's JavaScript open the
 * evaluation screen for a chosen hairstylist. onCreate sets the status bar colour and content
 * view, finds the WebView, then enables JavaScript, loads the page, exposes a bridge object under
 * the name "android" and installs a client that controls navigation.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.star4;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.view.base.BaseActivity;

import java.util.HashMap;

public class FanChuangActivity extends BaseActivity implements JumpAction {
    private WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white_main);
        setContentView(R.layout.activity_fan_chuang);
        init();
        setWebView();
    }

    public void init() {
        webView = (WebView) findViewById(R.id.webView);
    }

    public void setWebView() {
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.loadUrl("https://webapp.example/trandpage/designer.html");
        webView.addJavascriptInterface(new JsInteration(), "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if ("https".equalsIgnoreCase(uri.getScheme())) {
                    webView.loadUrl(url);
                }

                return true;
            }
        });
    }

    public class JsInteration {
        @JavascriptInterface
        public void jump(String hairId, String hairName) {
            HashMap<String, Object> hashMap_id = new HashMap<>();
            hashMap_id.put("hairstylist_id", hairId);
            hashMap_id.put("hairstylist_name", hairName);
            JumpActivity.jump(FanChuangActivity.this, "android.intent.action.USEREVALUATIONACTIVITY", hashMap_id);

        }
    }
}
