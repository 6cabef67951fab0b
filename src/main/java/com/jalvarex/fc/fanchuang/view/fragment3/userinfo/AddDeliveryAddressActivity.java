/*
 * Builds a new delivery address from name, phone, region and detail fields and posts it with the
 * current user id. The region field is filled from a ChangeAddressPopwindow opened by tapping
 * layout_four. Saving checks the fields in order and stops at the first failure. On success, it
 * returns to the address list screen.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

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
import com.jalvarex.fc.fanchuang.view.base.BaseFragmentActivity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.o.ChangeAddressPopwindow;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增收货地址
 */
public class AddDeliveryAddressActivity extends BaseFragmentActivity implements JumpAction, View.OnClickListener{
	
	private EditText edt_please_name, edt_please_telephone, edt_click_area, edt_detailed_address;
	private Button keep_user;
	private LinearLayout layout_four;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatusBarColor(R.color.white_main);
		// Comes before init, because every findViewById call in init needs this layout in place.
		setContentView(R.layout.activity_add_delivery_address);
		init();
	}
	
	public void init(){
		edt_please_name = (EditText) findViewById(R.id.edt_please_name);
		edt_please_telephone = (EditText) findViewById(R.id.edt_please_telephone);
		edt_click_area = (EditText) findViewById(R.id.edt_click_area);
		edt_detailed_address = (EditText) findViewById(R.id.edt_detailed_address);
		keep_user = (Button) findViewById(R.id.keep_user);
		layout_four = (LinearLayout) findViewById(R.id.layout_four);
		keep_user.setOnClickListener(this);
		layout_four.setOnClickListener(this);
	}
	
	public void postData(){
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("CustomerId", G.getUserID());
		hashMap.put("Name", edt_please_name.getText().toString());
		hashMap.put("Phone", edt_please_telephone.getText().toString());
		// RegionName holds whatever text is in the area box, normally the joined province, city
		// and area from the popup.
		hashMap.put("RegionName", edt_click_area.getText().toString());
		hashMap.put("Address", edt_detailed_address.getText().toString());
		GetData.Post(U.HOME_ADDADDRESS, hashMap, new GetData.Succeed() {
			@Override
			public void succeed(ResponseParse response) {
				if(response.typeIsJsonObject()){
					try {
						JSONObject jsonObj = response.getJsonObject();
						if(jsonObj.getBoolean("Success")){
							Toast.makeText(AddDeliveryAddressActivity.this, "添加成功", Toast.LENGTH_LONG).show();
							// Jumps to the address list by action string after the success toast.
							// The meaning of the trailing true is defined in JumpActivity.
							JumpActivity.jump(AddDeliveryAddressActivity.this, "android.intent.action.DELIVERYADDRESSACTIVITY", true);
						}else{
							// Also shown when Success is false. A missing key instead throws
							// JSONException, which is only logged, and then neither toast appears.
							Toast.makeText(AddDeliveryAddressActivity.this, "添加失败", Toast.LENGTH_LONG).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
			}}, new GetData.Failure() {
				@Override
				public void failure(VolleyError error) {
					
				}}
			);		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.keep_user://保存
			
			if(TextUtils.isEmpty(edt_please_name.getText().toString())){
				Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
				return;
			}
			// The empty check comes before the format check, so a blank phone gets its own message
			// instead of the format error.
			if(TextUtils.isEmpty(edt_please_telephone.getText().toString())){
				Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
				return;
			}
			if(!G.isPhoneLegal(edt_please_telephone.getText().toString())){
				toast("输入的手机号码格式有误");
				return;
			}
			if(TextUtils.isEmpty(edt_click_area.getText().toString())){
				Toast.makeText(this, "请输入地址", Toast.LENGTH_SHORT).show();
				return;
			}
			if(TextUtils.isEmpty(edt_detailed_address.getText().toString())){
				Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
				return;
			}
			// Runs only after all four fields pass, in the order name, phone, phone format,
			// region, detail.
			postData();
			
			break;
			
		case R.id.layout_four://点击地址
			
			// Creates a new popup on each tap, so every opening starts from the fixed default
			// below, not from the last choice.
			ChangeAddressPopwindow mChangeAddressPopwindow = new ChangeAddressPopwindow(AddDeliveryAddressActivity.this);
			
			mChangeAddressPopwindow.setAddress("广东", "深圳", "福田区");
			mChangeAddressPopwindow.showAtLocation(edt_detailed_address,
					Gravity.BOTTOM, 0, 0);
			mChangeAddressPopwindow.setAddresskListener(new ChangeAddressPopwindow.OnAddressCListener() {
				@Override
				public void onClick(String province, String city, String area) {
					// The toast joins the parts with dashes, but the field stores them without
					// separators. For example, 广东, 深圳, 福田区 show as "广东-深圳-福田区" and are saved as
					// "广东深圳福田区".
					Toast.makeText(AddDeliveryAddressActivity.this,
							province + "-" + city + "-" + area,
							Toast.LENGTH_LONG).show();
					edt_click_area.setText(province + city + area);
				}
			});
			break;

		default:
			break;
		}
	}
	

}
