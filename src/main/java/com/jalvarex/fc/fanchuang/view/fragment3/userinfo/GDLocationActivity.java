/*
 * Shows a map page in a WebView for a destination passed in by the caller. onCreate finds the
 * views and reads a title and a longitude/latitude pair from the intent map. It then turns on
 * scripts, storage and geolocation and loads the map address with the destination appended.
 * Followed links stay in the WebView, and the page's location prompts are granted.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import android.content.Context;
import android.os.Bundle;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.view.base.BaseActivity;
import com.jalvarex.fc.fanchuang.view.customer.ActivityHeader;

import java.util.HashMap;

public class GDLocationActivity extends BaseActivity {

    private ActivityHeader ah_location;
    private WebView webview_location;
    private String title;
    private String cfdLocationX;
    private String cfdLocationY;
    /**
     * Map page address. Its to parameter receives the destination coordinates.
     */
    private String LOCATIONURL="http://m.amap.com/?to=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white_main);
        setContentView(R.layout.activity_gdlocation);
        init();
        // Must follow init, because it sets the title on the header found there. It must also come
        // before loadView, which reads the coordinates.
        getInent();
        loadView();
    }

    public void init() {
        ah_location = (ActivityHeader) findViewById(R.id.ah_location);
        webview_location = (WebView) findViewById(R.id.webview_location);
    }

    public void getInent() {
        HashMap<String, Object> hashMap = (HashMap<String, Object>) getIntent().getSerializableExtra("_map");
        title = (String) hashMap.get("title");
        cfdLocationX = (String) hashMap.get("cfdLocationX");//经度
        cfdLocationY = (String) hashMap.get("cfdLocationY");//纬度
        ah_location.setTitle(title);
    }

    public void loadView() {
        WebSettings webSettings = webview_location.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        //启用地理定位
        webSettings.setGeolocationEnabled(true);
        //开启DOM storage API功能
        webSettings.setDomStorageEnabled(true);
        //开启database storage API功能
        webSettings.setDatabaseEnabled(true);

        // App-private database folder, used as the geolocation database path below.
        String cacheDirPath = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        //设置定位的数据库路径
        webSettings.setGeolocationDatabasePath(cacheDirPath);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Latitude goes before longitude. For X 116.4 and Y 39.9 the address ends with
        // to=39.9,116.4.
        webview_location.loadUrl(LOCATIONURL+cfdLocationY+","+cfdLocationX);
        webview_location.setWebViewClient(new webViewClient());
        // Answers the page's location requests, which geolocation above lets it make.
        webview_location.setWebChromeClient(new MyWebChromeClient());

    }


    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link in the same view and returning true keeps navigation inside the
            // WebView instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants location access to the asking origin without keeping the grant, so later page
            // loads may ask again.
            callback.invoke(origin, true,  false);
            super.onGeolocationPermissionsShowPrompt(origin,  callback);
        }
    }
}
