/*
 * Shows the details of one appointment order, fetched by the order id passed in the intent,
 * together with the list of items to pay for it. onCreate shows a loading view, binds the views
 * and reads the intent parameters. Each onResume or pull-to-refresh then sends two separate POST
 * requests: one for the order detail and one for its payable items. The detail reply fills the
 * text views and, through an ordered series of rules where later rules override earlier ones,
 * decides whether the action area is visible and what the next-step button does. The items reply
 * fills the payment list and dismisses the loading view.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.fragorder;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.dialog.ManagerDialog;
import com.jalvarex.fc.fanchuang.global.G;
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
import com.jalvarex.fc.fanchuang.view.base.BaseActivity;
import com.jalvarex.fc.fanchuang.view.customer.RoundNetworkImageView;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.customview.RealPayProject;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.ActualPayEntity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.MemberEntity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.OrderDetailEntity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.RealPayEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves as the click listener for the location icon, the phone icon and the next-step button, and
 * as the pull-to-refresh listener. The detail reply can replace the button's listener with its own
 * handler.
 */
public class OrderDetailTwoActivity extends BaseActivity implements View.OnClickListener,JumpAction,SwipeRefreshLayout.OnRefreshListener {

    private RoundNetworkImageView orderImage;
    private TextView orderHairName;
    private TextView orderStoreName;
    private TextView orderStatus;
    private TextView store_position;
    private TextView store_phone;
    private TextView order_date;
    private TextView reservation_number;
    private Button btn_next_step;
    private ImageView iv_location;
    private ImageView iv_phone;
    // 支付的项目列表
    private RealPayProject realPay;

    // 获取预约单号、即订单号
    private String cfdOpeid;
    // 获得预约详情的实体类
    private OrderDetailEntity orderDetailEntity;
    // 日期
    private String dateStr;

    /**
     * Shown once in onCreate and dismissed only by the items request's callbacks.
     */
    private LoadingView load;
    // 自定义的下拉刷新控件
    private SwipeRefreshLayout orderRefresh;

    /**
     * Action area whose visibility is decided by the sequence of rules in getDetailData's success
     * callback.
     */
    private RelativeLayout llayout;

    /**
     * The value is in seconds, 30 × 24 × 60 × 60 = 2,592,000, to match the seconds-based "now"
     * used in the review deadline check.
     */
    private long TIME = 30 * 24 * 60 * 60;//30天时间戳

