/*
 * Lets a customer edit an existing evaluation: it loads the evaluation, fills the text, score
 * categories and image grid, and posts the edited version back. onCreate runs init, getEId and
 * queryEvaluateData in that order, because the query sends eId and its callback writes into the
 * views that init finds. The grid holds one add-image button bean plus the image beans; the picker
 * and the loaded images both go through addBeanDataFirst. submitData needs the evaluateEntity row
 * the query stores, and it reads the scores back from hairGrade under the same four category names
 * the query gave it.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.image.rxpicker.RxPicker;
import com.image.rxpicker.bean.ImageItem;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.T;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.interfaces.GlideImageLoader;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.util.BitmapUtil;
import com.jalvarex.fc.fanchuang.util.ImageUtil;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.BaseActivity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.bean.SelectButtonBean;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.bean.SelectImageBean;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.customview.HairGradeView;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.HairGradeEnity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.UpdateEvaluateEntity;
import com.jalvarex.fc.fanchuang.widget.fclistview.FCGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Describe: 修改评价
 */

public class UpdateEvaluateActivity extends BaseActivity implements View.OnClickListener,SelectButtonBean.OnAddImageClickLisenter{

    private EditText edt_evalution;
    private HairGradeView hairGrade;
    private FCGridView gvImage;
    private Button btn_submit;

