/*
 * Shows a swipeable set of hairstylist work items passed in by the caller, and lets the user
 * favourite the stylist on the page in view. The intent's "_map" extra supplies the whole list and
 * a start index. Every list entry is inflated into one page up front, and the pager opens at that
 * index. The field id follows the page in view: it is set at start and on each page change, and
 * each time the favourite state for it is fetched from the server. isCollect holds that state and
 * decides whether a tap on the header's favourite icon adds or removes, while the stylist, booking
 * and favourite actions first send users without a user ID to login.
 */
package com.jalvarex.fc.fanchuang.view.fragment1.jumpactivity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.entity.FirstpageWorksEntity;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.NetImageAction;
import com.jalvarex.fc.fanchuang.network.NetImagePR;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.util.DataUtil;
import com.jalvarex.fc.fanchuang.util.FCLog;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.BaseFragmentActivity;
import com.jalvarex.fc.fanchuang.view.customer.ActivityHeader;
import com.jalvarex.fc.fanchuang.view.customer.RoundNetworkImageView;
import com.jalvarex.fc.fanchuang.view.fragment1.jumpactivity.adapter.WorksDetailsAdapter;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity.IsCollectEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HairWorksDetailsActivity extends BaseFragmentActivity implements View.OnClickListener,JumpAction,ActivityHeader.OnCollectClickListener{
    private Button btn_look_stylist,btn_TA;
    private ViewPager viewpage_work_details;
    private Context mContext;
    private FirstpageWorksEntity data;
    /**
     * Index of the starting page; -1 means none, and setViewpageData only moves the pager for
     * values of 0 and up.
     */
    private int positon = -1;
    /**
     * ifdId of the entry on the page in view. It is sent as FendianEmpId by both the status
     * request and the add/remove request, and is replaced on every page change.
     */
    private String id;
    /**
     * Sent unchanged as Type with the status query and with both add and remove requests.
     */
    private String TYPE = "3";
    /**
     * Whether the current id is favourited, as last reported by the server. It starts as true and
     * decides which URL collectclick calls.
     */
    private boolean isCollect = true;
    private ActivityHeader hair_works__header;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white_main);
        setContentView(R.layout.activity_hair_works_details);
        mContext = this;
        init();
        intData();
        // Runs after intData because the pages and the start index both come from data and
        // positon.
        setViewpageData();
    }
    public void init(){
        btn_look_stylist = (Button) findViewById(R.id.btn_look_stylist);
        btn_TA = (Button) findViewById(R.id.btn_TA);
        viewpage_work_details = (ViewPager) findViewById(R.id.viewpage_work_details);
        hair_works__header = (ActivityHeader) findViewById(R.id.hair_works__header);
        btn_look_stylist.setOnClickListener(this);
        hair_works__header.setOnCollectClickListener(this);
        viewpage_work_details.addOnPageChangeListener(listener);
        btn_TA.setOnClickListener(this);
    }
    public void intData(){
        // Expects a HashMap holding "data" (the full works list) and "position" (an Integer index
        // into data.Table). A missing extra or missing key fails here with an exception.
        HashMap<String,Object> hm = (HashMap<String, Object>) getIntent().getSerializableExtra("_map");
        data = (FirstpageWorksEntity) hm.get("data");
        positon = (int) hm.get("position");
        // The start index also seeds id, so the first status request matches the page the pager
        // will open on.
        id = data.Table.get(positon).ifdId;
        isCollectHair();
    }
    /**
     * Asks the server whether the user has favourited the current id; a non-empty Table in the
     * reply means yes. The icon and isCollect change only on a JSON object reply, and a network
     * failure is just logged, so both keep their previous values.
     */
    public void isCollectHair(){
        HashMap<String,Object> hashMap = new HashMap<String, Object>();
        hashMap.put("CustomerId", G.getUserID());
        hashMap.put("FendianEmpId",id);
        hashMap.put("Type",TYPE);
        GetData.Post(U.HOME_ISCOLLECT, hashMap, new GetData.Succeed() {

            @Override
            public void succeed(ResponseParse parse) {
                if(parse.typeIsJsonObject()){
                    JSONObject object = parse.getJsonObject();
                    IsCollectEntity isCollectEntity = JZLoader.load(object, IsCollectEntity.class);
                    if(isCollectEntity.Table.size()>0){
                        hair_works__header.setCollectIcon(R.mipmap.collectalready);
                        isCollect = true;
                    }else{
                        hair_works__header.setCollectIcon(R.mipmap.collect);
                        isCollect = false;
                    }
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {
                FCLog.e("volleyError1",volleyError.toString());
            }
        });
    }
    /**
     * Builds one page per entry of data.Table in list order, so page index i always matches
     * data.Table index i. Every page is inflated here at once, not on demand.
     */
    public List<View> loadData(){
        List<View> list = new ArrayList<>();
        View viewpage;
        String str;
        String stringTime;
        for (int i = 0;i < data.Table.size(); i++){
            viewpage = LayoutInflater.from(mContext).inflate(R.layout.item_works_details_viewpager,null);
            RoundNetworkImageView nivImage = (RoundNetworkImageView) viewpage.findViewById(R.id.niv_image);
            TextView tvUploadDate = (TextView) viewpage.findViewById(R.id.tv_upload_date);
            RoundNetworkImageView itemRivImage = (RoundNetworkImageView) viewpage.findViewById(R.id.item_riv_image);
            TextView tvDetailName = (TextView) viewpage.findViewById(R.id.tv_detail_name);
            TextView tvDetailJob = (TextView) viewpage.findViewById(R.id.tv_detail_job);
            TextView tvDetailStorename = (TextView) viewpage.findViewById(R.id.tv_detail_storename);
            TextView tvMoreDetails = (TextView) viewpage.findViewById(R.id.tv_more_details);
            nivImage.setRealmUrl(NetImagePR.OM7XKK4V, data.Table.get(i).cfdWriting,NetImageAction.HomeHairstylist,"350");
            // Parses the create date to a timestamp, formats it back, then keeps only the text
            // before the first space, the date part. A formatted string without a space would make
            // indexOf return -1 and substring throw.
            str = DataUtil.stampToDate(DataUtil.date2TimeStamp(data.Table.get(i).dfdCreateDate));
            stringTime = str.substring(0,str.indexOf(" "));
            tvUploadDate.setText("上传于"+stringTime);
            itemRivImage.setRealmUrl(NetImagePR.OM7XKJW2F,data.Table.get(i).cfdPhoto,NetImageAction.HomeHairstylist);
            tvDetailName.setText(data.Table.get(i).cfdEmployeeName);
            tvDetailJob.setText(data.Table.get(i).cfdLevel);
            tvDetailStorename.setText(data.Table.get(i).cfdFendianName);
            // The loop index is not effectively final and cannot be captured here. The handler
            // therefore looks up the stylist by the pager's current item, which is the page whose
            // link was tapped.
            tvMoreDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //更多案例
        HashMap<String,Object> hashMap = new HashMap<String,Object>();
        hashMap.put("hairId",data.Table.get(viewpage_work_details.getCurrentItem()).cfdEmployeeId);
        JumpActivity.jump(HairWorksDetailsActivity.this,"android.intent.action.SAMPLEREELSACTIVITY",hashMap);
                }
            });
            list.add(viewpage);
        }
        return list;
    }
    public void setViewpageData(){
        WorksDetailsAdapter worksDetailsAdapter = new WorksDetailsAdapter(this,loadData());
        viewpage_work_details.setAdapter(worksDetailsAdapter);
        // When positon is above the pager's initial item 0, this change can fire onPageSelected,
        // which sets id to the same entry and repeats the status request.
        if(positon >=0){
            viewpage_work_details.setCurrentItem(positon);
        }

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_look_stylist:
                // A user ID that is empty, or is the literal text "null", counts as logged out.
                if(TextUtils.equals(G.getUserID(),"null") || TextUtils.isEmpty(G.getUserID())){
                    toast("您还没有登录，请先登录");
                    JumpActivity.jump(this,"android.intent.action.LOGINACTIVITY");
                }else{
                    //查看发型师
                    HashMap<String,Object> hashMap = new HashMap<>();
                    // Both extras come from the entry behind the page currently in view.
                    hashMap.put("hairstylist_id",data.Table.get(viewpage_work_details.getCurrentItem()).cfdEmployeeId);
                    hashMap.put("hairstylist_name",data.Table.get(viewpage_work_details.getCurrentItem()).cfdEmployeeName);
                    JumpActivity.jump(this,"android.intent.action.USEREVALUATIONACTIVITY",hashMap);
                }
                break;
            case R.id.btn_TA:
                if(TextUtils.equals(G.getUserID(),"null") || TextUtils.isEmpty(G.getUserID())){
                    toast("您还没有登录，请先登录");
                    JumpActivity.jump(this,"android.intent.action.LOGINACTIVITY");
                }else{
                    //TA
                    FirstpageWorksEntity.Table table = data.Table.get(viewpage_work_details.getCurrentItem());
                    HashMap<String,Object> hashmap = new HashMap();
                    // An empty photo falls back to an empty string and an empty name to a fixed
                    // anonymous-user label before they are passed on.
                    hashmap.put("headImg",TextUtils.isEmpty(table.cfdPhoto) ? "" : table.cfdPhoto);
                    hashmap.put("name",TextUtils.isEmpty(table.cfdEmployeeName) ? "匿名用户" : table.cfdEmployeeName);
                    hashmap.put("store_name",table.cfdFendianName);
                    hashmap.put("hair_id",table.cfdEmployeeId);
                    hashmap.put("store_id",table.ifdFendianId);
                    JumpActivity.jump(this,"android.intent.action.ORDERHAIRACTIVITY",hashmap);
                }
                break;
        }

    }
    @Override
    public void collectclick() {
        if(TextUtils.equals(G.getUserID(),"null") || TextUtils.isEmpty(G.getUserID())){
            toast("您还没有登录，请先登录");
            JumpActivity.jump(this,"android.intent.action.LOGINACTIVITY");
        }else{
            //网络请求
            String url;
            // isCollect picks the direction: true removes the favourite, false adds it.
            if(isCollect){
                url = U.HOME_CANNCLCOLLECTFENEMP;
            }else{
                url = U.HOME_COLLECTFENEMP;
            }
            HashMap<String,Object> hashMap = new HashMap<String,Object>();
            hashMap.put("CustomerId", G.getUserID());
            hashMap.put("FendianEmpId",id);
            hashMap.put("Type",TYPE);
            // Snapshot of id at send time, compared in the reply against the id of the page shown
            // by then.
            final String collectId = id;
            GetData.Post(url, hashMap, new GetData.Succeed() {
                @Override
                public void succeed(ResponseParse parse) {
                    // The reply follows the URL that was called, and changes the icon only while
                    // the page it was sent for is still the one shown.
                    if(parse.typeIsJsonObject() && TextUtils.equals(collectId, id)){
                        JSONObject object = parse.getJsonObject();
                        try {
                            // The URL tells which request this reply answers. The icon and flag
                            // change only when the server's "Success" is true. A reply without
                            // that key throws JSONException, which is caught below and leaves both
                            // unchanged.
                            if(TextUtils.equals(url, U.HOME_CANNCLCOLLECTFENEMP)){
                                if(object.getBoolean("Success")){
                                    hair_works__header.setCollectIcon(R.mipmap.collect);
                                    isCollect = false;
                                }
                            }else{
                                if(object.getBoolean("Success")){
                                    hair_works__header.setCollectIcon(R.mipmap.collectalready);
                                    isCollect = true;
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, new GetData.Failure() {
                @Override
                public void failure(VolleyError volleyError) {
                    FCLog.e("volleyError2",volleyError.toString());
                }
            });
        }
    }
    /**
     * Created by a field initializer, so it already exists when init registers it on the pager.
     */
    ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // 页面改变时执行
            id = data.Table.get(position).ifdId;
            isCollectHair();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
