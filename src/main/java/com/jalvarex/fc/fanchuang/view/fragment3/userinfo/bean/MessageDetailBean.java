/*
 * Binds one message (date, title, content) into its data-binding row and makes the row clickable
 * for two message types. Type "1" opens order details for the message id directly. Type "4" first
 * asks the server for the current user's member record. If any record comes back, an unpaid bill
 * opens the payment page and a paid one opens order details; with none, a toast says no membership
 * card is bound. Other types get no click listener here.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.bean;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.databinding.ItemMessageDetailsBinding;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.MemberEntity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.MessageDetailEntity;
import com.jalvarex.fc.fanchuang.widget.recyclerview.BaseRecyclerViewBean;

import java.util.HashMap;

import org.json.JSONObject;

public class MessageDetailBean extends BaseRecyclerViewBean implements JumpAction{

    private ItemMessageDetailsBinding binding;
    private Context context;
    private MessageDetailEntity.MessageDetail messageDetail;

    public MessageDetailBean(Context context , MessageDetailEntity.MessageDetail messageDetail ) {
        this.context = context;
        this.messageDetail = messageDetail;
    }

    @Override
    public int getViewType() {
        return R.layout.item_message_details;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding binding) {

        if(binding instanceof ItemMessageDetailsBinding) {
            // The binding is kept in a field so the click handlers set below reach the same row
            // views.
            this.binding = (ItemMessageDetailsBinding)binding;
            this.binding.detailsDate.setText(messageDetail.CreateDate);
            this.binding.detailsName.setText(messageDetail.cfdTitle);
            this.binding.detailsContent.setText(messageDetail.cfdContent);
            if(TextUtils.equals(messageDetail.ifdTypeId,"1")) {
                this.binding.llayoutClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        HashMap<String, Object> param = new HashMap<>();
                        param.put("cfdId", messageDetail.cfdId);
                        // cfdOpeid is sent as the four-letter text "null", not as a Java null.
                        param.put("cfdOpeid", "null");
                        JumpActivity.jump((Activity) context, "android.intent.action.ORDERDETAILSACTIVITY", param);
                    }
                });
            }else if(TextUtils.equals(messageDetail.ifdTypeId  , "4")){
                this.binding.llayoutClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String,Object> params = new HashMap<>();
                        params.put("CustomerId", G.getUserID());
                        // The member lookup runs on every tap and is not cached, so a card bound
                        // meanwhile is seen on the next tap.
                        GetData.Post(U.HOME_QUERYAPPMEMBER, params, new GetData.Succeed() {
                            @Override
                            public void succeed(ResponseParse responseParse) {
                                if(responseParse.typeIsJsonObject()) {
                                    JSONObject json = responseParse.getJsonObject();
                                    // JZLoader maps the response object onto MemberEntity. Table
                                    // holds the member rows, and at least one row counts as having
                                    // a bound card.
                                    MemberEntity memberEntity = JZLoader.load(json , MemberEntity.class);
                                    if(memberEntity.Table.size() > 0) { //绑定会员卡了
                                        // An empty payDateTime or the text "null" means the bill
                                        // is unpaid, so the payment page opens; otherwise order
                                        // details open. The message id goes as orderid to the
                                        // payment page and as cfdOpeid to the details.
                                        if(TextUtils.isEmpty(messageDetail.payDateTime) || TextUtils.equals(messageDetail.payDateTime, "null")) {
                                            HashMap<String, Object> param = new HashMap<>();
                                            param.put("orderid" , messageDetail.cfdId);
                                            JumpActivity.jump((Activity)context,"android.intent.action.BILLPAYTETAILACTIVITY" , param);
                                        } else {
                                            HashMap<String, Object> param = new HashMap<>();
                                            param.put("cfdOpeid", messageDetail.cfdId);
                                            JumpActivity.jump((Activity) context, "android.intent.action.ORDERDETAILSACTIVITY", param);
                                        }
                                    }else {
                                        // Shown only when the lookup succeeds with an empty Table.
                                        // A non-object response or a failed request shows nothing.
                                        Toast.makeText((Activity)context , "您还没有绑定会员卡", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }, new GetData.Failure() {
                            @Override
                            public void failure(VolleyError volleyError) {

                            }
                        });

                    }
                });
            }
        }
    }
}
