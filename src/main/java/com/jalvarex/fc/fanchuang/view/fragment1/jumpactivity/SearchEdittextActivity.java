/*
 * Searches stores and hairstylists by the typed text and shows both result sets in one list. A
 * search starts from the button when the text is non-empty, or from the keyboard's search action.
 * It always runs as two chained requests: stores first, then stylists, but only after the store
 * reply has arrived as a JSON object. The list is cleared before the store request, and each part
 * adds a count header when it has results, followed by one row per result. The stylist step then
 * shows either the empty-state layout or the result layout, depending on the list's total count,
 * and if either request fails the search ends without a message.
 */
package com.jalvarex.fc.fanchuang.view.fragment1.jumpactivity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.location.Location;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.BaseFragmentActivity;
import com.jalvarex.fc.fanchuang.view.fragment1.bean.HairHeaderBaen;
import com.jalvarex.fc.fanchuang.view.fragment1.bean.ListviewHairBean;
import com.jalvarex.fc.fanchuang.view.fragment1.bean.ListviewStoreBean;
import com.jalvarex.fc.fanchuang.view.fragment1.bean.StoreHeaderBean;
import com.jalvarex.fc.fanchuang.view.fragment1.jumpactivity.entity.SearchHairEntity;
import com.jalvarex.fc.fanchuang.view.fragment1.jumpactivity.entity.SearchStoreEntity;
import com.jalvarex.fc.fanchuang.widget.fclistview.FCListView;

import java.util.HashMap;

import org.json.JSONObject;

public class SearchEdittextActivity extends BaseFragmentActivity implements JumpAction
        ,View.OnClickListener
        ,TextView.OnEditorActionListener {
    private EditText et_search;
    private TextView tv_chage;
    private LinearLayout llayout_nosearch;
    private LinearLayout llayout_search;
    private Context mContext;
    private FCListView listview_search;
    /**
     * Hold the latest parsed replies; each search overwrites them.
     */
    private SearchHairEntity searchHairEntity;
    private SearchStoreEntity searchStoreEntity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_edittext);
        mContext = this;
        setStatusBarColor(R.color.small_gray);
        init();
        initListview();
        tv_chage.setOnClickListener(this);
    }
    public void init(){
        et_search = (EditText) findViewById(R.id.et_search);
        tv_chage = (TextView) findViewById(R.id.tv_chage);
        llayout_nosearch = (LinearLayout) findViewById(R.id.llayout_nosearch);
        llayout_search = (LinearLayout) findViewById(R.id.llayout_search);
        listview_search = (FCListView) findViewById(R.id.listview_search);
        et_search.setOnEditorActionListener(this);
    }
    public void initListview(){
        // Passes the four bean types that search results are built from: stylist rows, store rows
        // and their two headers.
        listview_search.createView(ListviewHairBean.class,ListviewStoreBean.class, HairHeaderBaen.class, StoreHeaderBean.class);
        listview_search.setDividerHeight(5);
    }
    public void initSearchStoreData(){
        // Clearing here, and only here, lets the stylist step append after the store rows, so one
        // list holds both parts of a single search.
        listview_search.clearBeanData();
        HashMap<String,Object> hashMap_store = new HashMap<>();
        hashMap_store.put("FendianEmployeeName",et_search.getText().toString());
        // Latitude goes out as LocationX and longitude as LocationY; the stylist request uses the
        // same mapping.
        hashMap_store.put("LocationX",Location.getLocationInfo().getLatitude());
        hashMap_store.put("LocationY",Location.getLocationInfo().getLongitude());
        GetData.Post(U.HOME_SEARCHSTORE, hashMap_store, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if(parse.typeIsJsonObject()){
                    JSONObject object = parse.getJsonObject();
                    searchStoreEntity = JZLoader.load(object,SearchStoreEntity.class);
                    // An empty result adds no header and only shows a toast; the row loop after it
                    // then adds nothing.
                    if(searchStoreEntity.Table.size() > 0) {
                        listview_search.addBeanData(new StoreHeaderBean(mContext,searchStoreEntity.Table.size()));
                    }else{
                        Toast.makeText(SearchEdittextActivity.this, "门店搜索无结果", Toast.LENGTH_SHORT).show();
                    }
                    for(int i = 0 ; i < searchStoreEntity.Table.size() ; i++) {
                        listview_search.addBeanData(new ListviewStoreBean(mContext,searchStoreEntity.Table.get(i)));
                    }
                    listview_search.notifyDataSetChanged();
                    // The stylist search starts only once the store rows are in, which keeps
                    // stores above stylists in the list.
                    initSearchHairData();
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {

            }
        });
    }
    public void initSearchHairData(){
        HashMap<String,Object> hashMap_hair = new HashMap<>();
        // Reads the text field again, so the stylist query uses whatever is typed at the moment
        // the store reply arrives.
        hashMap_hair.put("FendianEmployeeName",et_search.getText().toString());
        hashMap_hair.put("LocationX",Location.getLocationInfo().getLatitude());
        hashMap_hair.put("LocationY",Location.getLocationInfo().getLongitude());
        GetData.Post(U.HOME_SEARCHHAIR, hashMap_hair, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if(parse.typeIsJsonObject()){
                    JSONObject object = parse.getJsonObject();
                    searchHairEntity = JZLoader.load(object,SearchHairEntity.class);
                    if(searchHairEntity.Table.size() > 0) {
                        listview_search.addBeanData(new HairHeaderBaen(mContext,searchHairEntity.Table.size()));
                    }else{
                        Toast.makeText(SearchEdittextActivity.this, "发型师搜索无结果", Toast.LENGTH_SHORT).show();
                    }
                    for(int i = 0 ; i < searchHairEntity.Table.size() ; i++) {
                        listview_search.addBeanData(new ListviewHairBean(mContext,searchHairEntity.Table.get(i)));
                    }
                    listview_search.notifyDataSetChanged();
                    // Checked after both parts have been added, so results from either part alone
                    // are enough to show the result layout. When both parts are empty, this third
                    // toast follows the two per-part toasts.
                    if(listview_search.getCount() > 0){
                        llayout_nosearch.setVisibility(View.GONE);
                        llayout_search.setVisibility(View.VISIBLE);

                    }else{
                        llayout_nosearch.setVisibility(View.VISIBLE);
                        llayout_search.setVisibility(View.GONE);
                        toast("未搜索到相关内容");
                    }
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {
            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_chage:
                // From this button, empty text never reaches the server; it only shows a prompt.
                if(TextUtils.isEmpty(et_search.getText().toString())){
                    Toast.makeText(SearchEdittextActivity.this,"请输入搜索条件",Toast.LENGTH_SHORT).show();
                }else {
                    initSearchStoreData();
                }
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Reacts to the unspecified or search action: the soft keyboard's search key comes with
        // no key event, a hardware Enter searches on its key down only. Returning false leaves the
        // editor's default handling in place.
        if(actionId==EditorInfo.IME_ACTION_UNSPECIFIED||actionId==EditorInfo.IME_ACTION_SEARCH){
            if(keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN){
                initSearchStoreData();
            }
        }
        return false;
    }
}
