/*
 * Binds one order to a row of an order-evaluation list. On data binding it sets the visibility of
 * the action layout, the order photo and the orderEmp text, then picks the action button's label
 * and click target from the order's state name. An order awaiting payment first runs a membership
 * query and opens the bill-payment screen only when at least one member record comes back. An
 * order awaiting evaluation gets an evaluate button only within 30 days of its creation date.
 * Other states offer editing an existing evaluation or writing a new one. After the state
 * branches, the store, order number, time, item count and total are filled in for every order, and
 * the row body opens the order details.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.bean;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.databinding.ItemOrderEvaluationBinding;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.NetImageAction;
import com.jalvarex.fc.fanchuang.network.NetImagePR;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.util.DataUtil;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.MemberEntity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.TotalOrderEntity;
import com.jalvarex.fc.fanchuang.widget.recyclerview.BaseRecyclerViewBean;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * A list item that reports its layout resource as its view type and fills that layout's binding
 * with one TotalOrder.
 */
public class EvaluaOrderBean extends BaseRecyclerViewBean {

    private TotalOrderEntity.TotalOrder totalOrderEntity;
    private Context mContext;
    /**
     * 30 days in seconds: 30 × 24 × 3600 = 2,592,000, added to the creation timestamp to form the
     * evaluation deadline.
     */
    private long TIME = 30*24*3600;
    /**
     * Set on each onViewDataBinding call; the click listeners read the order through the captured
     * totalOrderEntity field.
     */
    private ItemOrderEvaluationBinding evaluationBinding;

    public EvaluaOrderBean(Context context,
                           TotalOrderEntity.TotalOrder totalOrderEntity) {
        this.mContext = context;
        this.totalOrderEntity = totalOrderEntity;

    }

