/*
 * Detail screen for one customer evaluation. It shows the avatar, name, text, time and optional
 * images passed in the intent's "_map" extra, then loads the replies and lets a signed-in user
 * post one. Loading is a chain: getPeopleRespond clears the list and fetches customer replies, and
 * after they arrive calls getHairRespond, which appends employee replies to the same list.
 * submitRespond posts a new reply and, on a true Success flag, runs the chain again so the list is
 * rebuilt. CommentId from initData is the EvaluationParent key of every request, so initData must
 * run before the first load.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.jump;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.entity.UserCommentsEntity;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.T;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.utility.Util;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.BaseFragmentActivity;
import com.jalvarex.fc.fanchuang.view.customer.RoundNetworkImageView;
import com.jalvarex.fc.fanchuang.view.fragment2.jump.bean.UserCommentsBean;
import com.jalvarex.fc.fanchuang.widget.ImageShow;
import com.jalvarex.fc.fanchuang.widget.fclistview.FCListView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationDetailsActivity extends BaseFragmentActivity implements View.OnClickListener, JumpAction {

    private RoundNetworkImageView detail_image;
    private TextView item_tv_name,item_tv_content,item_tv_time,tv_comment_num,tv_nocomment;
    private Button btn_message;
    private EditText edt_content;
    /**
     * These values are read once from the intent extras in initData; CustomerId is the
     * evaluation's author, not the signed-in user.
     */
    private String  content, time, CustomerId, CommentId, img, name;
    /**
     * Stays null when no image string was passed, which is why setData checks it before use.
     */
    private List<String> eimages;
    private FCListView listview_comment;
    private Context mContext;
    private ImageShow imageshow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white_main);
        // Keeps the keyboard hidden when the screen opens, even though edt_content is on it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_evaluation_details);
        mContext=this;
        // init must run first, because initData uses imageshow, and the list must be set up before
        // getPeopleRespond adds rows to it.
        init();
        initData();
        initListview();
        getPeopleRespond();

    }
    public void init() {
        detail_image = (RoundNetworkImageView) findViewById(R.id.detail_image);
        item_tv_name = (TextView) findViewById(R.id.item_tv_name1);
        item_tv_content = (TextView) findViewById(R.id.item_tv_content1);
        item_tv_time = (TextView) findViewById(R.id.item_tv_time1);
        btn_message = (Button) findViewById(R.id.btn_message);
        edt_content = (EditText) findViewById(R.id.edt_content);
        listview_comment = (FCListView) findViewById(R.id.listview_comment);
        tv_comment_num = (TextView) findViewById(R.id.tv_comment_num);
        tv_nocomment = (TextView) findViewById(R.id.tv_nocomment);
        imageshow = (ImageShow) findViewById(R.id.imageshow);

        btn_message.setOnClickListener(this);
    }
    public void initListview(){
        // The list is told its row bean type before any rows are added.
        listview_comment.createView(UserCommentsBean.class);
        listview_comment.setDividerHeight(5);
    }
    public void initData(){

        HashMap<String,Object> hashMap = (HashMap<String, Object>) getIntent().getSerializableExtra("_map");
        img=(String) hashMap.get("img");
        name = (String) hashMap.get("name");
        content = (String) hashMap.get("content");
        time = (String) hashMap.get("time");
        CustomerId = (String) hashMap.get("CustomerId");
        CommentId = (String) hashMap.get("CommentId");

        // "eimages" is a comma-separated string. For example "a.jpg,b.jpg" gives two images; a
        // missing or empty value hides the viewer. String.split drops trailing empty parts, so
        // "a.jpg," gives one image.
        if (hashMap.get("eimages") != null && !TextUtils.isEmpty(hashMap.get("eimages").toString())) {
            imageshow.setVisibility(View.VISIBLE);
            String[] data = hashMap.get("eimages").toString().split(",");
            eimages = Arrays.asList(data);
        } else {
            imageshow.setVisibility(View.GONE);
        }
        setData();
    }
    public void setData(){

        detail_image.setRealmUrl(T.MYACCOUNTIMG,img,"");
        item_tv_name.setText(name);
        item_tv_content.setText(content);
        item_tv_time.setText(time);
        if(eimages != null && eimages.size() > 0) {
            imageshow.setData(eimages);
        }
    }
    //获取员工对该评价的回复
    public  void getHairRespond(){

        HashMap<String,Object> hashMap =new HashMap<String,Object>();
        // Asks for employee replies by the evaluation ID and the evaluation author's ID from the
        // intent.
        hashMap.put("EvaluationParent", CommentId);
        hashMap.put("CustomerId", CustomerId);
        GetData.Post(U.HOME_GETEMPEVALUATIONBYID, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse responseParse) {
                if(responseParse.typeIsJsonObject()){
                    JSONObject jsonObject = responseParse.getJsonObject();
                    UserCommentsEntity userCommentsEntity = JZLoader.load(jsonObject,UserCommentsEntity.class);
                    for (int i=0;i<userCommentsEntity.Table.size();i++){
                        // Rows are appended without clearing, so this relies on getPeopleRespond
                        // having cleared the list; called on its own it would repeat rows.
                        listview_comment.addBeanData(new UserCommentsBean(mContext,userCommentsEntity.Table.get(i)));
                    }
                    listview_comment.notifyDataSetChanged();
                    // Employee replies show the list even when no customer replied.
                    if(userCommentsEntity.Table.size()>0){
                        tv_nocomment.setVisibility(View.GONE);
                        listview_comment.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, new GetData.Failure() {
            // A failure is silent, and the customer replies already shown stay as they are.
            @Override
            public void failure(VolleyError volleyError) {

            }
        });
    }
    //获取该评价的回复
    public  void getPeopleRespond(){
        // Clearing before the request is what stops a reload after posting from duplicating rows.
        // If the request fails, the list stays empty.
        listview_comment.clearBeanData();
        HashMap<String,Object> hashMap =new HashMap<String,Object>();
        hashMap.put("EvaluationParent", CommentId);

        GetData.Post(U.HOME_GETEVALUATIONBYID, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse responseParse) {
                if(responseParse.typeIsJsonObject()){
                    JSONObject jsonObject = responseParse.getJsonObject();
                    UserCommentsEntity userCommentsEntity = JZLoader.load(jsonObject,UserCommentsEntity.class);
                    // The count below covers only this reply set; getHairRespond shows the list
                    // again when employee replies follow an empty set.
                    tv_comment_num.setText("评论("+userCommentsEntity.Table.size()+")");
                        for (int i=0;i<userCommentsEntity.Table.size();i++){
                            listview_comment.addBeanData(new UserCommentsBean(mContext,userCommentsEntity.Table.get(i)));
                        }
                    listview_comment.notifyDataSetChanged();
                    if(userCommentsEntity.Table.size()==0){
                        tv_nocomment.setVisibility(View.VISIBLE);
                        listview_comment.setVisibility(View.GONE);
                    }else{
                        tv_nocomment.setVisibility(View.GONE);
                        listview_comment.setVisibility(View.VISIBLE);
                    }
                    // The employee request starts only after a JSON-object reply, so employee
                    // replies always follow the customer replies in the list. If customer replies
                    // fail, no employee replies load.
                    getHairRespond();
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {

            }
        });
    }
    //提交评论
    public  void submitRespond(){

        HashMap<String,Object> hashMap =new HashMap<>();
        hashMap.put("Content",edt_content.getText().toString());
        hashMap.put("EvaluationParent", CommentId);
        // The new reply is posted under the signed-in user, unlike the CustomerId field used for
        // reading.
        hashMap.put("CustomerId", G.getUserID());
        GetData.Post(U.HOME_SUBMITEVALUATIONSD, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse responseParse) {
                if(responseParse.typeIsJsonObject()){
                    try {
                        JSONObject jsonObject = responseParse.getJsonObject();
                        // A false flag does nothing and keeps the typed text. A missing or
                        // non-boolean flag throws JSONException, which is caught, so no toast
                        // appears and the list is not reloaded.
                        if(jsonObject.getBoolean("Success")){
                            Toast.makeText(EvaluationDetailsActivity.this, "评论成功", Toast.LENGTH_SHORT).show();//提示信息
                            Util.hideKeyboard(EvaluationDetailsActivity.this);
                            edt_content.setText("");
                            // Reloads the whole chain so the new reply appears in the rebuilt
                            // list.
                            getPeopleRespond();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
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
            case R.id.btn_message://提交评论

                // The login check comes first, so a user who is not signed in goes to login even
                // with text typed. The text is kept.
                if (TextUtils.isEmpty(G.getUserID())) {
                    JumpActivity.jump(this, "android.intent.action.LOGINACTIVITY");
                } else if (TextUtils.isEmpty(edt_content.getText().toString())) {
                    Toast.makeText(mContext, "请输入评价内容", Toast.LENGTH_SHORT).show();
                } else {
                    submitRespond();
                }
                break;
        }
    }
}
