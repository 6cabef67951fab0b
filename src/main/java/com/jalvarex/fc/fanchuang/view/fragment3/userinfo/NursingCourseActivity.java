/*
 * Fetches the signed-in customer's nursing records and lists them, or shows an empty-state layout
 * when there are none. onCreate binds the views and posts the request right away. When the reply
 * is a JSON object, it is mapped onto MineNursingEntity, whose Table list feeds both the list
 * adapter and the item clicks. Tapping a row opens the order-details screen with that row's
 * cfdOpeid. The class's own click handler is registered as a listener type but handles no view
 * ids.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.entity.MineNursingEntity;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.BaseActivity;
import com.jalvarex.fc.fanchuang.view.customer.ActivityHeader;
import com.jalvarex.fc.fanchuang.view.fragment3.adapter.ItemNursingLayoutAdapter;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * @功能叙述 护理历程页面
 */
public class NursingCourseActivity extends BaseActivity implements View.OnClickListener{


    private ActivityHeader nursing_header;

    private LinearLayout llayout_data,llayout_nodata;

    private ListView listview_nursing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white_main);
        setContentView(R.layout.activity_nursing_course);

        init();
        getNursingData();
    }

    public void init(){

        nursing_header = (ActivityHeader) findViewById(R.id.nursing_header);
        llayout_nodata = (LinearLayout) findViewById(R.id.llayout_nodata);
        llayout_data = (LinearLayout) findViewById(R.id.llayout_data);
        listview_nursing = (ListView) findViewById(R.id.listview_nursing);



    }
    /**
     * 加载护理历程数据
     */
    public void getNursingData(){

        HashMap<String,Object> hashMap_nursing = new HashMap<>();

        // The customer id is read when the request is built, so it belongs to whoever is logged in
        // when the screen opens.
        hashMap_nursing.put("CustomerId", G.getUserID());
        hashMap_nursing.put("EmployeesCount","0");

        GetData.Post(U.HOME_NURSINGCOURSE, hashMap_nursing, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse responseParse) {
                // Replies that are not a JSON object are ignored, which leaves both layouts at the
                // visibility set in the layout file.
                if(responseParse.typeIsJsonObject()){

                    JSONObject json = responseParse.getJsonObject();

                    // Declared final so the item-click listener below can read this same entity
                    // later, when a row is tapped.
                    final MineNursingEntity mine_nursing = JZLoader.load(json, MineNursingEntity.class);

                    // Exactly one of the data and no-data layouts is made visible, chosen by
                    // whether Table has any rows.
                    if(mine_nursing.Table.size()>0){

                        llayout_data.setVisibility(View.VISIBLE);
                        llayout_nodata.setVisibility(View.GONE);

                        listview_nursing.setAdapter(new ItemNursingLayoutAdapter(NursingCourseActivity.this,mine_nursing));



                        listview_nursing.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                HashMap<String,Object> hashMap = new HashMap<String, Object>();
                                // i is the tapped row position and is used directly as an index
                                // into Table.
                                hashMap.put("cfdOpeid",mine_nursing.Table.get(i).cfdOpeid);
                                // The marker key is sent next to cfdOpeid, and its value is the
                                // key name itself.
                                hashMap.put("nursingTag","nursingTag");
                                JumpActivity.jump(NursingCourseActivity.this,"android.intent.action.ORDERDETAILSTWOACTIVITY",hashMap);
                            }
                        });

                    }else{

                        llayout_data.setVisibility(View.GONE);
                        llayout_nodata.setVisibility(View.VISIBLE);

                    }
                }
            }
        }, new GetData.Failure() {
            // Network failures are ignored, so neither layout changes and no message is shown.
            @Override
            public void failure(VolleyError volleyError) {

            }
        });

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }
    }
}
