/*
 * Runs a two-step phone login. Tapping the code button checks the phone number, starts a 60-second
 * countdown on that button and posts an SMS request. The reply's first IfdVerCode is kept in
 * securitycode. Tapping login checks the number again, compares the typed code with securitycode
 * and, only on a match, posts the login request. A successful login stores the returned Customer
 * value and jumps to the main screen.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.S;
import com.jalvarex.fc.fanchuang.global.T;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.NetKey;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.BaseFragmentActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class LoginActivity extends BaseFragmentActivity implements JumpAction, NetKey, View.OnClickListener {
	
	private EditText et_telphone, et_validation_code;
	private Button btn_login, btn_get_validation_code;
	/**
	 * Stays null until an SMS reply with at least one row arrives, so a login attempt before then
	 * always fails the comparison.
	 */
	private String securitycode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
	    setStatusBarColor(R.color.white_main);
		init();
	}
	
	/**
	 * Must run before any click or timer tick, because onClick and TimeCount both use these view
	 * fields.
	 */
	public void init(){
		et_telphone = (EditText) findViewById(R.id.et_telphone);
		btn_login = (Button) findViewById(R.id.btn_login);
		et_validation_code = (EditText) findViewById(R.id.et_validation_code);
		btn_get_validation_code = (Button) findViewById(R.id.btn_get_validation_code);
		btn_login.setOnClickListener(this);
		btn_get_validation_code.setOnClickListener(this);
	}
	
	
	/**
	 * 登录
	 */
	public void setLoginHttp(){
		// The login request carries device data from G (version, phone type, IMEI, client id) and
		// the typed phone. It does not carry the typed code, which is checked only in onClick.
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("version", G.getPhoneVersion());
		hashMap.put("MethodType", G.getMethodtypeLogin());
		hashMap.put("Phone", et_telphone.getText().toString());
		hashMap.put("cfdPhoneType", G.getPhoneType());
		hashMap.put("ReserveName", "");
		hashMap.put("AppId", G.getImei());
		hashMap.put("CID", G.getClientId());
		GetData.Post(U.HOME_HOT_LOGINHEAD, hashMap, new GetData.Succeed() {
			@Override
			public void succeed(ResponseParse response) {
				if (response.typeIsJsonObject()) {
					try {
						JSONObject jsonObj = response.getJsonObject();
						// getBoolean throws JSONException when "Success" is missing, and that is
						// only logged. When Success is false nothing happens and the user gets no
						// message.
						if(jsonObj.getBoolean("Success")){
							// The Customer string is saved under T.LOGINID before the jump, so the
							// next screen can read it.
							S.setS(T.LOGINID, jsonObj.getString("Customer"));
							JumpActivity.jumpMain(LoginActivity.this, T.FRAGMENT3);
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
	
	/**
	 * 获取验证码短信
	 */
	public void setMessagePhone(){
		HashMap<String, Object> hashMap_message_phone = new HashMap<String, Object>();
		hashMap_message_phone.put("mobile", et_telphone.getText().toString());
		hashMap_message_phone.put("type", "0");
		hashMap_message_phone.put("Source", G.getSource());
		hashMap_message_phone.put("webUserName", "xinghe");
		hashMap_message_phone.put("webPassword", "YOUR_WEB_PASSWORD");
		GetData.Post(U.HOME_SENDMESSAGEBYPHONE, hashMap_message_phone, new GetData.Succeed() {
			@Override
			public void succeed(ResponseParse response) {
				if(response.typeIsJsonObject()){
					JSONObject jsonObject = response.getJsonObject();
					// The integer is turned into a string by concatenation. For example,
					// IfdVerCode 4821 becomes "4821", which is the exact text the user must type.
					AuthCodeStructEntity authCodeStructEntity = JZLoader.load(jsonObject, AuthCodeStructEntity.class);
					if (authCodeStructEntity.Table.size() > 0) {
						securitycode = authCodeStructEntity.Table.get(0).IfdVerCode + "";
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
		case R.id.btn_login:
			if(!G.isPhoneLegal(et_telphone.getText().toString())){
				toast("输入的手机号码格式有误");
				return;
			}
			// Leaving the code box empty returns here. Because of this, the following non-empty
			// check always passes.
			if(TextUtils.isEmpty(et_validation_code.getText().toString())){
				toast("验证码为空");
				return;
			}
			if(!TextUtils.isEmpty(et_validation_code.getText().toString())){
				// equals is called on the typed text, so a null securitycode gives false and shows
				// the wrong-code toast rather than crashing.
				if(et_validation_code.getText().toString().equals(securitycode)){	
					setLoginHttp();
				}else{
					toast("验证码错误");
				}
			}
			
			
			break;
		case R.id.btn_get_validation_code:
	    	if(!G.isPhoneLegal(et_telphone.getText().toString())){
	        	toast("输入的手机号码格式有误");
	        	return;
	        }
	    	// The countdown starts before the request goes out. It runs even if the SMS request
	    	// later fails.
	    	time.start();
			setMessagePhone();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Counts 60 000 ms in 1 000 ms steps, which is about sixty ticks of one second each.
	 */
	private TimeCount time = new TimeCount(60000, 1000);// 构造CountDownTimer对象

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			btn_get_validation_code.setText("重新验证");
			btn_get_validation_code.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Keeping the button unclickable on every tick stops a second SMS request until
			// onFinish makes it clickable again.
			btn_get_validation_code.setClickable(false);
			// Whole seconds are shown by integer division. For example, 59 400 ms left shows
			// "59秒重试".
			btn_get_validation_code.setText(millisUntilFinished / 1000 + "秒重试");
		}
	}

}
