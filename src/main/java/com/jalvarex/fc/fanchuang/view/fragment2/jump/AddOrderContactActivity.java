/*
 * Screen where the user enters a reservation contact's name and phone. onCreate sets the layout
 * and calls init, which wires only the confirm button. onClick checks the fields in a fixed order
 * and calls submitContactData only when every check passes. That method posts the signed-in
 * customer's ID together with the typed name and phone.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.jump;

import android.os.Bundle;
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
import com.jalvarex.fc.fanchuang.util.FCLog;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.view.base.BaseFragmentActivity;
import com.jalvarex.fc.fanchuang.view.customer.ActivityHeader;

import java.util.HashMap;

/**
 * Form for adding a reservation contact. After validation it posts the name and phone, and once
 * the server has answered opens the ORDERPEOPLEACTIVITY action.
 */
public class AddOrderContactActivity extends BaseFragmentActivity implements View.OnClickListener, JumpAction {
    private EditText edt_name,edt_tel;
    private ActivityHeader orderpeople_header;
    private Button btn_add_confirm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white_main);
        setContentView(R.layout.activity_add_order_contact);
        init();
    }



    public void init() {

        edt_name = (EditText) findViewById(R.id.edt_name);
        edt_tel = (EditText) findViewById(R.id.edt_tel);
        btn_add_confirm = (Button) findViewById(R.id.btn_add_confirm);
        orderpeople_header = (ActivityHeader) findViewById(R.id.orderpeople_header);
        // The header view is looked up but gets no listener here.
        btn_add_confirm.setOnClickListener(this);


        }


    //提交预约联系人信息
    public void submitContactData(){
        HashMap<String,Object> hm=new HashMap<>();
        // The customer ID is sent as G returns it; this screen does not check that a user is
        // signed in.
        hm.put("CustomerId", G.getUserID());
        hm.put("ReserveName",edt_name.getText().toString());
        hm.put("ReservePhone",edt_tel.getText().toString());
        // A JSON-object reply is logged; a reply opens the contact list, which then holds the
        // new contact. A failure keeps the form and says so.
        GetData.Post(U.HOME_ADDPERSON, hm, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse responseParse) {
                if (responseParse.typeIsJsonObject()) {
                    FCLog.i("add添加联系人：",responseParse.getJsonObject().toString());
                }
                JumpActivity.jump(AddOrderContactActivity.this, "android.intent.action.ORDERPEOPLEACTIVITY",true);
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {
                // The form keeps the typed values, so the user can press confirm again to retry.
                toast("新增常用预约人失败");
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_add_confirm:
                // Only the first failing check shows a message. For example, with both fields
                // empty the user sees only the name prompt.
                if (TextUtils.isEmpty(edt_name.getText().toString())) {
                    Toast.makeText(this, "请输入预约人姓名", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edt_tel.getText().toString())) {
                    Toast.makeText(this, "请输入预约人手机号", Toast.LENGTH_SHORT).show();
                } else if (!G.isPhoneLegal(edt_tel.getText().toString())) {//判断手机号格式
                    toast("输入的手机号码格式有误");
                }else {
                    // The contact list opens from the request's reply.
                    submitContactData();
                }
                // Clicks from any other view ID reach no case and do nothing.
                break;
        }
    }
}
