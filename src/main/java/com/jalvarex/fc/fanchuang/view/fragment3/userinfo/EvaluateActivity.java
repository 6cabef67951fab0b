/*
 * Evaluates an order. It loads the order's rating items and shows them in a HairGradeView, and
 * lets the user write text and attach up to six images in a grid whose last cell is an add button.
 * The intent's "_map" extra gives cfdOpeid, which is sent as the order id, and cfdEmployeeId. On
 * submit the text must be at least 15 characters long. The scores, the Base64 images and both ids
 * are then posted, and a response with Success true jumps to the evaluate-success screen with the
 * employee and order ids.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.image.rxpicker.RxPicker;
import com.image.rxpicker.bean.ImageItem;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.G;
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
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.HairGradeEntity;
import com.jalvarex.fc.fanchuang.widget.fclistview.FCGridView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 评价界面
*
* */


public class EvaluateActivity extends BaseActivity implements View.OnClickListener, SelectButtonBean.OnAddImageClickLisenter {


    private EditText edt_evalution;
    private Button btn_submit;
    private HairGradeView hairGrade;
    private String cfdOpeid;
    private String cfdEmployeeId;
    private FCGridView gvImage;
    private SelectButtonBean bean;

    private HairGradeEntity hairGradeEntity;

    private static final int REQUEST_CODE_GALLERY = 100;
    private static final int REQUEST_CODE_PREVIEW = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white_main);
        setContentView(R.layout.activity_evaluate);
        init();
        getIntentData();
        hairGradeData();

    }

    public void init(){
        edt_evalution = (EditText) findViewById(R.id.edt_evalution);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        gvImage = (FCGridView) findViewById(R.id.gvImage);
        hairGrade = (HairGradeView) findViewById(R.id.hairGrade);
        // RxPicker receives its Glide image loader here, before addImageClick can open the picker.
        RxPicker.init(new GlideImageLoader());
        // The grid holds two cell types: SelectImageBean for picked images and SelectButtonBean
        // for the add button. The add button is added here as the only cell.
        gvImage.createView(SelectImageBean.class,SelectButtonBean.class);
        bean = new SelectButtonBean(this);
        bean.setOnAddImageClickLisenter(this);
        gvImage.addBeanData(bean);
        gvImage.notifyDataSetChanged();
        btn_submit.setOnClickListener(this);
    }
    public void getIntentData() {
        HashMap<String,Object> map = (HashMap<String, Object>) getIntent().getSerializableExtra("_map");
        // Both ids are read as Strings from the caller's serializable HashMap.
        cfdOpeid = (String) map.get("cfdOpeid");
        cfdEmployeeId = (String) map.get("cfdEmployeeId");
    }

    //评价类型
    public void hairGradeData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", cfdOpeid);

        GetData.Post(U.HOME_EVALUTIONITEM, map, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                /**
                 * 评价项目
                 * */
                if (parse.typeIsJsonObject()){
                    JSONObject jsonObject = parse.getJsonObject();
                    hairGradeEntity = JZLoader.load(jsonObject,HairGradeEntity.class);

                    // With no rating items the grade view is hidden. Otherwise it receives the
                    // item names in Table order.
                    if(hairGradeEntity.Table.size()>0){
                        hairGrade.setVisibility(View.VISIBLE);
                        List<String> list = new ArrayList<>();
                        for (int i = 0;i < hairGradeEntity.Table.size(); i++){
                            list.add(hairGradeEntity.Table.get(i).cfdReserveItemName);
                        }

                        hairGrade.setData(list);
                    }else {
                        hairGrade.setVisibility(View.GONE);
                    }

                }
            }

        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError error) {

            }
        });
    }

    public void submitData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("EmployeeId", cfdEmployeeId);
        map.put("Content", edt_evalution.getText().toString());
        map.put("CustomerId",G.getUserID());
        // Scores are mapped by item name to fixed request keys: 烫发 to scoreHairPerm, 洗剪吹 to
        // scoreHaircut, 护理 to scoreHairNursing and 染发 to scoreHairDye. Items with any other name
        // are not sent.
        for (HairGradeEnity data : hairGrade.getData()){
            if (data.getName().equals("烫发")){
                map.put("scoreHairPerm",data.getValue());
            }else if (data.getName().equals("洗剪吹")){
                map.put("scoreHaircut",data.getValue());
            }else if (data.getName().equals("护理")){
                map.put("scoreHairNursing",data.getValue());
            }else if (data.getName().equals("染发")){
                map.put("scoreHairDye",data.getValue());
            }
        }

        // Only SelectImageBean entries are encoded, so the add button is skipped. Each image is
        // Base64-encoded and preceded by a comma unless it is the first.
        StringBuffer imageString = new StringBuffer();
        for (int i = 0; i< gvImage.getDataSize(); i++){
            if (gvImage.getBeanData(i) instanceof SelectImageBean){
                SelectImageBean bitmapBean = (SelectImageBean) gvImage.getBeanData(i);
                if (imageString.length()>0){
                    imageString.append(",");
                }
                imageString.append(ImageUtil.bitmapToBase64(bitmapBean.getBitmap()));

            }
        }
        map.put("imgSrc",imageString.toString());
        // orderId is sent alongside imgSrc. An evaluation with no images sends imgSrc as an empty
        // string.
        map.put("orderId",cfdOpeid);

        GetData.Post(U.HOME_SUBMITEVALUTION, map, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                /**
                 * 评价返回信息
                 * */
                if (parse.typeIsJsonObject()){
                    try {
                        JSONObject result = parse.getJsonObject();
                        // Success true shows a toast and opens the success screen with hairId and
                        // orderId. False only shows a toast and leaves the form as it is.
                        if (result.getBoolean("Success")){
                            toast("评价成功");
                            HashMap<String,Object> map = new HashMap<>();
                            map.put("hairId",cfdEmployeeId);
                            map.put("orderId",cfdOpeid);
                            JumpActivity.jump(EvaluateActivity.this, "android.intent.action.EVALUATESUCCESSACTIVITY",map,true);
                        }else {
                            toast("评价失败");
                        }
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
        switch (v.getId()) {
            case R.id.btn_submit:
                // length counts the raw characters of the text, spaces included, so 14 characters
                // are rejected and 15 pass.
                if(edt_evalution.getText().toString().length()<15){
                    toast("内容不能少于15字");
                    return;
                }
                submitData();
                break;
        }
    }

    /*
    图片选择
    * */
    @Override
    public void addImageClick() {
        // Each pick allows one to six images and offers the camera. The grid cap below also
        // applies across repeated picks.
        RxPicker.of()
                .single(false)
                .camera(true)
                .limit(1, 6)
                .start(this)
                .subscribe(new Consumer<List<ImageItem>>() {
                    @Override
                    public void accept(@NonNull List<ImageItem> imageItems) throws Exception {
                        for (int i = 0; i < imageItems.size(); i++) {
                            Bitmap bitmap = BitmapUtil.getBitmapFromPath(imageItems.get(i).getPath());
                            // The grid always holds the add button, so a size under 7 means fewer
                            // than six images. At size 6 one more image is added; at size 7 the
                            // rest of this pick is refused with a toast.
                            if(gvImage.getDataSize()<7){
                                // Images are inserted at the front so that the add button stays
                                // the last cell.
                                gvImage.addBeanDataFirst(new SelectImageBean(EvaluateActivity.this,bitmap));
                            }else {
                                toast("最多只能添加6张哦");
                            }
                        }
                        // The grid is redrawn once, after every image of the pick has been
                        // handled.
                        gvImage.notifyDataSetChanged();
                    }
                });
    }
}