    /**
     * The add-image button item; it stays in the grid, so the grid's data size is always one more
     * than the number of images.
     */
    private SelectButtonBean bean;
    private String eId,orderId;
    /**
     * Set only by queryEvaluateData's success callback; submitData reads its first row and returns
     * early while it is null or empty.
     */
    private UpdateEvaluateEntity evaluateEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white_main);
        setContentView(R.layout.activity_update_evaluate);

        init();
        getEId();
        queryEvaluateData();
    }


    public void init(){
        edt_evalution = (EditText) findViewById(R.id.edt_evalution);
        hairGrade = (HairGradeView) findViewById(R.id.hairGrade);
        gvImage = (FCGridView) findViewById(R.id.gvImage);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);

        RxPicker.init(new GlideImageLoader());
        // Registers the two item types the grid can show, before any bean of either type is added.
        gvImage.createView(SelectImageBean.class, SelectButtonBean.class);

        bean = new SelectButtonBean(this);
        bean.setOnAddImageClickLisenter(this);
        gvImage.addBeanData(bean);
        gvImage.notifyDataSetChanged();
    }

    public void getEId(){
        // Expects the "_map" extra to be a HashMap with String values under "eId" and "orderId";
        // eId selects the evaluation to load and orderId is sent back with the edit.
        HashMap<String,Object> hashMap = (HashMap<String, Object>) getIntent().getSerializableExtra("_map");
        eId = (String) hashMap.get("eId");
        orderId = (String) hashMap.get("orderId");
    }

    /**
    * @Describe:查询评价
    */
    public void queryEvaluateData(){
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("EvaluationId",eId);
        GetData.Post(U.HOME_SEARCHEVALUATEBYID, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()){
                    JSONObject jsonObject = parse.getJsonObject();

                    // Only the first row of Table is used; an empty Table leaves every view as
                    // init set it.
                    evaluateEntity = JZLoader.load(jsonObject,UpdateEvaluateEntity.class);
                    if (evaluateEntity.Table.size() > 0){
                        edt_evalution.setText(evaluateEntity.Table.get(0).eContent);
                        // A category is shown only when its stored score is non-empty, in the
                        // order 洗剪吹, 染发, 护理, 烫发; if the first row has haircut and perm scores,
                        // hairGrade gets ["洗剪吹", "烫发"]. With no score at all, the view is hidden.
                        List<String> array = new ArrayList<>();
                        if (!TextUtils.isEmpty(evaluateEntity.Table.get(0).cfdScoreHaircut)) array.add("洗剪吹");
                        if (!TextUtils.isEmpty(evaluateEntity.Table.get(0).cfdScoreHairDye)) array.add("染发");
                        if (!TextUtils.isEmpty(evaluateEntity.Table.get(0).cfdScoreHairNursing)) array.add("护理");
                        if (!TextUtils.isEmpty(evaluateEntity.Table.get(0).cfdScoreHairPerm)) array.add("烫发");
                        if (array.size() > 0){
                            hairGrade.setVisibility(View.VISIBLE);
                            hairGrade.setData(array);
                        }else {
                            hairGrade.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(evaluateEntity.Table.get(0).eImages)){
                            try {
                                // loadImageSync blocks while it fetches, so the images load off
                                // the UI thread; each is added to the grid on the UI thread, and
                                // the grid is refreshed there after all of them are added.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // eImages is a comma-separated list of image names; each
                                        // one is fetched from T.UPDATEIMAGE plus the name, so
                                        // "a.jpg,b.jpg" gives two fetches and two grid items.
                                        String[] images = evaluateEntity.Table.get(0).eImages.split(",");

                                        for (int i = 0 ; i < images.length ; i++){
                                            final Bitmap bitmap = ImageLoader.getInstance().loadImageSync(T.UPDATEIMAGE + images[i]);
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    gvImage.addBeanDataFirst(new SelectImageBean(UpdateEvaluateActivity.this,bitmap));
                                                }
                                            });
                                        }

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                gvImage.notifyDataSetChanged();
                                            }
                                        });
                                    }
                                }).start();
                            }catch (Exception e){

                            }
                        }
                    }
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError error) {

            }
        });
    }

    /**
    * @Describe:提交修改后的评价
     */
    public void submitData(){
        // The evaluation's row from queryEvaluateData gives the stylist; until it has loaded,
        // nothing can be sent.
        if (evaluateEntity == null || evaluateEntity.Table.size() == 0) {
            toast("修改评价失败");
            return;
        }
        HashMap<String,Object> hashMap = new HashMap<>();
        // The stylist id comes from the loaded evaluation and the customer id from the signed-in
        // user, so only the text, scores and images change.
        hashMap.put("EmployeeId",evaluateEntity.Table.get(0).cfdEmployeeId);
        hashMap.put("Content",edt_evalution.getText().toString());
        hashMap.put("CustomerId",G.getUserID());
        // Each score goes under a key chosen by the category name, and only categories hairGrade
        // returns are sent; a name outside the four is skipped.
        for (HairGradeEnity h:hairGrade.getData()){
            if (h.getName().equals("烫发")) hashMap.put("scoreHairPerm",h.getValue());
            else if (h.getName().equals("洗剪吹")) hashMap.put("scoreHaircut",h.getValue());
            else if (h.getName().equals("护理")) hashMap.put("scoreHairNursing",h.getValue());
            else if (h.getName().equals("染发")) hashMap.put("scoreHairDye",h.getValue());
        }

        // Every image bean, loaded or newly picked, is encoded to Base64 and joined with commas;
        // the button bean is skipped by the instanceof test, so two images give "x,y".
        StringBuffer imageString = new StringBuffer();
        for (int i = 0 ; i < gvImage.getDataSize() ; i++){
            if (gvImage.getBeanData(i) instanceof SelectImageBean){
                SelectImageBean s = (SelectImageBean) gvImage.getBeanData(i);
                if (imageString.length() > 0) imageString.append(",");
                imageString.append(ImageUtil.bitmapToBase64(s.getBitmap()));
            }
        }
        hashMap.put("imgSrc",imageString.toString());
        hashMap.put("orderId",orderId);

        GetData.Post(U.HOME_SUBMITEVALUTION, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()){
                    try {
                        JSONObject jsonObject = parse.getJsonObject();
                        boolean success = jsonObject.getBoolean("Success");
                        if (success){
                            UpdateEvaluateActivity.this.toast("修改评价成功");

                            // After a success the button is relabelled and made unclickable, so
                            // the same edit cannot be posted again before the jump to the order
                            // list, opened at position 0.
                            btn_submit.setText("正在提交中");
                            btn_submit.setClickable(false);
                            HashMap<String,Object> orderListParams = new HashMap<>();
                            orderListParams.put("position",0);
                            JumpActivity.jump(UpdateEvaluateActivity.this,"android.intent.action.MYORDERACTIVITY",orderListParams,true);
                        }else
                            UpdateEvaluateActivity.this.toast("修改评价失败");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError error) {

            }
        });
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_submit:
                // The limit is on the String length: 14 characters shows the toast, 15 submits.
                if (edt_evalution.getText().toString().length() < 15) toast("内容不能少于15字");
                else submitData();
                break;
        }
    }

    @Override
    public void addImageClick() {
        RxPicker
                .of()
                .single(false)    //是否单选
                .camera(true)    //是否有相机
                .limit(1,6)    //图片数量限制
                .start(this)
                .subscribe(new Consumer<List<ImageItem>>() {
                    @Override
                    public void accept(@NonNull List<ImageItem> imageItems) throws Exception {

                        // With 5 images the grid size is 6, so one more is added (size 7) and each
                        // later one is refused with a toast; at most 6 images fit beside the
                        // button.
                        for (int i = 0 ; i < imageItems.size() ; i++){
                            Bitmap bitmap = BitmapUtil.getBitmapFromPath(imageItems.get(i).getPath());
                            if (gvImage.getDataSize() < 7) gvImage.addBeanDataFirst(new SelectImageBean(UpdateEvaluateActivity.this,bitmap));
                            else {
                                toast("最多只能添加6张哦");
                            }
                        }

                        // One refresh after the loop covers every item added in it.
                        gvImage.notifyDataSetChanged();
                    }
                });
    }
}
