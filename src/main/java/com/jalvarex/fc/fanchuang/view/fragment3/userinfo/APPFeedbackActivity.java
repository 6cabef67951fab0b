/*
 * Collects free-text feedback and posts it with the current user id. A TextWatcher updates a
 * character counter on each edit. The header's submit button only sends text of at least 15
 * characters. On a Success reply the activity thanks the user and clears the box, which also
 * resets the counter.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.view.base.BaseActivity;
import com.jalvarex.fc.fanchuang.view.customer.ActivityHeader;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * APP意见反馈
 */
public class APPFeedbackActivity extends BaseActivity{
	
	private ActivityHeader head_feedback;
	private EditText edt_feedback;
	private TextView text_change;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_feedback);
		setStatusBarColor(R.color.white_main);
		// Must follow init, because the submit listener is attached to head_feedback, which init
		// looks up.
		init();
		sumbitClick();
	}
	
	public void init(){
		head_feedback = (ActivityHeader) findViewById(R.id.head_feedback);
		edt_feedback = (EditText) findViewById(R.id.edt_feedback);
		text_change = (TextView) findViewById(R.id.text_change);
		edt_feedback.addTextChangedListener(watcher);
	}
	
	public void sumbitClick(){
		head_feedback.setOnSubmitClickListener(new ActivityHeader.OnSubmitClickListener() {
			@Override
			public void click() {
				// A length below 15 also covers the empty case. For example, 14 characters are
				// rejected and 15 are posted.
				if(TextUtils.isEmpty(edt_feedback.getText().toString()) || edt_feedback.getText().toString().length() < 15){
					toast("反馈内容不能少于15字");
					return;
				}
				postFeedBack();
			}
		});
		
	}
	
	TextWatcher watcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Shows the current length over a fixed 1000. For example, 20 characters display
			// "20/1000". The counter does not cap the text itself.
			text_change.setText(s.length() + "/1000");
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			
		}
	};
	
	
	public void postFeedBack(){
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("CustomerId", G.getUserID());
		// Sends the text exactly as typed, with no trimming, so spaces count toward the
		// 15-character minimum.
		hashMap.put("FeedBackContent", edt_feedback.getText().toString());
		GetData.Post(U.HOME_ADDFEEDBACK, hashMap, new GetData.Succeed() {
			@Override
			public void succeed(ResponseParse response) {
				if(response.typeIsJsonObject()){
					try {
						JSONObject jsonObj = response.getJsonObject();
						if(jsonObj.getBoolean("Success")){
							toast("感谢您的宝贵意见");
							// Clearing the box fires the watcher, so the counter drops back to
							// "0/1000".
							edt_feedback.setText("");
						}else{
							toast("提交意见失败");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
					
			}}, new GetData.Failure() {
				// Network errors are ignored, so the user sees neither the thanks toast nor the
				// failure toast.
				@Override
				public void failure(VolleyError error) {
					
				}});
	}

}
