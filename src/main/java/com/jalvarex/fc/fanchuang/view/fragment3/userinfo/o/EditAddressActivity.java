/*
 * Edits one saved address: onCreate finds the four input fields and the two clickable views, reads
 * the record from the "_map" intent extra, then copies it into the fields. Tapping the area row
 * opens a province/city/district picker whose choice overwrites the area field. Tapping the save
 * button checks the fields in a fixed order, and only when all pass does postData send them with
 * the record's id to U.HOMEUPDATEADDRESS. A JSON reply whose "Success" is true shows a toast and
 * jumps to the "android.intent.action.DELIVERYADDRESSACTIVITY" action; false shows a failure
 * toast.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.o;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.view.base.BaseActivity;

import java.util.HashMap;

import org.json.JSONException;

public class EditAddressActivity extends BaseActivity implements JumpAction, View.OnClickListener{
    private EditText edt_please_name;
    private EditText edt_please_telephone;
    private EditText edt_click_area;
    private EditText edt_detailed_address;
    private Button keep_user;
    private LinearLayout layout_four;
    private String addressId;
    private String name;
    private String phone;
    private String area;
    private String address;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white_main);
        setContentView(R.layout.activity_edit_address);
        // The order matters: init must find the views before setData writes into them, and
        // getIndent must fill the fields that setData reads.
        init();
        getIndent();
        setData();
    }

    public void init() {
        edt_please_name= (EditText) findViewById(R.id.edt_please_name);
        edt_please_telephone= (EditText) findViewById(R.id.edt_please_telephone);
        edt_click_area= (EditText) findViewById(R.id.edt_click_area);
        edt_detailed_address= (EditText) findViewById(R.id.edt_detailed_address);
        keep_user= (Button) findViewById(R.id.keep_user);
        layout_four= (LinearLayout) findViewById(R.id.layout_four);
        keep_user.setOnClickListener(this);
        layout_four.setOnClickListener(this);
    }

    public void getIndent() {
        // The extra must be a HashMap whose values under these keys are Strings; a value of
        // another type fails at its cast with a ClassCastException.
        HashMap<String,Object> map= (HashMap<String, Object>) getIntent().getSerializableExtra("_map");
        addressId= (String) map.get("addressId");
        name= (String) map.get("name");
        phone= (String) map.get("phone");
        area= (String) map.get("area");
        address= (String) map.get("address");
    }

    public void setData() {
        edt_please_name.setText(name);
        edt_please_telephone.setText(phone);
        edt_click_area.setText(area);
        edt_detailed_address.setText(address);
    }
    /**
     * addressId comes only from the intent and is not editable, while the other four values are
     * read from the fields at send time, so the user's edits are what gets posted.
     */
    public void postData(){
        HashMap<String,Object> map=new HashMap<>();
        map.put("Id",addressId);
        map.put("Name",edt_please_name.getText().toString());
        map.put("Phone", edt_please_telephone.getText().toString());
        map.put("RegionName", edt_click_area.getText().toString());
        map.put("Address", edt_detailed_address.getText().toString());
        GetData.Post(U.HOMEUPDATEADDRESS, map, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse response) {
                // Only a JSON object reply is examined; if "Success" is missing or not a boolean,
                // the JSONException is printed and no toast is shown.
                if (response.typeIsJsonObject()){
                    try{
                       boolean isSuccess= response.getJsonObject().getBoolean("Success");
                       if (isSuccess){
                           Toast.makeText(EditAddressActivity.this, "修改成功", Toast.LENGTH_LONG).show();
                           JumpActivity.jump(EditAddressActivity.this,"android.intent.action.DELIVERYADDRESSACTIVITY",true);
                       }else{
                           Toast.makeText(EditAddressActivity.this, "修改失败", Toast.LENGTH_LONG).show();
                       }
                    }catch (JSONException e){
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
            case R.id.layout_four://点击地址 - 省/市/区 选择地址
                ChangeAddressPopwindow mChangeAddressPopwindow = new ChangeAddressPopwindow(this);
                // The picker always starts at the same preset province, city and district,
                // whatever the area field currently holds.
                mChangeAddressPopwindow.setAddress("广东", "深圳", "福田区");
                mChangeAddressPopwindow.showAtLocation(edt_detailed_address, Gravity.BOTTOM, 0, 0);
                mChangeAddressPopwindow.setAddresskListener(new ChangeAddressPopwindow.OnAddressCListener() {

                    @Override
                    public void onClick(String province, String city, String area) {
                        // The three parts are joined with no separator, e.g. "广东" + "深圳" + "福田区"
                        // gives "广东深圳福田区".
                        edt_click_area.setText(province + city + area);
                    }

                });
                break;
            case R.id.keep_user:
                // Checks stop at the first failure, in this order: empty name, empty phone, phone
                // rejected by G.isPhoneLegal, empty area, empty detail. TextUtils.isEmpty only
                // tests for zero length, so a name of spaces passes.
                if (TextUtils.isEmpty(edt_please_name.getText().toString())){
                    Toast.makeText(EditAddressActivity.this, "请输入姓名", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(edt_please_telephone.getText().toString())){
                    Toast.makeText(EditAddressActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                }else if (!G.isPhoneLegal(edt_please_telephone.getText().toString())){
                    Toast.makeText(EditAddressActivity.this, "输入的手机号码格式有误", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(edt_click_area.getText().toString())){
                    Toast.makeText(EditAddressActivity.this, "请输入地址", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(edt_detailed_address.getText().toString())){
                    Toast.makeText(EditAddressActivity.this, "请输入详细地址", Toast.LENGTH_SHORT).show();
                }else{
                    postData();
                }
                break;
        }
    }
}