    /**
     * Only the exact string "nursingTag" changes behaviour. Any other value, including null,
     * leaves the normal rules in force.
     */
    private String nursingTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white_main);
        setContentView(R.layout.activity_order_detail_two);
        initLoad();
        // onResume runs after onCreate and sends the requests, so the loading view is already up
        // when they start.
        load.show();
        init();
        // 放在这里获取用于判定数据逻辑
        getIntentParams();


    }

    public void initLoad() {
        load = new LoadingView(this,"正在加载...", true);
    }

    public void init() {

        orderImage = (RoundNetworkImageView) findViewById(R.id.orderImage);
        orderRefresh = (SwipeRefreshLayout) findViewById(R.id.orderRefresh);
        orderRefresh.setColorSchemeResources(R.color.green_main);
        orderHairName = (TextView) findViewById(R.id.orderHairName);
        orderStoreName = (TextView) findViewById(R.id.orderStoreName);
        orderStatus = (TextView) findViewById(R.id.orderStatus);
        store_position = (TextView) findViewById(R.id.store_position);
        store_phone = (TextView) findViewById(R.id.store_phone);
        reservation_number = (TextView) findViewById(R.id.reservation_number);
        order_date = (TextView) findViewById(R.id.order_date);
        btn_next_step = (Button) findViewById(R.id.btn_next_step);
        iv_phone = (ImageView) findViewById(R.id.iv_phone);
        iv_location = (ImageView) findViewById(R.id.iv_location);
        realPay = (RealPayProject) findViewById(R.id.realPay);
        llayout = (RelativeLayout) findViewById(R.id.llayout);
        // 下拉刷新
        orderRefresh.setOnRefreshListener(this);
        iv_location.setOnClickListener(this);
        iv_phone.setOnClickListener(this);
        btn_next_step.setOnClickListener(this);
    }

    //接收参数
    public void getIntentParams() {
        // The intent must carry a serializable HashMap under "_map". Without it, map is null and
        // the next line throws. cfdOpeid becomes the orderId for both requests, so this must run
        // before onResume.
        HashMap<String, Object> map = (HashMap<String, Object>) getIntent().getSerializableExtra("_map");
        cfdOpeid = (String) map.get("cfdOpeid");
        nursingTag = (String) map.get("nursingTag");
    }


    // 获取订单数据
    public void getDetailData() {
        // Turns the spinner on. Both the success and failure callbacks of this request turn it off
        // again.
        orderRefresh.setRefreshing(true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", cfdOpeid);
        GetData.Post(U.HOME_QUERYINTENTDETAIL, map, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse responseParse) {
                orderRefresh.setRefreshing(false);
                if (responseParse.typeIsJsonObject()) {
                    JSONObject jsonObject = responseParse.getJsonObject();
                    orderDetailEntity = JZLoader.load(jsonObject, OrderDetailEntity.class);
                    // Each row overwrites the same views, so the last row's values are what is
                    // shown. The rules below read row 0 only, so Table must hold at least one row.
                    for (int i = 0; i < orderDetailEntity.Table.size(); i++) {
                        // 设置头像
                        if (TextUtils.isEmpty(orderDetailEntity.Table.get(i).orderPhoto)) {
                            orderImage.setVisibility(View.GONE);
                        } else {
                            orderImage.setRealmUrl(NetImagePR.OM7XKJW2F, orderDetailEntity.Table.get(i).orderPhoto, NetImageAction.HomeHairstylist);
                        }
                        orderHairName.setText(orderDetailEntity.Table.get(i).orderEmp);
                        orderStoreName.setText(orderDetailEntity.Table.get(i).orderFendian);
                        orderStatus.setText(orderDetailEntity.Table.get(i).reserveStateName);
                        store_position.setText(orderDetailEntity.Table.get(i).orderAddress);
                        store_phone.setText(orderDetailEntity.Table.get(i).orderTel);
                        reservation_number.setText(orderDetailEntity.Table.get(i).cfdOpeid);
                        // Converts the date string to a timestamp and back, so the date is
                        // displayed in DataUtil's output format.
                        order_date.setText(DataUtil.stampToDate(DataUtil.date2TimeStamp(orderDetailEntity.Table.get(i).dfdDateTime)));
                    }
                    // First rule: a closed order hides the action area and any other state shows
                    // it. Later rules may still change this.
                    if (TextUtils.equals(orderStatus.getText().toString(), "已关闭") || orderDetailEntity.Table.get(0).reserveStateName.equals("已关闭")) {
                        llayout.setVisibility(View.GONE);
                    } else if (TextUtils.equals(orderStatus.getText().toString(), "已关闭") && orderDetailEntity.Table.get(0).reserveStateName.equals("已关闭")) {

                    } else {
                        llayout.setVisibility(View.VISIBLE);
                    }

                    // Awaiting-review branch. Without a stylist id the order is shown as completed
                    // with no action. With one, the review button stays available only within 30
                    // days of the order date.
                    if (orderDetailEntity.Table.get(0).reserveStateName.equals("待评价")) {
                        // orderEmpId may arrive as the literal text "null", so that value is
                        // treated the same as empty.
                        if (TextUtils.isEmpty(orderDetailEntity.Table.get(0).orderEmpId) || TextUtils.equals(orderDetailEntity.Table.get(0).orderEmpId, "null")) {
                            llayout.setVisibility(View.GONE);
                            orderStatus.setText("已完成");
                        } else {
                            llayout.setVisibility(View.VISIBLE);
                            clickButton();
                            // 取日期部分（yyyy-MM-dd）
                            if (TextUtils.isEmpty(orderDetailEntity.Table.get(0).dfdCreateDate)) {
                                dateStr = orderDetailEntity.Table.get(0).dfdDateTime.substring(0, 10);
                            } else {
                                dateStr = orderDetailEntity.Table.get(0).dfdCreateDate.substring(0, 10);
                            }
                            // For example, if the parsed date is T seconds, the area stays visible
                            // until now exceeds T + 2,592,000. That is, it is hidden once more
                            // than 30 days have passed.
                            long time = DataUtil.date2TimeStamp2(dateStr);
                            long now = System.currentTimeMillis() / 1000;
                            if (now > (time + TIME)) {
                                llayout.setVisibility(View.GONE);
                            } else {
                                llayout.setVisibility(View.VISIBLE);
                                clickButton();
                            }
                        }
                    } else {
                        // For any other state, a non-empty eId means a review already exists. The
                        // status text is then rewritten and the button opens the edit-review
                        // screen for that eId.
                        if (!TextUtils.isEmpty(orderDetailEntity.Table.get(0).eId)) {
                            orderStatus.setText("已评价");
                            btn_next_step.setText("修改评价");
                            // This listener replaces the activity's own onClick for the button.
                            // init registers the activity only once, so the replacement persists
                            // across later refreshes unless another rule sets a new one.
                            btn_next_step.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    HashMap<String, Object> map = new HashMap<String, Object>();
                                    map.put("eId", orderDetailEntity.Table.get(0).eId);
                                    map.put("orderId", cfdOpeid);
                                    JumpActivity.jump(OrderDetailTwoActivity.this, "android.intent.action.UPDATEEVALUATEACTIVITY", map);
                                }
                            });
                        }
                    }
                    // An intent whose nursingTag equals "nursingTag" hides both the action area
                    // and the status. A missing tag (null) takes the else branch, which shows the
                    // status and leaves the action area as the rules above set it.
                    if (TextUtils.equals(nursingTag, "nursingTag")) {
                        llayout.setVisibility(View.GONE);
                        orderStatus.setVisibility(View.GONE);
                    } else if (!TextUtils.equals(nursingTag, "nursingTag")) {
                        orderStatus.setVisibility(View.VISIBLE);
                    }

                    // The status text may already have been rewritten by the rules above. The
                    // server's reserveStateName is checked as well, so a closed order is still
                    // caught.
                    if (!TextUtils.equals(nursingTag, "nursingTag") &&(TextUtils.equals(orderStatus.getText().toString(), "已关闭") || orderDetailEntity.Table.get(0).reserveStateName.equals("已关闭"))) {
                        llayout.setVisibility(View.GONE);
                    }
                    // Outside the nursing case, an order with no stylist id never shows the action
                    // area, whatever the earlier rules decided.
                    if (!TextUtils.equals(nursingTag, "nursingTag") &&(TextUtils.isEmpty(orderDetailEntity.Table.get(0).orderEmpId) || TextUtils.equals(orderDetailEntity.Table.get(0).orderEmpId,"null"))){
                        llayout.setVisibility(View.GONE);
                    }

                    // This rule runs last, so an order awaiting payment shows the action area even
                    // when the nursingTag or missing-stylist rules hid it.
                    if (TextUtils.equals(orderDetailEntity.Table.get(0).reserveStateName, "待付款")) {
                        llayout.setVisibility(View.VISIBLE);
                        // 确认是否有绑定会员卡
                        HashMap<String, Object> map1 = new HashMap<String, Object>();
                        map1.put("CustomerId", G.getUserID());
                        // The button is wired to the bill page only if the customer has at least
                        // one member card.
                        GetData.Post(U.HOME_QUERYAPPMEMBER, map1, new GetData.Succeed() {
                            @Override
                            public void succeed(ResponseParse responseParse) {
                                if (responseParse.typeIsJsonObject()) {
                                    JSONObject jsonObject = responseParse.getJsonObject();
                                    MemberEntity memberEntity = JZLoader.load(jsonObject, MemberEntity.class);
                                    // With no card, only a toast is shown and the button keeps
                                    // whatever listener it had before.
                                    if (memberEntity.Table.size() <= 0) {
                                        toast("您还没有绑定会员卡");
                                    } else {
                                        btn_next_step.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // 跳转到账单详情页面
                                                HashMap<String, Object> map = new HashMap<String, Object>();
                                                // Unlike the bill jump in onClick, this one sends no
                                                // "orderHidden" entry.
                                                map.put("orderid", cfdOpeid);
                                                JumpActivity.jump(OrderDetailTwoActivity.this, "android.intent.action.BILLPAYTETAILACTIVITY", map);
                                            }
                                        });
                                    }
                                }
                            }
                        }, new GetData.Failure() {
                            // A failed member-card query is ignored: no toast, and the button is
                            // not changed.
                            @Override
                            public void failure(VolleyError volleyError) {
                            }
                        });
                    }
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {
                // Only the spinner is reset on failure. The views keep the data from any earlier
                // load.
                orderRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Sets the button up for writing a review. It relies on orderDetailEntity from the detail
     * reply, read when the button is clicked.
     */
    public void clickButton() {
        btn_next_step.setText("评价");
        btn_next_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转到评价页面
                HashMap<String, Object> map = new HashMap<String, Object>();
                // An empty order id is sent as the literal text "null" rather than as an empty
                // string.
                map.put("cfdOpeid", TextUtils.isEmpty(orderDetailEntity.Table.get(0).cfdOpeid) ? "null" : orderDetailEntity.Table.get(0).cfdOpeid);
                map.put("cfdEmployeeId", orderDetailEntity.Table.get(0).cfdEmployeeId);
                JumpActivity.jump(OrderDetailTwoActivity.this, "android.intent.action.EVALUATEACTIVITY", map);
            }
        });
    }

    // 获取所有订单的待支付项目
    public void getOrderData() {
        // 移除所有已添加好的列表项
        realPay.removeAllViews();
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", cfdOpeid);
        GetData.Post(U.HOME_QUERYINDENTITEMS, map, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse responseParse) {
                orderRefresh.setRefreshing(false);
                // The loading view is dismissed by the items request's reply, whatever its body
                // type, or by its failure. The detail request never dismisses it.
                load.dismiss();
                if (responseParse.typeIsJsonObject()) {
                    JSONObject jsonObject = responseParse.getJsonObject();
                    ActualPayEntity actualPay = JZLoader.load(jsonObject, ActualPayEntity.class);
                    // Converts each returned row into a name and price entry for the payment list,
                    // keeping the server's order.
                    List<RealPayEntity> info = new ArrayList<>();
                    for (int i = 0; i < actualPay.Table.size(); i++) {
                        RealPayEntity payEntity = new RealPayEntity();
                        payEntity.setPorject(actualPay.Table.get(i).ItemName);
                        // ItemPrice must be numeric text, for example "58" becomes 58.0.
                        // Non-numeric text makes parseDouble throw and stops building the list.
                        payEntity.setPrice(Double.parseDouble(actualPay.Table.get(i).ItemPrice));
                        info.add(payEntity);
                    }
                    // The list was cleared before the request, so a refresh replaces the entries
                    // instead of appending to them.
                    realPay.setData(info);
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {
                orderRefresh.setRefreshing(false);
                // The loading view is also dismissed on failure, so the screen is never left
                // covered after a failed load.
                load.dismiss();
                toast("加载失败");
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next_step:
                // This branch runs only while the activity is still the button's listener, meaning
                // no rule in the detail reply has replaced it.
                HashMap<String, Object> map1 = new HashMap<String, Object>();
                map1.put("CustomerId", G.getUserID());
                GetData.Post(U.HOME_QUERYAPPMEMBER, map1, new GetData.Succeed() {
                    @Override
                    public void succeed(ResponseParse responseParse) {
                        if (responseParse.typeIsJsonObject()) {
                            JSONObject jsonObject = responseParse.getJsonObject();
                            MemberEntity memberEntity = JZLoader.load(jsonObject, MemberEntity.class);
                            if (memberEntity.Table.size() <= 0) {
                                toast("您还没有绑定会员卡");
                            } else {
                                // 跳转到账单详情页面
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                map.put("orderid", cfdOpeid);
                                // This jump, unlike the one set for awaiting-payment orders, adds
                                // "orderHidden" with the value "hidden".
                                map.put("orderHidden", "hidden");
                                JumpActivity.jump(OrderDetailTwoActivity.this, "android.intent.action.BILLPAYTETAILACTIVITY", map);
                            }
                        }
                    }
                }, new GetData.Failure() {
                    @Override
                    public void failure(VolleyError volleyError) {

                    }
                });
                break;
            case R.id.iv_location:
                boolean gaode = AMapUtil.isInstallByRead("com.autonavi.minimap");
                if (gaode) {
                    // This uses the first row's coordinates and needs orderDetailEntity to be
                    // loaded already. When that package is not installed, the location page opens.
                    AMapUtil.goToNaviActivity(OrderDetailTwoActivity.this, "test", null, orderDetailEntity.Table.get(0).cfdLocationX, orderDetailEntity.Table.get(0).cfdLocationY, "1", "2");
                } else {
                    // Passes the store name currently shown on screen along with row 0's
                    // coordinates.
                    AMapUtil.goToLocationActivity(this, orderStoreName.getText().toString(), orderDetailEntity.Table.get(0).cfdLocationX, orderDetailEntity.Table.get(0).cfdLocationY);
                }
                break;
            case R.id.iv_phone:
                // Asks for confirmation before dialing, since the call is placed straight from the
                // dialog.
                ManagerDialog.Builder builder = new ManagerDialog.Builder(this);
                builder.setMessage("示例沙龙\n将会呼叫门店电话，确认？");
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        Intent intent = new Intent();
                        // ACTION_CALL places the call directly instead of opening the dialer. On
                        // Android this needs the CALL_PHONE permission.
                        intent.setAction(Intent.ACTION_CALL);
                        // The number comes from row 0 of the loaded detail, so the details must
                        // have loaded before the dialog is confirmed.
                        intent.setData(Uri.parse("tel:" + orderDetailEntity.Table.get(0).orderTel));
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
            default:
                break;
        }
    }


    @Override
    public void onRefresh() {
        // Sends both requests again, with the same effects as onResume.
        getDetailData();
        getOrderData();
        // Turns the spinner off right after sending the requests. getDetailData had turned it on,
        // and the callbacks also turn it off.
        orderRefresh.setRefreshing(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the review or bill screens shows the order's
        // updated state.
        getDetailData();
        getOrderData();
    }

}
