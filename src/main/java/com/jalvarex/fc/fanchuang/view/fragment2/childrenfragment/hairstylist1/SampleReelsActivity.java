/*
 * Shows a stylist's portfolio images in a two-column staggered grid and opens a full-screen
 * preview when one is tapped. onCreate binds the list, reads the stylist id from the intent, then
 * posts it as EmployeeId. The success callback sets up the layout, the adapter and the data list
 * of image names. The item click listener reads data, so clicks can only happen once a response
 * has filled it.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.NetImageAction;
import com.jalvarex.fc.fanchuang.network.NetImagePR;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.BaseFragmentActivity;
import com.jalvarex.fc.fanchuang.view.fragment2.adapter.SampleReelsAdapter;
import com.jalvarex.fc.fanchuang.view.fragment2.bean.PersonWorkEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 类标题：发型师作品
 */
public class SampleReelsActivity extends BaseFragmentActivity implements JumpAction {
    private RecyclerView reels_recyclerview;
    private String hair_id;
    /**
     * Image names in Table row order, rebuilt on each successful response and handed whole to the
     * preview screen.
     */
    private List<String> data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white_main);
        setContentView(R.layout.activity_sample_reels);
        init();
        getHairId();
        getReelsData();
    }
    public void init(){
        reels_recyclerview = (RecyclerView) findViewById(R.id.reels_recyclerview);

    }
    public void getHairId(){
        Intent intent = getIntent();
        // Requires the "_map" extra as a HashMap with the stylist id stored as a String under
        // "hairId".
        HashMap<String,Object> map= (HashMap<String, Object>) intent.getSerializableExtra("_map");
        hair_id= (String) map.get("hairId");
    }
    public void getReelsData(){
        HashMap<String,Object> params = new HashMap<>();
        params.put("EmployeeId",hair_id);
        GetData.Post(U.HOME_GETWRITINGBYID,params, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse response) {
                if (response.typeIsJsonObject()) {
                    JSONObject jsonObject = response.getJsonObject();
                    PersonWorkEntity entity = JZLoader.load(jsonObject,PersonWorkEntity.class);
                    // The layout manager and adapter are attached only inside this callback, so
                    // until a response arrives, or after a failure, the grid shows nothing.
                    reels_recyclerview.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
                    reels_recyclerview.setItemAnimator(new DefaultItemAnimator());
                    SampleReelsAdapter adapter = new SampleReelsAdapter(entity, SampleReelsActivity.this);
                    data = new ArrayList<String>();
                    // Element i holds row i's cfdWriting, so a click position indexes directly
                    // into this list.
                    for (int i = 0; i < entity.Table.size(); i++) {
                        data.add(entity.Table.get(i).cfdWriting);
                    }
                    adapter.setOnItenClickListener(new SampleReelsAdapter.OnItenClickListener() {

                        @Override
                        public void onItenClick(View view, int postion) {
                            HashMap<String,Object> imageMap= new HashMap<>();
                            imageMap.put("image",data);
                            imageMap.put("position",postion);
                            imageMap.put("prefix", NetImagePR.OM7XKK4V);
                            imageMap.put("suffix", NetImageAction.HomeHairstylist);
                            JumpActivity.jump(SampleReelsActivity.this,"android.intent.action.IMAGEPREVIEWACTIVITY",imageMap);
                        }
                    });
                    reels_recyclerview.setAdapter(adapter);

                }
            }
        }, new GetData.Failure() {
            // Empty handler: a network error leaves the grid empty with no message.
            @Override
            public void failure(VolleyError error) {

            }
        });
    }
}
