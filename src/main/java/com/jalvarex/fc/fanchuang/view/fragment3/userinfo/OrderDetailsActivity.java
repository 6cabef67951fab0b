/*
 * Shows the detail of one order or one reservation and sets the bottom buttons from its state.
 * onCreate shows the loading view, binds the views and reads cfdId and cfdOpeid from the intent.
 * onResume and pull-to-refresh call getDetailData, which posts to the order or the reservation
 * endpoint and fills the header from the first row of the returned Table. That success path then
 * calls getOrderData, which lists the billed items in realPay and, by reserveStateName, wires the
 * delete, again and evaluation buttons to page jumps, the cancel dialog or the delete request.
 * Every click handler reads the shared orderDetailEntity, so each assumes a detail response has
 * already arrived.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.dialog.ManagerDialog;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.S;
import com.jalvarex.fc.fanchuang.global.T;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.loading.LoadingView;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.NetImageAction;
import com.jalvarex.fc.fanchuang.network.NetImagePR;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.util.AMapUtil;
import com.jalvarex.fc.fanchuang.util.DataUtil;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.BaseFragmentActivity;
import com.jalvarex.fc.fanchuang.view.customer.RoundNetworkImageView;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.customview.RealPayProject;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.ActualPayEntity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.MemberEntity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.OrderDetailEntity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.RealPayEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends BaseFragmentActivity implements View.OnClickListener, JumpAction, SwipeRefreshLayout.OnRefreshListener {

    /**
     * cfdId is sent as ReserveId and cfdOpeid as orderId. Both come from the intent map in
     * getIntentParams and may be null, empty or the text "null".
     */
    private String cfdId, cfdOpeid;
    //订单详情实体
    private OrderDetailEntity orderDetailEntity;
    /**
     * Holds the parsed item list from the latest getOrderData response and is replaced on each
     * load.
     */
    private ActualPayEntity actualPayEntity;

    /**
     * getOrderData hides or shows this view according to the state: hidden for the completed,
     * "已关闭" and "已确认" cases and shown otherwise.
     */
    private RelativeLayout layout;
    /**
     * Shown in onCreate and dismissed only inside loadData, after a detail response that is a JSON
     * object.
     */
    private LoadingView load;
    private RoundNetworkImageView orderImage;
    private SwipeRefreshLayout orderTwoRefresh;
    private TextView orderHairName, orderStoreName, orderStatus, store_position, store_phone, order_type, order_time;
    private TextView order_phone, order_people, reservation_number, order_date;
    /**
     * btn_delete's text and handler change with state. For "待确认" it opens the cancel dialog, and
     * once the state is cancelled deleteData makes it send the delete request.
     */
    private Button btn_delete, btn_agian, btn_evaluation;
    private ImageView iv_phone, iv_location;
    private LinearLayout llayout_yuyue;
    /**
     * Custom view that receives the item names and prices from getOrderData. Its child views are
     * cleared before each item request.
     */
    private RealPayProject realPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before init, because findViewById only finds views once the
        // layout is inflated.
        super.onCreate(savedInstanceState);
        this.setStatusBarColor(R.color.white_main);
        setContentView(R.layout.activity_order_details);

        //初始化dialog
        initLoad();
        // The loading view stays up until the first detail response that is a JSON object is
        // handled.
        load.show();

        init();

        // The ids must be read here, before any request. Android runs onResume after onCreate, so
        // the first getDetailData call already sees cfdId and cfdOpeid.
        getIntentParams();
    }

    public void initLoad() {
        // Creates the loading view with its message text. Only onCreate shows it.
        this.load = new LoadingView(OrderDetailsActivity.this, "正在加载...", true);
    }

    /**
     * Binds every view field. Only refresh, phone, location and evaluation get listeners here;
     * btn_delete and btn_agian get theirs later from getOrderData, cannelOrderData or deleteData,
     * depending on the state.
     */
    public void init() {
        this.layout = (RelativeLayout) findViewById(R.id.layout);
        this.orderTwoRefresh = (SwipeRefreshLayout) findViewById(R.id.orderTwoRefresh);
        this.orderTwoRefresh.setColorSchemeResources(R.color.green_main);
        this.orderImage = (RoundNetworkImageView) findViewById(R.id.orderImage);
        this.orderHairName = (TextView) findViewById(R.id.orderHairName);
        this.orderStoreName = (TextView) findViewById(R.id.orderStoreName);
        this.orderStatus = (TextView) findViewById(R.id.orderStatus);
        this.store_position = (TextView) findViewById(R.id.store_position);
        this.store_phone = (TextView) findViewById(R.id.store_phone);
        this.order_type = (TextView) findViewById(R.id.order_type);
        this.order_time = (TextView) findViewById(R.id.order_time);
        this.order_phone = (TextView) findViewById(R.id.order_phone);
        this.order_people = (TextView) findViewById(R.id.order_people);
        this.reservation_number = (TextView) findViewById(R.id.reservation_number);
        this.order_date = (TextView) findViewById(R.id.order_date);
        this.btn_delete = (Button) findViewById(R.id.btn_delete);
        this.btn_agian = (Button) findViewById(R.id.btn_agian);
        this.btn_evaluation = (Button) findViewById(R.id.btn_evaluation);
        this.iv_phone = (ImageView) findViewById(R.id.iv_phone);
        this.iv_location = (ImageView) findViewById(R.id.iv_location);
        this.llayout_yuyue = (LinearLayout) findViewById(R.id.llayout_yuyue);
        this.realPay = (RealPayProject) findViewById(R.id.realPay);
        // The activity handles the refresh and these three clicks itself. Its onClick has cases
        // only for phone and location, so a tap on btn_evaluation does nothing until getOrderData
        // installs a separate listener.
        this.orderTwoRefresh.setOnRefreshListener(this);
        this.iv_location.setOnClickListener(this);
        this.iv_phone.setOnClickListener(this);
        this.btn_evaluation.setOnClickListener(this);
    }

    public void getIntentParams() {
        // The starting intent must carry a HashMap under "_map". Without it, hashMap is null and
        // the next line throws.
        HashMap<String, Object> hashMap = (HashMap<String, Object>) getIntent().getSerializableExtra("_map");
        // Both values are cast to String. A missing key leaves null, and getDetailData treats null
        // like an empty id.
        this.cfdId = (String) hashMap.get("cfdId");
        this.cfdOpeid = (String) hashMap.get("cfdOpeid");
    }

    //查询订单详情 and 查询预约详情
    public void getDetailData() {
        // The endpoint is chosen from cfdOpeid. TextUtils.isEmpty is true for null and for "", and
        // the literal text "null" is also treated as no order. For example, cfdOpeid "A12" posts
        // orderId "A12" to the order detail URL, while cfdOpeid "null" posts cfdId as ReserveId to
        // the reservation URL.
        HashMap<String, Object> hashMap = new HashMap<>();

        if (!TextUtils.isEmpty(cfdOpeid) && !TextUtils.equals(cfdOpeid, "null")) {
            //查询订单
            hashMap.put("orderId", cfdOpeid);
            this.loadData(U.HOME_QUERYINTENTDETAIL, hashMap);
        } else {
            //查询预约
            hashMap.put("ReserveId", cfdId);
            this.loadData(U.HOME_GETRESERVEDETAIL, hashMap);
        }
    }

    /**
     * Posts the request and, when the response is a JSON object, parses it into orderDetailEntity.
     * Every field is then read from Table row 0, so the response must hold at least one row. A
     * response of another type leaves the screen unchanged and the loading view still showing.
     */
    public void loadData(String url_name, HashMap<String, Object> hashMap) {
        GetData.Post(url_name, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse response) {
                // The refresh spinner stops on every successful reply, before the response type is
                // checked.
                orderTwoRefresh.setRefreshing(false);
                if (response.typeIsJsonObject()) {
                    JSONObject jsonObject = response.getJsonObject();
                    orderDetailEntity = JZLoader.load(jsonObject, OrderDetailEntity.class);

                    // The layout is chosen from the response, not from the query that was sent.
                    // When cfdEmployeeId is empty or the text "null", the order fields
                    // (orderPhoto, orderEmp, orderFendian and so on) are shown. Otherwise the
                    // reservation fields prefixed cfd are shown.
                    if (TextUtils.isEmpty(orderDetailEntity.Table.get(0).cfdEmployeeId) || TextUtils.equals(orderDetailEntity.Table.get(0).cfdEmployeeId, "null")) {
                        //查询订单
                        if (TextUtils.isEmpty(orderDetailEntity.Table.get(0).orderPhoto) || TextUtils.equals(orderDetailEntity.Table.get(0).orderPhoto, "null")) {
                            // A missing photo or stylist name hides the view instead of leaving it
                            // blank. Nothing in this method makes these views visible again.
                            orderImage.setVisibility(View.GONE);
                        } else {
                            orderImage.setRealmUrl(NetImagePR.OM7XKJW2F, orderDetailEntity.Table.get(0).orderPhoto, NetImageAction.HomeHairstylist);
                        }

                        if (TextUtils.isEmpty(orderDetailEntity.Table.get(0).orderEmp) || TextUtils.equals(orderDetailEntity.Table.get(0).orderEmp, "null")) {
                            orderHairName.setVisibility(View.GONE);
                        } else {
                            orderHairName.setText(orderDetailEntity.Table.get(0).orderEmp);
                        }
                        orderStoreName.setText(orderDetailEntity.Table.get(0).orderFendian);
                        orderStatus.setText(orderDetailEntity.Table.get(0).reserveStateName);
                        store_position.setText(orderDetailEntity.Table.get(0).orderAddress);
                        store_phone.setText(orderDetailEntity.Table.get(0).orderTel);

                        // An empty cfdItemName hides the whole llayout_yuyue block, and the type,
                        // time, phone and person rows are then left as they were.
                        if (TextUtils.isEmpty(orderDetailEntity.Table.get(0).cfdItemName)) {
                            llayout_yuyue.setVisibility(View.GONE);
                        } else {
                            order_type.setText(orderDetailEntity.Table.get(0).cfdItemName);
                            // The server date string is converted to a timestamp and back, so it
                            // appears in the display format defined by DataUtil.
                            order_time.setText(DataUtil.stampToDate(DataUtil.date2TimeStamp(orderDetailEntity.Table.get(0).dfdTime_Star)));
                            order_phone.setText(orderDetailEntity.Table.get(0).cfdPhone);
                            order_people.setText(orderDetailEntity.Table.get(0).cfdName);
                        }

                        // In this layout the number row shows the order id and the date row shows
                        // dfdDateTime. The reservation layout uses ifdReserveId and dfdCreateDate
                        // instead.
                        reservation_number.setText(orderDetailEntity.Table.get(0).cfdOpeid);
                        order_date.setText(DataUtil.stampToDate(DataUtil.date2TimeStamp(orderDetailEntity.Table.get(0).dfdDateTime)));
                    } else {
                        //预约详情
                        orderImage.setRealmUrl(NetImagePR.OM7XKJW2F, orderDetailEntity.Table.get(0).cfdPhoto, NetImageAction.HomeHairstylist);
                        orderHairName.setText(orderDetailEntity.Table.get(0).cfdEmployeeName);
                        orderStoreName.setText(orderDetailEntity.Table.get(0).cfdFendianName);
                        orderStatus.setText(orderDetailEntity.Table.get(0).reserveStateName);
                        store_position.setText(orderDetailEntity.Table.get(0).cfdAddress);
                        store_phone.setText(orderDetailEntity.Table.get(0).cfdTelA);
                        order_type.setText(orderDetailEntity.Table.get(0).cfdItemName);
                        order_time.setText(DataUtil.stampToDate(DataUtil.date2TimeStamp(orderDetailEntity.Table.get(0).dfdTime_Star)));
                        order_phone.setText(orderDetailEntity.Table.get(0).cfdPhone);
                        order_people.setText(orderDetailEntity.Table.get(0).cfdName);
                        reservation_number.setText(orderDetailEntity.Table.get(0).ifdReserveId);
                        order_date.setText(DataUtil.stampToDate(DataUtil.date2TimeStamp(orderDetailEntity.Table.get(0).dfdCreateDate)));
                    }

                    // The item list and the state buttons load only after the detail, because
                    // getOrderData reads orderDetailEntity and the status text set above.
                    if (!TextUtils.equals(cfdOpeid, "null") || !TextUtils.isEmpty(cfdOpeid)) {
                        getOrderData();
                    }

                    // This is the only place the loading view is dismissed.
                    load.dismiss();
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {

            }
        });
    }

    //删除订单
    public void deleteData() {
        // Sends no request itself. It installs btn_delete's click listener, which sends the delete
        // request, and replaces any earlier listener such as the cancel dialog. It is called once
        // the state becomes cancelled: after a successful cancel, or from getOrderData when the
        // status text is "已取消".
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, Object> hashMap = new HashMap<>();
                // Sends the user id together with the row's ifdReserveId under the key
                // "IndentState".
                hashMap.put("CustomerId", G.getUserID());
                hashMap.put("IndentState", orderDetailEntity.Table.get(0).ifdReserveId);
                GetData.Post(U.HOME_DELETEINDENT, hashMap, new GetData.Succeed() {
                    @Override
                    public void succeed(ResponseParse response) {
                        if (response.typeIsJsonObject()) {
                            JSONObject jsonObject = response.getJsonObject();
                            try {
                                // getBoolean throws JSONException when "Success" is missing or not
                                // a boolean. The catch only prints the trace, so no toast appears
                                // in that case.
                                if (jsonObject.getBoolean("Success")) {
                                    toast("删除成功");
                                    // Stores 0 under T.FRAGMENT_POSITION_FLAG before opening the
                                    // MYORDERACTIVITY action, so the order list opens with that
                                    // flag already set.
                                    S.setI(T.FRAGMENT_POSITION_FLAG, 0);
                                    JumpActivity.jump(OrderDetailsActivity.this, "android.intent.action.MYORDERACTIVITY");
                                } else {
                                    toast("删除失败");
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
        });
    }

    //取消订单
    public void cannelOrderData() {
        // Reached only from the confirm button of the cancel dialog. It cancels by the
        // ifdReserveId of the loaded detail.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ReserveId", orderDetailEntity.Table.get(0).ifdReserveId);

        GetData.Post(U.HOME_CANNELRESERVEBYID, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse response) {
                if (response.typeIsJsonObject()) {
                    JSONObject jsonObject = response.getJsonObject();
                    try {
                        if (jsonObject.getBoolean("Success")) {
                            toast("取消预约成功");
                            // On success the status text and button change in place, without a
                            // reload. deleteData then swaps btn_delete's listener, so the next tap
                            // deletes instead of reopening the dialog.
                            orderStatus.setText("已取消");
                            btn_delete.setText("删除");

                            deleteData();
                        } else {
                            toast("取消预约失败");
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

    //查询订单list,并按状态设置底部按钮
    public void getOrderData() {
        // Clears realPay's child views before the request.
        realPay.removeAllViews();

        HashMap<String, Object> hashMap = new HashMap<>();
        // Queries the items by cfdOpeid as orderId, whichever layout loadData chose.
        hashMap.put("orderId", cfdOpeid);
        GetData.Post(U.HOME_QUERYINDENTITEMS, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse response) {
                if (response.typeIsJsonObject()) {
                    JSONObject jsonObject = response.getJsonObject();
                    actualPayEntity = JZLoader.load(jsonObject, ActualPayEntity.class);

                    List<RealPayEntity> data = new ArrayList<>();
                    // Each Table row becomes one RealPayEntity from ItemName and ItemPrice; for
                    // example, ItemPrice "38.5" becomes 38.5. Double.parseDouble throws on a
                    // non-numeric price and on null, which stops the rest of this callback,
                    // including all button setup.
                    for (int i = 0; i < actualPayEntity.Table.size(); i++) {
                        RealPayEntity realPayEntity = new RealPayEntity();
                        realPayEntity.setPorject(actualPayEntity.Table.get(i).ItemName);
                        realPayEntity.setPrice(Double.parseDouble(actualPayEntity.Table.get(i).ItemPrice));

                        data.add(realPayEntity);
                    }
                    realPay.setData(data);

                    //判断状态 -- 已完成
                    if (TextUtils.equals(orderDetailEntity.Table.get(0).reserveStateName, "待评价") && (TextUtils.equals(orderDetailEntity.Table.get(0).orderEmpId, "null") || TextUtils.isEmpty(orderDetailEntity.Table.get(0).orderEmpId))) {
                        orderStatus.setText("已完成");
                        layout.setVisibility(View.GONE);
                    } else
                    //待评价
                    if (TextUtils.equals(orderDetailEntity.Table.get(0).reserveStateName, "待评价") && !TextUtils.equals(orderDetailEntity.Table.get(0).orderEmpId, "null") && !TextUtils.isEmpty(orderDetailEntity.Table.get(0).orderEmpId)) {
                        // "待评价" with a stylist id shows again and evaluation, and hides delete.
                        btn_delete.setVisibility(View.GONE);
                        btn_agian.setVisibility(View.VISIBLE);
                        btn_evaluation.setVisibility(View.VISIBLE);
                        btn_evaluation.setText("评价");
                        // Opens the ORDERHAIRACTIVITY action for the same stylist. It passes the
                        // photo ("" when empty), the name ("匿名用户" when empty), the store name,
                        // cfdEmployeeId as hair_id and orderFendian as store_id.
                        btn_agian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put("headImg", (TextUtils.isEmpty(orderDetailEntity.Table.get(0).cfdPhoto)) ? "" : orderDetailEntity.Table.get(0).cfdPhoto);
                                hashMap.put("name", (TextUtils.isEmpty(orderDetailEntity.Table.get(0).cfdEmployeeName)) ? "匿名用户" : orderDetailEntity.Table.get(0).cfdEmployeeName);
                                hashMap.put("store_name", orderDetailEntity.Table.get(0).cfdFendianName);
                                hashMap.put("hair_id", orderDetailEntity.Table.get(0).cfdEmployeeId);
                                hashMap.put("store_id", orderDetailEntity.Table.get(0).orderFendian);
                                JumpActivity.jump(OrderDetailsActivity.this, "android.intent.action.ORDERHAIRACTIVITY", hashMap);
                            }
                        });
                        btn_evaluation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                HashMap<String, Object> hashMap = new HashMap<>();
                                // An empty cfdOpeid is passed as the text "null", the same marker
                                // that the "null" checks in this activity look for.
                                hashMap.put("cfdOpeid", TextUtils.isEmpty(orderDetailEntity.Table.get(0).cfdOpeid) ? "null" : orderDetailEntity.Table.get(0).cfdOpeid);
                                hashMap.put("cfdEmployeeId", orderDetailEntity.Table.get(0).cfdEmployeeId);
                                JumpActivity.jump(OrderDetailsActivity.this, "android.intent.action.EVALUATEACTIVITY", hashMap, true);
                            }
                        });
                    }

                    //已评价
                    if (TextUtils.equals(orderDetailEntity.Table.get(0).reserveStateName, "待评价") && !TextUtils.isEmpty(orderDetailEntity.Table.get(0).eId)) {
                        orderStatus.setText("已评价");
                        btn_agian.setVisibility(View.GONE);
                        btn_evaluation.setVisibility(View.VISIBLE);
                        btn_evaluation.setText("修改评价");
                        btn_delete.setVisibility(View.GONE);
                        btn_evaluation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put("eId", orderDetailEntity.Table.get(0).eId);
                                hashMap.put("orderId", cfdOpeid);
                                JumpActivity.jump(OrderDetailsActivity.this, "android.intent.action.UPDATEEVALUATEACTIVITY", hashMap);
                            }
                        });
                    } else if (TextUtils.equals(orderDetailEntity.Table.get(0).reserveStateName, "待评价") && TextUtils.isEmpty(orderDetailEntity.Table.get(0).eId)) {
                        // Sets up the same buttons and jumps as the branch at 307, but here the
                        // condition is an empty eId rather than a stylist id.
                        btn_delete.setVisibility(View.GONE);
                        btn_agian.setVisibility(View.VISIBLE);
                        btn_evaluation.setVisibility(View.VISIBLE);
                        btn_evaluation.setText("评价");
                        btn_agian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put("headImg", (TextUtils.isEmpty(orderDetailEntity.Table.get(0).cfdPhoto)) ? "" : orderDetailEntity.Table.get(0).cfdPhoto);
                                hashMap.put("name", (TextUtils.isEmpty(orderDetailEntity.Table.get(0).cfdEmployeeName)) ? "匿名用户" : orderDetailEntity.Table.get(0).cfdEmployeeName);
                                hashMap.put("store_name", orderDetailEntity.Table.get(0).cfdFendianName);
                                hashMap.put("hair_id", orderDetailEntity.Table.get(0).cfdEmployeeId);
                                hashMap.put("store_id", orderDetailEntity.Table.get(0).orderFendian);
                                JumpActivity.jump(OrderDetailsActivity.this, "android.intent.action.ORDERHAIRACTIVITY", hashMap);
                            }
                        });
                        btn_evaluation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put("cfdOpeid", TextUtils.isEmpty(orderDetailEntity.Table.get(0).cfdOpeid) ? "null" : orderDetailEntity.Table.get(0).cfdOpeid);
                                hashMap.put("cfdEmployeeId", orderDetailEntity.Table.get(0).cfdEmployeeId);
                                JumpActivity.jump(OrderDetailsActivity.this, "android.intent.action.EVALUATEACTIVITY", hashMap, true);
                            }
                        });
                    } else
                    //待付款(已绑定会员卡才能进入下一步)
                    if (TextUtils.equals(orderDetailEntity.Table.get(0).reserveStateName, "待付款")) {
                        // "待付款" shows only a "下一步" button. Its listener is installed only after
                        // the membership query returns at least one Table row.
                        btn_delete.setVisibility(View.GONE);
                        btn_agian.setVisibility(View.GONE);
                        btn_evaluation.setVisibility(View.VISIBLE);
                        btn_evaluation.setText("下一步");

                        HashMap<String, Object> memberParams = new HashMap<>();
                        memberParams.put("CustomerId", G.getUserID());
                        // Looks up the user's member cards by G.getUserID(). With no rows the user
                        // gets a toast, and btn_evaluation keeps its previous listener, the
                        // activity's own onClick, which ignores it.
                        GetData.Post(U.HOME_QUERYAPPMEMBER, memberParams, new GetData.Succeed() {
                            @Override
                            public void succeed(ResponseParse response) {
                                if (response.typeIsJsonObject()) {
                                    JSONObject jsonObject = response.getJsonObject();
                                    MemberEntity memberEntity = JZLoader.load(jsonObject, MemberEntity.class);
                                    if (memberEntity.Table.size() <= 0) {
                                        toast("您还没有绑定会员卡");
                                    } else {
                                        btn_evaluation.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                HashMap<String, Object> hashMap = new HashMap<>();
                                                hashMap.put("orderid", cfdOpeid);
                                                // Opens the BILLPAYTETAILACTIVITY action with the
                                                // order id under "orderid".
                                                JumpActivity.jump(OrderDetailsActivity.this, "android.intent.action.BILLPAYTETAILACTIVITY", hashMap);
                                            }
                                        });
                                    }
                                }
                            }
                        }, new GetData.Failure() {
                            @Override
                            public void failure(VolleyError volleyError) {

                            }
                        });
                    } else
                    //已取消
                    if (TextUtils.equals(orderStatus.getText().toString(), "已取消")) {
                        btn_delete.setText("删除");
                        deleteData();
                    } else
                    //已关闭
                    if (TextUtils.equals(orderStatus.getText().toString(), "已关闭")) {
                        // The else-if below is the exact negation of this test, so every remaining
                        // status shows layout. "已关闭" is the only status that hides it at this
                        // point.
                        layout.setVisibility(View.GONE);
                    } else if (!TextUtils.equals(orderStatus.getText().toString(), "已关闭")) {
                        layout.setVisibility(View.VISIBLE);
                    }

                    //预约状态:待确认可取消预约,已确认隐藏按钮
                    if (TextUtils.equals(orderDetailEntity.Table.get(0).reserveStateName, "待确认")) {
                        btn_delete.setText("取消预约");
                        btn_delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ManagerDialog.Builder builder = new ManagerDialog.Builder(OrderDetailsActivity.this);
                                // The confirm button closes the dialog and then calls
                                // cannelOrderData. The other button only closes the dialog.
                                builder.setMessage("示例美发\n是否确认取消预约");

                                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        cannelOrderData();
                                    }
                                });

                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });

                                builder.create().show();
                            }
                        });
                    } else if (TextUtils.equals(orderDetailEntity.Table.get(0).reserveStateName, "已确认")) {
                        layout.setVisibility(View.GONE);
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
        // Only the phone and location ids have cases. Other views that use this listener, such as
        // btn_evaluation, fall through without effect.
        switch (view.getId()) {
            case R.id.iv_phone:
                //电话
                ManagerDialog.Builder builder = new ManagerDialog.Builder(OrderDetailsActivity.this);
                builder.setMessage("示例美发\n将会呼叫门店电话，确认？");

                // The call starts only after the user confirms. Choosing "否" just closes the
                // dialog.
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);

                        // The ACTION_CALL intent dials directly and needs the CALL_PHONE
                        // permission. orderTel is used when it is set, and cfdTelA otherwise.
                        if (TextUtils.isEmpty(orderDetailEntity.Table.get(0).orderTel)) {
                            intent.setData(Uri.parse("tel:" + orderDetailEntity.Table.get(0).cfdTelA));
                        } else {
                            intent.setData(Uri.parse("tel:" + orderDetailEntity.Table.get(0).orderTel));
                        }
                        startActivity(intent);
                    }
                });

                builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });

                builder.create().show();
                break;
            case R.id.iv_location:
                // Navigation starts when the package com.autonavi.minimap is installed;
                // otherwise the location page opens.
                if (AMapUtil.isInstallByRead("com.autonavi.minimap")) {
                    //调起高德地图App
                    AMapUtil.goToNaviActivity(this, "test", null, orderDetailEntity.Table.get(0).cfdLocationX, orderDetailEntity.Table.get(0).cfdLocationY, "1", "2");
                } else {
                    // Uses the displayed store name as the label, with cfdLocationX and
                    // cfdLocationY from row 0. Both map paths need the detail to be loaded
                    // already.
                    AMapUtil.goToLocationActivity(this, orderStoreName.getText().toString(), orderDetailEntity.Table.get(0).cfdLocationX, orderDetailEntity.Table.get(0).cfdLocationY);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Reloads the detail, which in turn reloads the item list and buttons.
        getDetailData();
        // Stops the spinner as soon as the request is queued; loadData's success callback stops it
        // again.
        orderTwoRefresh.setRefreshing(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the activity returns to the front, including after the pages opened by
        // the jumps here, so the status and buttons match the server.
        getDetailData();
    }
}