    @Override
    public int getViewType() {
        return R.layout.item_order_evaluation;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding binding) {
        // Bindings of any other type are ignored, and nothing is set.
        if(binding instanceof ItemOrderEvaluationBinding){
            evaluationBinding = (ItemOrderEvaluationBinding)binding;
            // itemCount is compared as text, so only the exact string "0" hides the action layout;
            // any other value, empty included, shows the layout with a listener that opens the
            // evaluate screen, until a later setOnClickListener replaces it.
            if (TextUtils.equals(totalOrderEntity.itemCount,"0")) {
                evaluationBinding.llayout.setVisibility(View.GONE);
            } else if (!TextUtils.equals(totalOrderEntity.itemCount,"0")) {
                evaluationBinding.llayout.setVisibility(View.VISIBLE);
                evaluationBinding.btnEvaluation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String,Object> params = new HashMap<String, Object>();
                        // An empty or null order id is sent as the literal string "null" instead
                        // of being left out.
                        params.put("cfdOpeid",TextUtils.isEmpty(totalOrderEntity.cfdOpeid)?"null":totalOrderEntity.cfdOpeid);
                        params.put("cfdEmployeeId",totalOrderEntity.cfdEmployeeId);
                        JumpActivity.jump((Activity)mContext,"android.intent.action.EVALUATEACTIVITY",params);
                    }
                });
            }
            // Both an empty value and the literal text "null" count as having no photo and hide
            // the image view.
            if ((TextUtils.isEmpty(totalOrderEntity.orderPhoto) || TextUtils.equals(totalOrderEntity.orderPhoto, "null"))) {
                evaluationBinding.evaluationHead.setVisibility(View.GONE);
            } else if (!(TextUtils.isEmpty(totalOrderEntity.orderPhoto) || TextUtils.equals(totalOrderEntity.orderPhoto, "null"))) {
                evaluationBinding.evaluationHead.setVisibility(View.VISIBLE);
                evaluationBinding.evaluationHead.setRealmUrl (NetImagePR.OM7XKJW2F,totalOrderEntity.orderPhoto,NetImageAction.HomeHairstylist);
            }

            // This check runs after the itemCount one and sets the layout's visibility again: a
            // closed order hides it and any other state shows it, unless a state branch below
            // hides it.
            if (TextUtils.equals(totalOrderEntity.reserveStateName, "已关闭")) {
                evaluationBinding.llayout.setVisibility(View.GONE);
            } else if (!TextUtils.equals(totalOrderEntity.reserveStateName, "已关闭")){
                evaluationBinding.llayout.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty (totalOrderEntity.orderEmp)) {
                evaluationBinding.evaluationHairname.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty (totalOrderEntity.orderEmp)){
                evaluationBinding.evaluationHairname.setVisibility(View.VISIBLE);
                evaluationBinding.evaluationHairname.setText (totalOrderEntity.orderEmp);
            }
            // Each state branch calls setOnClickListener, which keeps only the last listener, so
            // the listener chosen here replaces the one set in the itemCount step.
            if (TextUtils.equals(totalOrderEntity.reserveStateName, "待付款")){
                evaluationBinding.btnEvaluation.setText("付款");
                evaluationBinding.btnEvaluation.setOnClickListener (new View.OnClickListener () {
                    @Override
                    public void onClick(View v) {
                        //判断用户是否绑定了会员卡
                        HashMap<String, Object> params = new HashMap<String, Object> ();
                        params.put ("CustomerId", G.getUserID ());
                        // The membership lookup posts the value from G.getUserID() as CustomerId;
                        // the failure callback is empty, so a failed request gives the user no
                        // feedback.
                        GetData.Post (U.HOME_QUERYAPPMEMBER, params, new GetData.Succeed () {
                            @Override
                            public void succeed(ResponseParse parse) {
                                // A response that is not a JSON object is dropped without any
                                // message.
                                if (parse.typeIsJsonObject ()) {
                                    JSONObject data = parse.getJsonObject ();
                                    MemberEntity entity = JZLoader.load (data, MemberEntity.class);
                                    // An empty Table shows the "no member card bound" toast; any
                                    // record opens the payment detail screen with the order id and
                                    // an orderHidden flag.
                                    if (entity.Table.size () <= 0) {
                                        Toast.makeText((Activity)mContext,"您还没有绑定会员卡",Toast.LENGTH_SHORT).show();
                                    } else {
                                        HashMap<String, Object> params = new HashMap<String, Object> ();
                                        params.put ("orderid", totalOrderEntity.cfdOpeid);
                                        params.put ("orderHidden", "hidden");
                                        JumpActivity.jump ((Activity) mContext, "android.intent.action.BILLPAYTETAILACTIVITY", params);
                                    }
                                }
                            }
                        }, new GetData.Failure () {
                            @Override
                            public void failure(VolleyError error) {
                            }
                        });
                    }
                });
            }else if (TextUtils.equals(totalOrderEntity.reserveStateName, "待评价")) {
                // With no employee id, the action layout is hidden and the status text is set to
                // "已完成".
                if (TextUtils.isEmpty(totalOrderEntity.orderEmpId)){
                    evaluationBinding.llayout.setVisibility(View.GONE);
                    evaluationBinding.evaluationStatus.setText("已完成");
                } else {
                    // The first 10 characters of createDate are taken as the date part; a shorter
                    // string throws StringIndexOutOfBoundsException and a null one throws
                    // NullPointerException.
                    String timeStr = totalOrderEntity.createDate.substring(0,10);
                    long time = DataUtil.date2TimeStamp2(timeStr);
                    // The current time is converted to seconds and compared with the parsed date
                    // plus TIME; a date parsed to T keeps the button until T + 2,592,000, and
                    // after that the layout is hidden.
                    if ((System.currentTimeMillis()/1000)>(time + TIME)){
                        evaluationBinding.llayout.setVisibility(View.GONE);
                    } else {
                        evaluationBinding.llayout.setVisibility(View.VISIBLE);
                        evaluationBinding.btnEvaluation.setText("去评价");
                        evaluationBinding.btnEvaluation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HashMap<String,Object> params = new HashMap<String, Object>();
                                params.put("cfdOpeid",TextUtils.isEmpty(totalOrderEntity.cfdOpeid)?"null":totalOrderEntity.cfdOpeid);
                                params.put("cfdEmployeeId",totalOrderEntity.cfdEmployeeId);
                                JumpActivity.jump((Activity)mContext,"android.intent.action.EVALUATEACTIVITY",params);
                            }
                        });
                    }
                }
            } else {
                // For any other state, a non-empty eId marks an existing evaluation, and the
                // button opens the edit screen with the eId and order id; otherwise it opens the
                // evaluate screen.
                if (!TextUtils.isEmpty(totalOrderEntity.eId)) {
                    evaluationBinding.evaluationStatus.setText("已评价");
                    evaluationBinding.btnEvaluation.setText("修改评价");
                    evaluationBinding.btnEvaluation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, Object> params = new HashMap<String, Object>();
                            params.put("eId",totalOrderEntity.eId);
                            params.put("orderId",totalOrderEntity.cfdOpeid);
                            JumpActivity.jump((Activity)mContext, "android.intent.action.UPDATEEVALUATEACTIVITY",params);
                        }
                    });
                } else {
                    evaluationBinding.btnEvaluation.setText("去评价");
                    evaluationBinding.btnEvaluation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String,Object> params = new HashMap<String, Object>();
                            params.put("cfdOpeid",TextUtils.isEmpty(totalOrderEntity.cfdOpeid)?"null":totalOrderEntity.cfdOpeid);
                            params.put("cfdEmployeeId",totalOrderEntity.cfdEmployeeId);
                            JumpActivity.jump((Activity)mContext,"android.intent.action.EVALUATEACTIVITY",params);
                        }
                    });
                }
            }
            // These shared fields are set for every state after the branches, and the status text
            // here is the raw state name.
            evaluationBinding.evaluationStatus.setText (totalOrderEntity.reserveStateName);
            evaluationBinding.evaluationStorename.setText (totalOrderEntity.orderFendian);
            evaluationBinding.orderNum.setText (totalOrderEntity.cfdOpeid);
            // createDate is parsed to a timestamp by DataUtil and formatted back for display.
            evaluationBinding.orderTime.setText (DataUtil.stampToDate (DataUtil.date2TimeStamp (totalOrderEntity.createDate)));
            // An empty count or total falls back to zero text; for example, itemCount "3" gives
            // "共3个项目" and moneyCount "88" gives "合计: ￥88".
            evaluationBinding.tvProjectNum.setText (TextUtils.isEmpty (totalOrderEntity.itemCount) ? "共0个项目"
                    : "共" + totalOrderEntity.itemCount + "个项目");
            evaluationBinding.tvProjectMoney.setText (TextUtils.isEmpty (totalOrderEntity.moneyCount) ? "合计: ￥0.0"
                    : "合计: ￥" + totalOrderEntity.moneyCount);

            // Tapping the row area opens the order details, using the same "null" substitution for
            // a missing order id.
            evaluationBinding.llayoutClick1.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View v) {
                    HashMap<String, Object> params = new HashMap<String, Object> ();
                    params.put ("cfdOpeid", TextUtils.isEmpty(totalOrderEntity.cfdOpeid)?"null":totalOrderEntity.cfdOpeid);
                    JumpActivity.jump ((Activity) mContext, "android.intent.action.ORDERDETAILSTWOACTIVITY", params);
                }
            });
        }
    }
}
