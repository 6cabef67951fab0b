/*
 * Binds one order row of a recycler list: onViewDataBinding fills the item layout from a
 * TotalOrderEntity.TotalOrder, then uses the order's reserveStateName to set the right-hand
 * button's label and action and to show or hide the left-hand button. Each button either jumps to
 * another activity with a HashMap of extras or posts to the server through GetData. Cancelling
 * asks for confirmation in a ManagerDialog first; cannelOrderData then posts, and on success it
 * marks the entity 已取消 and refreshes the whole list so the row is bound again with a delete
 * button. Deleting posts and, on success, calls notifyItemRemoved with this bean. The entity, the
 * context and the most recent binding are shared by all these callbacks.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.bean;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.databinding.ItemTotalOrderBinding;
import com.jalvarex.fc.fanchuang.dialog.ManagerDialog;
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

import org.json.JSONException;
import org.json.JSONObject;

public class TotalOrderBean extends BaseRecyclerViewBean {
    /* 总订单的实体类 */
    private TotalOrderEntity.TotalOrder totalOrderEntity;
    /**
     * Every click and server callback casts this to Activity (or passes it as one), so it must be
     * an Activity or those handlers throw ClassCastException.
     */
    private Context mContext;
    /**
     * Set only in onViewDataBinding. cancelOrder reads it, so it needs a bind first, and it acts on
     * the view bound most recently.
     */
    private ItemTotalOrderBinding orderBinding;

    public TotalOrderBean(Context mContext,TotalOrderEntity.TotalOrder totalOrderEntity) {
        this.mContext = mContext;
        this.totalOrderEntity = totalOrderEntity;
    }

    @Override
    public int getViewType() {
        return R.layout.item_total_order;
    }

    /**
     * 30 × 24 × 60 × 60 = 2592000, so the value is in seconds; it is added to a timestamp that is
     * compared against currentTimeMillis() / 1000.
     */
    private long TIME = 2592000;//时间间隔30天

    @Override
    public void onViewDataBinding(final ViewDataBinding binding) {
        if (binding instanceof ItemTotalOrderBinding) {
            orderBinding = (ItemTotalOrderBinding) binding;
            orderBinding.totalHead.setRealmUrl(NetImagePR.OM7XKJW2F, totalOrderEntity.cfdPhoto, NetImageAction.HomeHairstylist);
            orderBinding.totalHairname.setText(totalOrderEntity.cfdEmployeeName);
            orderBinding.totalStorename.setText(totalOrderEntity.cfdFendianName);
            // An empty or null itemCount shows "共0个项目", but only the exact string "0" hides
            // Llayout in the check below; an empty count leaves it visible.
            orderBinding.tvProject.setText(TextUtils.isEmpty(totalOrderEntity.itemCount) ? "共0个项目" : "共" + totalOrderEntity.itemCount + "个项目");
            orderBinding.tvProjectMoney.setText(TextUtils.isEmpty(totalOrderEntity.moneyCount) ? "合计: ￥0.0" : "合计: ￥" + totalOrderEntity.moneyCount);
            if (TextUtils.equals(totalOrderEntity.itemCount, "0")) {
               /*
               假如项目总数为0，项目不显示
               */
                orderBinding.Llayout.setVisibility(View.GONE);
            } else {
                orderBinding.Llayout.setVisibility(View.VISIBLE);
            }
            orderBinding.orderStatus.setText(totalOrderEntity.reserveStateName);


            // The state branches below only touch the views they name, so a reused row keeps
            // whatever visibility and listener the other views had from an earlier bind.
            if (TextUtils.equals(totalOrderEntity.reserveStateName, "待评价")) {

               /*
               当状态为待评价时：显示两个按钮，
                                           一个去评价按钮，另一个是再次预约
               */
                String createDate = totalOrderEntity.createDate.substring(0, 10);
                long createTime = DataUtil.date2TimeStamp2(createDate);
              /*
              选取创建时间(createDate)加上30天与现在的时间比较
              现在的时间大于此时间则隐藏Llayout
               */
                if (System.currentTimeMillis() / 1000 > TIME + createTime) {
                    orderBinding.Llayout.setVisibility(View.GONE);
                } else {
                    orderBinding.Llayout.setVisibility(View.VISIBLE);
                    orderBinding.deleteOrEvaluate.setVisibility(View.VISIBLE);
                    orderBinding.twoButtonLayout.setVisibility(View.VISIBLE);
                    orderBinding.deleteOrEvaluate.setText("去评价");
                    orderBinding.againOrder.setText("再次预约");
                    orderBinding.deleteOrEvaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String,Object> hashMap = new HashMap<String, Object>();
                      /*
                        当totalOrderEntity.cfdOpeid为空值时传入字符串"null"
                       */
                            hashMap.put("cfdOpeid", TextUtils.isEmpty(totalOrderEntity.cfdOpeid) ? "null" : totalOrderEntity.cfdOpeid);
                            // Only cfdOpeid gets the "null" placeholder; cfdEmployeeId is passed
                            // as it is, even when empty.
                            hashMap.put("cfdEmployeeId", totalOrderEntity.cfdEmployeeId);
                            JumpActivity.jump((Activity) mContext, "android.intent.action.EVALUATEACTIVITY", hashMap);
                        }
                    });
                    orderBinding.againOrder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, Object> hashMap = new HashMap<String, Object>();
                            hashMap.put("headImg", TextUtils.isEmpty(totalOrderEntity.cfdPhoto) ? "" : totalOrderEntity.cfdPhoto);
                            hashMap.put("name", TextUtils.isEmpty(totalOrderEntity.cfdEmployeeName) ? "匿名用户" : totalOrderEntity.cfdEmployeeName);
                            hashMap.put("store_name", totalOrderEntity.cfdFendianName);
                            hashMap.put("hair_id", totalOrderEntity.cfdEmployeeId);
                            hashMap.put("store_id", totalOrderEntity.ifdFendianId);
                            JumpActivity.jump((Activity) mContext, "android.intent.action.ORDERHAIRACTIVITY", hashMap);

                        }
                    });
                }
            } else if (TextUtils.equals(totalOrderEntity.reserveStateName, "待确认")) {

               /*
                 当状态为待确认时：只显示右边按钮，
                                             按钮显示为取消预约
                */
                orderBinding.againOrder.setText("取消预约");//按钮显示为取消预约
                orderBinding.twoButtonLayout.setVisibility(View.VISIBLE);
                orderBinding.deleteOrEvaluate.setVisibility(View.GONE);

                cancelOrder();

            } else if (TextUtils.equals(totalOrderEntity.reserveStateName, "待付款")) {
             /*
                 当状态为待付款时：只显示右边按钮，
                                            按钮显示为付款
                */
                orderBinding.againOrder.setText("付款");//按钮显示为付款
                orderBinding.twoButtonLayout.setVisibility(View.VISIBLE);
                orderBinding.deleteOrEvaluate.setVisibility(View.GONE);

                orderBinding.againOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
                        hashMap.put("CustomerId", G.getUserID());
                        // First checks that the customer has a member record, and only then opens
                        // payment; a network failure does nothing visible because the failure
                        // callback is empty.
                        GetData.Post(U.HOME_QUERYAPPMEMBER, hashMap, new GetData.Succeed() {
                            @Override
                            public void succeed(ResponseParse response) {
                                if (response.typeIsJsonObject()) {
                                    JSONObject json = response.getJsonObject();
                                    MemberEntity memberEntity = JZLoader.load(json, MemberEntity.class);
                                    // Any non-empty Table counts as bound; the inner hashMap
                                    // shadows the request map and carries only the order id as
                                    // extras.
                                    if (memberEntity.Table.size() > 0) {
                                        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
                                        // Unlike the evaluate and detail jumps, an empty cfdOpeid
                                        // is passed here as it is, not as "null".
                                        hashMap.put("orderid", totalOrderEntity.cfdOpeid);
                                        JumpActivity.jump((Activity) mContext, "android.intent.action.BILLPAYTETAILACTIVITY", hashMap);

                                    } else {
                                        Toast.makeText((Activity) mContext, "您还没有绑定会员卡", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }, new GetData.Failure() {
                            @Override
                            public void failure(VolleyError error) {

                            }
                        });

                    }
                });
            } else if (TextUtils.equals(totalOrderEntity.reserveStateName, "已确认")) {

             /*
              当状态为已确认时：只显示右边按钮，
                                           按钮显示为取消预约
                */

                orderBinding.againOrder.setText("取消预约");
                orderBinding.twoButtonLayout.setVisibility(View.VISIBLE);
                orderBinding.deleteOrEvaluate.setVisibility(View.GONE);
                cancelOrder();
            } else if (TextUtils.equals(totalOrderEntity.reserveStateName, "已取消")) {

              /*
                    当状态为已取消时：只显示右边按钮，
                    按钮显示为删除
*/
                orderBinding.againOrder.setText("删除");
                orderBinding.twoButtonLayout.setVisibility(View.VISIBLE);
                orderBinding.deleteOrEvaluate.setVisibility(View.GONE);
                orderBinding.againOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
                        hashMap.put("CustomerId", G.getUserID());
                        // The reservation id is sent under the key IndentState; the cancel request
                        // sends the same id as ReserveId.
                        hashMap.put("IndentState", totalOrderEntity.ifdReserveId);
                        GetData.Post(U.HOME_DELETEINDENT, hashMap, new GetData.Succeed() {
                            @Override
                            public void succeed(ResponseParse response) {

                                if (response.typeIsJsonObject()) {
                                    JSONObject object = response.getJsonObject();
                                    try {
                                        // getBoolean throws JSONException if Success is missing or
                                        // not a boolean; the catch only prints it, so the user
                                        // sees no toast in that case.
                                        boolean Success = object.getBoolean("Success");
                                        if (Success) {
                                            Toast.makeText((Activity) mContext, "删除成功", Toast.LENGTH_SHORT).show();
                                            // baseRecyclerView is inherited from
                                            // BaseRecyclerViewBean and is given this bean so the
                                            // list can drop its row.
                                            baseRecyclerView.notifyItemRemoved(TotalOrderBean.this);
                                        } else {
                                            Toast.makeText((Activity) mContext, "删除失败", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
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
                });

            } else if (TextUtils.equals(totalOrderEntity.reserveStateName, "已关闭")) {
              /*
              当状态为已关闭时：隐藏按钮布局
                */
                orderBinding.twoButtonLayout.setVisibility(View.GONE);
            } else {
                // Any other state shows the button layout but sets no label or listener, so these
                // keep whatever they had before.
                orderBinding.twoButtonLayout.setVisibility(View.VISIBLE);
            }
            // Runs after all the state branches, so a non-empty eId overrides the status text and
            // the left button's label and click action in every state. In states that hid
            // deleteOrEvaluate, the relabelled button stays hidden.
            if (!TextUtils.isEmpty(totalOrderEntity.eId)) {
                orderBinding.orderStatus.setText("已评价");
                orderBinding.deleteOrEvaluate.setText("修改评价");
                orderBinding.deleteOrEvaluate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, Object> hashMap = new HashMap<String, Object>();
                        hashMap.put("eId", totalOrderEntity.eId);
                        hashMap.put("orderId", totalOrderEntity.cfdOpeid);
                        JumpActivity.jump((Activity) mContext, "android.intent.action.UPDATEEVALUATEACTIVITY",hashMap);
                    }
                });
            }
            orderBinding.orderType.setText(totalOrderEntity.cfdItemName);//预约项目
            // The start time is parsed to a timestamp and formatted back twice, once for the empty
            // check and once for display; a fixed placeholder string is shown if formatting yields
            // an empty result.
            orderBinding.orderTime.setText(TextUtils.isEmpty(DataUtil.stampToDate(DataUtil.date2TimeStamp(totalOrderEntity.dfdTime_Star))) ? "2011-20-40" : DataUtil.stampToDate(DataUtil.date2TimeStamp(totalOrderEntity.dfdTime_Star)));//预约时间
            orderBinding.orderPhone.setText(totalOrderEntity.cfdPhone);//预约电话
            orderBinding.orderPeople.setText(totalOrderEntity.cfdName);//预约人

            // The whole row opens the order details, passing the reservation id and "null" in
            // place of an empty cfdOpeid or eId.
            orderBinding.llayoutOnclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, Object> hashMap = new HashMap<String, Object>();
                    hashMap.put("cfdId", totalOrderEntity.ifdReserveId);
                      /*
                        当totalOrderEntity.cfdOpeid为空值时传入字符串"null"
                       */
                    hashMap.put("cfdOpeid", TextUtils.isEmpty(totalOrderEntity.cfdOpeid) ? "null" : totalOrderEntity.cfdOpeid);
                    // The detail screen can tell whether an evaluation exists only from this
                    // "null" string, since the key is always present.
                    hashMap.put("eId",TextUtils.isEmpty(totalOrderEntity.eId) ? "null" : totalOrderEntity.eId);
                    JumpActivity.jump((Activity) mContext, "android.intent.action.ORDERDETAILSACTIVITY", hashMap);
                }
            });
        }
    }

    /**
     * Called from the 待确认 and 已确认 branches after they set the label; it replaces againOrder's
     * listener, so it must run after orderBinding has been assigned in the current bind.
     */
    public void cancelOrder() {
        orderBinding.againOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ManagerDialog.Builder builder = new ManagerDialog.Builder(mContext);
                builder.setMessage("示例沙龙\n是否取消预约");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request is sent before the dialog is dismissed; its result arrives
                        // later through the GetData callbacks, after the dialog has closed.
                        cannelOrderData();
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
    }

    /*取消预约数据获取*/
    public void cannelOrderData() {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        // Only the reservation id is sent; the order's other fields are not part of the cancel
        // request.
        hashMap.put("ReserveId", totalOrderEntity.ifdReserveId);
        GetData.Post(U.HOME_CANNELRESERVEBYID, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse response) {
                if (response.typeIsJsonObject()) {
                    JSONObject object = response.getJsonObject();
                    try {
                        boolean Success = object.getBoolean("Success");
                        if (Success) {
                            Toast.makeText(mContext, "取消预约成功", Toast.LENGTH_SHORT).show();
                            // The row is bound again as a cancelled one, so its 删除 deletes it.
                            totalOrderEntity.reserveStateName = "已取消";
                            // A full refresh rather than an item change, so every visible bean is
                            // bound again; a failed or unparseable response leaves the state
                            // unchanged.
                            baseRecyclerView.notifyDataSetChanged();
                        } else {
                            Toast.makeText(mContext, "取消预约失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new GetData.Failure() {
            // Network errors are dropped here as well, so the state label stays as it was and no
            // message is shown.
            @Override
            public void failure(VolleyError error) {

            }
        });
    }
}
