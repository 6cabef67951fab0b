/*
 * Binds an existing membership card to the signed-in user through a chain of server calls driven
 * by two buttons. Pressing the code button first checks the inputs locally. getAddCardData then
 * asks the server for the card and compares the returned holder name and phone with the entered
 * ones: a mismatch opens the customer-service dialog, and a match starts the 60-second button
 * countdown and requests an SMS code through getCode. The submit button compares the typed code
 * with the stored IfdVerCode, then getIfBind checks whether the card is already bound and getBind
 * performs the binding. addMerberEntity and IfdVerCode carry state between these steps, so submit
 * can only succeed after a code request has completed.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.dialog.ManagerDialog;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.BaseFragmentActivity;
import com.jalvarex.fc.fanchuang.view.fragment3.entity.CustomerTelEntity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.AddMerberEntity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.IsMerberEntity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddMembershipCardActivity extends BaseFragmentActivity implements JumpAction, View.OnClickListener {
    private EditText edt_card_number, edt_name, edt_telphone, edt_verification_code;
    private Button btn_get_validation_code, btn_submit;
    /**
     * Card rows returned by the check request; getIfBind and getBind read its first row, so they
     * depend on getAddCardData having stored a non-empty result.
     */
    private AddMerberEntity addMerberEntity;
    /**
     * Code returned by the SMS request; it stays null until getCode succeeds, and String.equals
     * against null is false, so submitting before then shows the wrong-code toast.
     */
    private String IfdVerCode;

    /*重写倒计时对象*/
    private TimeCount time = new TimeCount(60000, 1000);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_membership_card);
        setStatusBarColor(R.color.white_main);
        init();
    }

    public void init() {
        edt_card_number = (EditText) findViewById(R.id.edt_card_number);
        edt_name = (EditText) findViewById(R.id.edt_name);
        edt_telphone = (EditText) findViewById(R.id.edt_telphone);
        edt_verification_code = (EditText) findViewById(R.id.edt_verification_code);
        btn_get_validation_code = (Button) findViewById(R.id.btn_get_validation_code);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_get_validation_code.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    /*
    * 验证会员卡信息
    * */
    public void getAddCardData() {
        // Only the card number is sent; the holder name and phone are compared on the client
        // against the returned row.
        final HashMap<String, Object> hashMap_card = new HashMap<>();
        hashMap_card.put("MemberId", edt_card_number.getText().toString());
        GetData.Post(U.HOME_CHECKCARD, hashMap_card, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                // Responses that are not JSON objects are ignored, so the user gets no feedback
                // and the countdown does not start.
                if (parse.typeIsJsonObject()) {
                    JSONObject jsonObject = parse.getJsonObject();
                    addMerberEntity = JZLoader.load(jsonObject, AddMerberEntity.class);
                    // Checks run in order: no row, then holder name mismatch, then phone mismatch.
                    // Each comparison is exact, so an entered "abc " with a trailing space against
                    // a stored "abc" counts as a mismatch and opens the dialog.
                    if (addMerberEntity.Table.size() <= 0) {  //判断表示可用真实性
                        //弹出客服电话
                        dialPhone();
                    } else if (addMerberEntity.Table.size() > 0 && !TextUtils.equals(addMerberEntity.Table.get(0).cfdMemberName, edt_name.getText().toString())) {
                        //弹出客服电话
                        dialPhone();
                    } else if (addMerberEntity.Table.size() > 0 && !TextUtils.equals(addMerberEntity.Table.get(0).cfdMoTel, edt_telphone.getText().toString())) {
                        //弹出客服电话
                        dialPhone();
                    } else {
                        // The countdown starts before the SMS request is sent and runs its full 60
                        // seconds whatever getCode's outcome.
                        time.start();
                        //发送验证码
                        getCode();
                    }
                }
            }
        }, new GetData.Failure() {
            // Network errors produce no message, and the user can press the button again.
            @Override
            public void failure(VolleyError volleyError) {

            }
        });
    }

    /*
    * 联系客服
    * */
    public void dialPhone() {
        // Asks whether to call customer service. On yes, the number is fetched from the server
        // first, so the dialer opens only after that second request succeeds.
        ManagerDialog.Builder builder = new ManagerDialog.Builder(this);
        builder.setMessage("您输入的会员卡信息有误，请联系客服线下绑定！是否现在拨打？（客服工作时间：工作日9：30-18：00）");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //拨打电话
                //获取客服电话
                GetData.Post(U.CUSTOMERTEL, null, new GetData.Succeed() {
                    @Override
                    public void succeed(ResponseParse parse) {
                        if (parse.typeIsJsonObject()) {
                            JSONObject jsonObject = parse.getJsonObject();
                            CustomerTelEntity customerTelEntity = JZLoader.load(jsonObject, CustomerTelEntity.class);
                            //用intent启动拨打电话
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customerTelEntity.Table.get(0).telenumbers));
                            // ACTION_DIAL only opens the dialer with the number filled in from the
                            // first returned row; the user still has to place the call.
                            startActivity(intent);
                        }
                    }
                }, new GetData.Failure() {
                    @Override
                    public void failure(VolleyError volleyError) {

                    }
                });
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /*
    * 验证码接口
    * */
    public void getCode() {
        // Builds the SMS request from fixed account fields, Type "1", Source "APP" and the entered
        // phone number.
        HashMap<String, Object> hashMap_code = new HashMap<>();
        hashMap_code.put("webUserName", "fanchuang");
        hashMap_code.put("webPassword", "YOUR_WEB_PASSWORD");
        hashMap_code.put("Type", "1");
        hashMap_code.put("Source", "APP");
        hashMap_code.put("Mobile", edt_telphone.getText().toString());
        GetData.Post(U.HOME_SENDMESSAGEBYPHONE, hashMap_code, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()) {
                    JSONObject object = parse.getJsonObject();
                    try {
                        JSONArray array = object.getJSONArray("Table");
                        // Only the first row's IfdVerCode is kept and it overwrites any earlier
                        // code, so only the latest requested code is accepted on submit.
                        IfdVerCode = array.getJSONObject(0).getString("IfdVerCode");
                    } catch (JSONException e) {
                        // A missing Table or field leaves the previous IfdVerCode unchanged.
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

    /*
    * 判断会员卡是否存在绑定
    * */
    public void getIfBind() {
        // Sends the first card row's cfdSize field as MemberId with Type "1"; a non-empty result
        // table means the card is already bound and ends the flow with a toast.
        HashMap<String, Object> hashMap_code = new HashMap<>();
        hashMap_code.put("MemberId", addMerberEntity.Table.get(0).cfdSize);
        hashMap_code.put("Type", "1");
        GetData.Post(U.HOME_GETEXISTMEMBER, hashMap_code, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()) {
                    JSONObject object = parse.getJsonObject();
                    IsMerberEntity isMerberEntity = JZLoader.load(object, IsMerberEntity.class);
                    if (isMerberEntity.Table.size() > 0) {
                        toast("会员卡已绑定");
                    } else {
                        //绑定
                        getBind();
                    }
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {

            }
        });
    }
    /*
    * 获取绑定接口
    * */
    public void getBind(){
        HashMap<String, Object> hashMap_code = new HashMap<>();
        // Binding sends the row's cfdMemberId together with the current user id from G.
        hashMap_code.put("MemberId", addMerberEntity.Table.get(0).cfdMemberId);
        hashMap_code.put("CustomerId", G.getUserID());
        // The split literal concatenates to the key "Type".
        hashMap_code.put("" +
                "Type", "1");
        GetData.Post(U.HOME_BINDMEMBER, hashMap_code, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()) {
                    JSONObject object = parse.getJsonObject();
                    try {
                        // If the Success key is missing, a JSONException is thrown and only
                        // logged, so neither toast appears.
                        boolean success = object.getBoolean("Success");
                        if (success){
                            Toast.makeText(AddMembershipCardActivity.this, "绑定会员卡成功", Toast.LENGTH_SHORT).show();
                            // On success the user is sent on to the activity registered for this
                            // intent action string.
                            JumpActivity.jump(AddMembershipCardActivity.this,"android.intent.action.MEMBERSHIPCARDACTIVITY");
                        }else {
                            Toast.makeText(AddMembershipCardActivity.this, "绑定会员卡失败，请重新绑定", Toast.LENGTH_SHORT).show();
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_validation_code:
                // Fields are validated in this order and only the first failure is reported; the
                // phone format check with G.isPhoneLegal runs only once the number is non-empty.
                if (TextUtils.isEmpty(edt_card_number.getText().toString())) {
                    Toast.makeText(this, "卡号不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edt_name.getText().toString())) {
                    Toast.makeText(this, "持卡人姓名不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edt_telphone.getText().toString())) {
                    Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else if (!G.isPhoneLegal(edt_telphone.getText().toString())) {
                    toast("输入的手机号码格式有误");
                } else {
                    //验证会员数据
                    getAddCardData();
                }
                break;
            case R.id.btn_submit:
                if (TextUtils.isEmpty(edt_verification_code.getText().toString())) {
                    toast("验证码为空");
                } else if (!TextUtils.isEmpty(edt_verification_code.getText().toString()) && edt_verification_code.getText().toString().equals(IfdVerCode)) {
                    //验证是否绑定
                    getIfBind();
                }else {
                    toast("验证码错误");
                }
                break;
        }
    }

    /*自定义计时器*/
    class TimeCount extends CountDownTimer {

        /**
         * A single instance is created in the field initializer with 60000 ms in total and 1000 ms
         * ticks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//millisInFuture总计时长，countDownInterval时间间隔(一般为1000ms)
        }

        @Override
        public void onFinish() {//计时完毕时触发
            btn_get_validation_code.setText("重新验证");
            btn_get_validation_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Disabling the button on every tick keeps it unclickable for the whole countdown;
            // onFinish re-enables it.
            btn_get_validation_code.setClickable(false);
            // Integer division truncates, so 45500 ms left shows "45秒重试".
            btn_get_validation_code.setText(millisUntilFinished / 1000 + "秒" + "重试");
        }
    }
}
