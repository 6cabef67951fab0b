/*
 * Lets the user type a complaint or suggestion and send it through the header's submit action. A
 * TextWatcher keeps a live "n/1000" character count, and the submit listener rejects texts shorter
 * than 15 characters. postFeedBack posts the text with the user id and clears the field on
 * success.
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

public class ComplaintSuggestionActivity extends BaseActivity {
    private ActivityHeader head_suggestion;
    private EditText edt_suggestion;
    private TextView text_change;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white_main);
        setContentView(R.layout.activity_complaint_suggestion);
        init();
        sumbitClick();
    }

    public void init() {
        head_suggestion = (ActivityHeader) findViewById(R.id.head_suggestion);
        edt_suggestion = (EditText) findViewById(R.id.edt_suggestion);
        text_change = (TextView) findViewById(R.id.text_change);
        edt_suggestion.addTextChangedListener(watcher);
    }

    /**
     * Registered in init; onTextChanged receives the whole current text, so s.length() is the
     * total, e.g. 42 characters shows "42/1000".
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            text_change.setText(s.length() + "/1000");
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Called from onCreate after init, because it needs head_suggestion to be bound.
     */
    public void sumbitClick() {
        head_suggestion.setOnSubmitClickListener(new ActivityHeader.OnSubmitClickListener() {
            @Override
            public void click() {
                // Length is counted in Java chars, so a 14-character entry is rejected and a
                // 15-character one passes; an empty field fails the same check.
                if (TextUtils.isEmpty(edt_suggestion.getText().toString()) || edt_suggestion.getText().toString().length() < 15) {
                    toast("建议内容不能少于15字");
                } else {
                    postFeedBack();
                }
            }
        });
    }

    public void postFeedBack() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("CustomerId", G.getUserID());
        hashMap.put("ReportContent", edt_suggestion.getText().toString());
        GetData.Post(U.HOME_ADDREPORT, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()) {
                    JSONObject jsonObject = parse.getJsonObject();
                    try {
                        // If Success is missing, the exception is thrown and only logged, so no
                        // toast appears.
                        boolean success = jsonObject.getBoolean("Success");
                        if (success) {
                            toast("感谢您的投诉建议，稍后我们的客服会与您取得联系。");
                            // Clearing the text fires the watcher, which resets the counter to
                            // "0/1000".
                            edt_suggestion.setText("");
                        } else {
                            toast("提交投诉意见失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {
                // A network failure shows the same message as a false Success.
                toast("提交投诉意见失败");
            }
        });
    }
}
