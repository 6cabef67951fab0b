/*
 * Shows a join-us web page whose address comes from the server. loadData posts without parameters,
 * reads cfdUrl from the first row of the reply, and only then calls loadView. The WebView
 * therefore stays empty when the request fails or the reply is not a JSON object. Followed links
 * open in the same view, and the page is blanked when the screen is destroyed.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.BaseFragmentActivity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.JoinUsEntity;

import org.json.JSONObject;

public class JoinUsActivity extends BaseFragmentActivity {

    private WebView joinus_webview;
    /**
     * Set only in loadData's success callback. loadView relies on it being filled first.
     */
    private String JOINURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white_main);
        setContentView(R.layout.activity_join_us);
        init();
        loadData();
    }

    public void init() {
        joinus_webview = (WebView) findViewById(R.id.joinus_webview);
    }

    public void loadData(){
        GetData.Post(U.HOME_GETJOINUSURL, null, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()){
                    JSONObject jsonObject = parse.getJsonObject();
                    JoinUsEntity joinUsEntity = JZLoader.load(jsonObject, JoinUsEntity.class);
                    JOINURL = joinUsEntity.Table.get(0).cfdUrl;
                    // loadView is called only here, after JOINURL has been set.
                    loadView();
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {

            }
        });
    }

    public void loadView() {
        WebSettings webSettings = joinus_webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        joinus_webview.loadUrl(JOINURL);
        joinus_webview.setWebViewClient(new webViewClient());
    }

    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link here and returning true keeps followed links in this WebView rather
            // than opening another app.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Replaces the loaded page with an empty one so it stops running once the screen is gone.
        joinus_webview.loadUrl("about:blank");
    }
}
