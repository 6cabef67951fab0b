/*
 * Links another user, found by phone number, to the member passed in through the intent. Pressing
 * the get-code button checks the phone and then chains three requests. First it looks up the
 * user's primary key by phone. Then it checks whether that number is the member's own or is
 * already linked. Only if neither is true does it request an SMS code and start a 60-second
 * countdown. The code returned by the server is kept in IfdVerCode. Pressing confirm compares the
 * typed code with it and, on a match, posts the link and opens the membership card details screen.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.BaseActivity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.RelatePeopleEntity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @功能叙述 关联人页面
 */
public class RelatedPersonActivity extends BaseActivity implements View.OnClickListener{



    private Button btn_get_code,btn_confirm;

    private EditText edt_relate_phone,edt_relate_code;

    /**
     * The member that receives the link. It is read from the intent's "_map" extra in onCreate and
     * sent with both the association check and the link request.
     */
    private String MemberId;

    /**
     * Primary key of the user found by phone in getPhoneId. loadData sends it as CustomerId, so it
     * is only set once a lookup has succeeded.
     */
    private String ifdCustomer_Pk;

    /**
     * The code returned by the send-message request. Confirm succeeds only when the typed text
     * equals it exactly, so no input can match until a code has come back.
     */
    private String IfdVerCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white_main);
        setContentView(R.layout.activity_related_person);
        init();
        // Runs in onCreate, before any button press can happen, because both the association check
        // and the link request read MemberId.
        getMemberId();
    }

    public void init(){

        edt_relate_phone = (EditText) findViewById(R.id.edt_relate_phone);
        edt_relate_code = (EditText) findViewById(R.id.edt_relate_code);
        btn_get_code = (Button) findViewById(R.id.btn_get_code);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        btn_get_code.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
    }
    /**
     * 拿到Activity传递的参数
     */
    public void getMemberId(){

        HashMap<String,Object> hashMap = (HashMap<String, Object>) getIntent().getSerializableExtra("_map");

        MemberId = (String) hashMap.get("MemberId");
    }

    /**
     * 关联人手机号码查ID
     */
    public void getPhoneId(){

        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("Phone",edt_relate_phone.getText().toString());

        GetData.Post(U.HOME_GETUSERINFOBYPHONE, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse responseParse) {

                if(responseParse.typeIsJsonObject()){

                    JSONObject json = responseParse.getJsonObject();

                    try {
                        // When several rows match, only the first row of Table is used.
                        if(json.getJSONArray("Table").length()>0){

                            JSONObject jsonObject = json.getJSONArray("Table").getJSONObject(0);

                            // The key is stored before the association check starts. This keeps
                            // the steps in a fixed order: lookup, then check, then code request.
                            ifdCustomer_Pk = jsonObject.getString("ifdCustomer_Pk");

                            //判断该手机号是否已经绑定过

                            getRelatePeople();

                        }else{

                           // An empty Table means no account has this phone, so the chain stops
                           // here and no code is sent.
                           toast("用户不存在");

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

    /**
     * 查询是否已经关联过此手机号
     */
    public void getRelatePeople(){

        HashMap<String,Object> hashMap_people = new HashMap<>();

        hashMap_people.put("Phone",edt_relate_phone.getText().toString());
        hashMap_people.put("MemberId",MemberId);

        GetData.Post(U.HOME_GETASSOCIATEDS, hashMap_people, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse responseParse) {

                if(responseParse.typeIsJsonObject()){
                    JSONObject json = responseParse.getJsonObject();

                    RelatePeopleEntity relatePeople = JZLoader.load(json,RelatePeopleEntity.class);

                    // The cfdType of the first row decides the case: "1" blocks linking the
                    // member's own number and "2" blocks a number that is already linked. Any
                    // other value, or an empty Table, lets the code be sent.
                    if(relatePeople.Table.size()>0 && TextUtils.equals(relatePeople.Table.get(0).cfdType,"1")){
                        toast("不能关联你自己的手机号");
                    }else if(relatePeople.Table.size()>0 && TextUtils.equals(relatePeople.Table.get(0).cfdType,"2")){
                        toast("该账号已经关联过了!");
                    }else{

                        getCode();

                        // The countdown starts as soon as the code request is posted, not when it
                        // returns, so the button stays locked even if sending fails.
                        time.start();
                    }


                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {

            }
        });

    }


    public void loadData(){

        HashMap<String,Object> hashMap = new HashMap<>();

        hashMap.put("CustomerId",ifdCustomer_Pk);
        hashMap.put("MemberId",MemberId);

        GetData.Post(U.HOME_ADDABOUTPEO, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse responseParse) {

                if(responseParse.typeIsJsonObject()){

                    JSONObject json = responseParse.getJsonObject();

                    try {
                        // The Success flag decides the outcome. A missing Success key throws
                        // JSONException, which is only printed, so no toast appears in that case.
                        if(json.getBoolean("Success")){
                            toast("关联成功");
                            JumpActivity.jump(RelatedPersonActivity.this,"android.intent.action.MEMBERSHIPCARDDETAILS");
                        }else{
                            toast("关联失败");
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

    /**
     * 获取手机验证码
     */

    public void getCode(){

        HashMap<String,Object> hashMap_code = new HashMap<>();

        hashMap_code.put("webUserName","YOUR_SMS_USERNAME");
        hashMap_code.put("webPassword", "YOUR_SMS_PASSWORD");
        // Type and Source are the same on every request, and Mobile is the current text of the
        // phone field.
        hashMap_code.put("Type", "1");
        hashMap_code.put("Source", "APP");
        hashMap_code.put("Mobile",edt_relate_phone.getText().toString());

        GetData.Post(U.HOME_SENDMESSAGEBYPHONE, hashMap_code, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse responseParse) {

                if(responseParse.typeIsJsonObject()){

                    JSONObject json = responseParse.getJsonObject();

                    try {
                        // Only the first row of Table is read. If parsing throws, IfdVerCode keeps
                        // its previous value.
                        JSONObject jsonObject = json.getJSONArray("Table").getJSONObject(0);

                        IfdVerCode = jsonObject.getString("IfdVerCode");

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
            case R.id.btn_get_code:

                // Checks run in this order: empty field, then format via G.isPhoneLegal, then the
                // lookup chain. Each failed check shows its own toast and stops.
                if(TextUtils.isEmpty(edt_relate_phone.getText().toString())){
                    toast("请输入关联人号码");
                }else if(!G.isPhoneLegal(edt_relate_phone.getText().toString())){
                    toast("输入的手机号码格式有误");
                }else{
                    getPhoneId();
                }

                break;
            case R.id.btn_confirm:
                // Confirm checks the phone field again, then the code field, before comparing the
                // code.
                if(TextUtils.isEmpty(edt_relate_phone.getText().toString())){
                    Toast.makeText(this, "请输入关联人号码", Toast.LENGTH_SHORT).show();
                }else if(!G.isPhoneLegal(edt_relate_phone.getText().toString())){
                    Toast.makeText(this, "输入的手机号码格式有误", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(edt_relate_code.getText().toString())){
                    Toast.makeText(this,"请输入验证码",Toast.LENGTH_SHORT).show();
                }else if(!TextUtils.isEmpty(edt_relate_code.getText().toString())&&edt_relate_code.getText().toString().equals(IfdVerCode)){
                    loadData();
                }else{
                    Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    /**
     * One timer per activity: 60 seconds in total with a tick every second. It is created with the
     * field initializers, before onCreate, and started from getRelatePeople.
     */
    private TimeCount time = new TimeCount(60000, 1000);//构造CountDownTimer对象
    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {//计时完毕时触发
            btn_get_code.setText("重新验证");
            // Clickability is restored only here, so the button stays locked for the full minute.
            btn_get_code.setClickable(true);
        }
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示

            btn_get_code.setClickable(false);
            // Example: with 59,400 ms left, integer division gives 59, so the button shows 59
            // followed by the retry suffix.
            btn_get_code.setText(millisUntilFinished / 1000 + "秒重试");
        }
    }
}
