/*
 * Shows one unpaid bill and pays it from a member card or through Alipay. onCreate reads the order
 * id from the launching intent and fires three independent requests: the default card (Type "1"),
 * all cards (Type "0") and the order details. The order-details reply then starts the coupon
 * query, which needs the branch id from that reply. Whenever the chosen card or coupon set
 * changes, calculatePrice asks the server for item prices and shows a reply only if it still
 * matches the current choice. memberInfoEntity and ids are the shared state: row 0 of
 * memberInfoEntity.Table is the card that pricing, payment and the lost-card check use, and ids
 * holds the chosen coupon ids.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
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
import com.jalvarex.fc.fanchuang.util.DataUtil;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.BaseFragmentActivity;
import com.jalvarex.fc.fanchuang.view.customer.RoundNetworkImageView;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.customview.CouponView;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.customview.MemberPopuWindow;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.customview.WaitPayProject;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.BilllPayInfoEntity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.CouponData;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.HaneHandEntity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.MemberCardEntity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.MemberInfoEntity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.RealPayEntity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.WaitPayEntity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.pay.PayResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账单支付
 */
public class BillPayDetailActivity extends BaseFragmentActivity implements View.OnClickListener, CouponView.OnItemClickLisenter, CouponView.OnItemCancleClickLisenter, MemberPopuWindow.OnItemclickLisenter {
    /*会员卡基本信息*/
    private MemberInfoEntity memberInfoEntity;
    /*等待支付信息*/
    private WaitPayEntity waitPayEntity;
    /*控件*/
    private TextView bill_name, bill_status, bill_store, address, order_num, order_type, order_time, order_people,
            tv_zhe, NONum, balance, bill_total, time, order_phone, reservation_number, order_date;
    /**
     * Hidden when the order has no photo; otherwise getInfo loads cfdPhoto into it.
     */
    private RoundNetworkImageView bill_img;
    /**
     * Receives the priced rows from calculatePrice; its getTotal feeds both the shown total and
     * the balance check in isChargeCard.
     */
    private WaitPayProject waitPay;
    /*优惠管理*/
    private CouponView couponView;
    /**
     * Set by getInfo; row 0 supplies the branch id for the coupon query and the reservation id
     * sent after a card payment.
     */
    private BilllPayInfoEntity billlPayInfoEntity;
    /**
     * Tapping it toggles couponView and turns the arrow beside it.
     */
    private RelativeLayout coupon_img;
    private Button confirm_bill;
    /**
     * Sent as Type "1" to fetch the default card and as Action "1" in pay; neither this nor
     * allCard is reassigned in this class.
     */
    private String defultCard = "1";
    /*获取所有会员卡*/
    private String allCard = "0";
    /**
     * Shown in onCreate and dismissed only by the order-details request, on its success or its
     * failure.
     */
    private LoadingView load;
    /*弹窗*/
    private MemberPopuWindow popuWindow;
    /**
     * Arrow beside the coupon area; its rotation follows whether the coupon list is open.
     */
    private ImageView right;
    /**
     * llyout_one is the order-details block, hidden by the intent flag or by an empty item name;
     * llayout_card opens the card picker.
     */
    private LinearLayout llyout_one, llayout_card;
    /**
     * Read from the intent in getOrderId and sent with every order request, so getOrderId must run
     * before any of them.
     */
    private String orderid;
    /*选中的优惠券*/
    private List<String> ids = new ArrayList<>();
    /*为hidden时隐藏订单详情*/
    private String orderHidden;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setStatusBarColor(R.color.white_main);
        setContentView(R.layout.activity_bill_pay_detail);
        initLoad();

        // Shown before any request is sent, so the screen stays covered until getInfo answers.
        load.show();

        // Views must be looked up before getOrderId, which may hide llyout_one, and before any
        // reply handler writes to them.
        init();

        initPopupWindow();

        // Must come before the requests below, because getInfo and calculatePrice send orderid.
        getOrderId();

        /*查询默认会员卡*/
        queryMemberInfo(defultCard);
        /*查询会员全部信息*/
        queryMemberInfo(allCard);

        // The two card queries and this one run at the same time, so their replies may arrive in
        // any order; queryMemberInfo is written for that.
        getInfo();


    }

    /*初始加载框*/
    public void initLoad() {
        load = new LoadingView(this, "正在加载...", false);
    }

    /*初始化控件*/
    public void init() {
        // Only looks views up and wires listeners; it must run after setContentView.
        bill_img = (RoundNetworkImageView) findViewById(R.id.bill_img);

        bill_name = (TextView) findViewById(R.id.bill_name);

        bill_store = (TextView) findViewById(R.id.bill_store);

        bill_status = (TextView) findViewById(R.id.bill_status);

        address = (TextView) findViewById(R.id.address);

        tv_zhe = (TextView) findViewById(R.id.tv_zhe);

        NONum = (TextView) findViewById(R.id.NONum);

        balance = (TextView) findViewById(R.id.balance);

        order_num = (TextView) findViewById(R.id.order_num);

        time = (TextView) findViewById(R.id.time);

        order_phone = (TextView) findViewById(R.id.order_phone);

        order_type = (TextView) findViewById(R.id.order_type);

        order_time = (TextView) findViewById(R.id.order_time);

        order_people = (TextView) findViewById(R.id.order_people);

        reservation_number = (TextView) findViewById(R.id.reservation_number);

        order_date = (TextView) findViewById(R.id.order_date);

        /*会员卡切换Layout*/
        llayout_card = (LinearLayout) findViewById(R.id.llayout_card);

        /*订单详情*/
        llyout_one = (LinearLayout) findViewById(R.id.layout_one);

        /*可用优惠卷区域*/
        coupon_img = (RelativeLayout) findViewById(R.id.coupon_img);

        /*确认支付*/
        confirm_bill = (Button) findViewById(R.id.confirm_bill);

        /*等待支付列表*/
        waitPay = (WaitPayProject) findViewById(R.id.waitPay);

        /*实付款*/
        bill_total = (TextView) findViewById(R.id.bill_total);

        /*优惠券*/
        couponView = (CouponView) findViewById(R.id.couponView);
        right = (ImageView) findViewById(R.id.right);
        // The activity handles coupon select and deselect itself, and both reprice the bill.
        couponView.setOnItemClickLisenter(this);
        couponView.setOnItemCancleClickLisenter(this);
        /*优惠券点击*/
        coupon_img.setOnClickListener(this);
        /*确定*/
        confirm_bill.setOnClickListener(this);
        // The card row opens the picker only when more than one card was loaded.
        llayout_card.setOnClickListener(this);

    }

    /*获取订单id*/
    public void getOrderId() {
        /*账单订单id*/
        HashMap<String, Object> map = (HashMap<String, Object>) getIntent().getSerializableExtra("_map");
        // The extra "_map" is a serialized HashMap; a missing "orderid" entry leaves orderid null,
        // which is then sent with each request.
        orderid = (String) map.get("orderid");

        /*为hidden时隐藏订单详情*/
        orderHidden = (String) map.get("orderHidden");
        // Any value other than "hidden", including null, keeps the details block visible.
        if (TextUtils.equals("hidden", orderHidden))
            llyout_one.setVisibility(View.GONE);

    }

    /**
     * 查询会员卡基本信息
     *
     * @param type --会员卡类型
     */
    public void queryMemberInfo(final String type) {
        // Serves both the default-card and the all-cards query; each reply overwrites
        // memberInfoEntity, so the handler merges it with whatever the other reply left.
        HashMap<String, Object> map = new HashMap<>();

        map.put("CustomerId", G.getUserID());
        map.put("Type", type);

        GetData.Post(U.HOME_QUERYMEMBERBYTYPE, map, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse response) {
                if (response.typeIsJsonObject()) {
                    JSONObject object = response.getJsonObject();
                    // previous holds the result of the other reply, or null if this reply is the
                    // first to arrive.
                    MemberInfoEntity previous = memberInfoEntity;
                    memberInfoEntity = JZLoader.load(object, MemberInfoEntity.class);
                    // defaultReply is the default-card result whichever reply is being handled:
                    // this one for the Type "1" reply, otherwise the earlier one, or null if the
                    // default reply has not come yet.
                    MemberInfoEntity defaultReply = defultCard.equals(type) ? memberInfoEntity : previous;

                    // With exactly one row the header shows that card's discount, number and
                    // balance; the balance text keeps the three-character prefix that isChargeCard
                    // strips.
                    if (memberInfoEntity.Table.size() == 1) {
                        tv_zhe.setText(memberInfoEntity.Table.get(0).zhekou + "折：");
                        NONum.setText("NO." + memberInfoEntity.Table.get(0).cfdSize);
                        balance.setText("余额：" + memberInfoEntity.Table.get(0).ffdBalance);
                    } else if (memberInfoEntity.Table.size() >= 1) {
                        /*会员卡列表*/
                        List<MemberCardEntity> entityList = new ArrayList<>();

                        // Each row becomes a picker entry; ffdBalance must parse as a double or
                        // this throws NumberFormatException.
                        for (int i = 0; i < memberInfoEntity.Table.size(); i++) {
                            MemberCardEntity entity = new MemberCardEntity();
                            entity.setZhe(memberInfoEntity.Table.get(i).zhekou);

                            entity.setNumNo(memberInfoEntity.Table.get(i).cfdSize);

                            entity.setBalance(Double.parseDouble(memberInfoEntity.Table.get(i).ffdBalance));

                            entityList.add(entity);
                        }

                        // allCard is never reassigned, so with more than one row the list always
                        // reaches the popup.
                        if (allCard.equals("0")) {
                            /*设置数据*/
                            popuWindow.setData(entityList);
                        }

                    } else {
                        // An empty table leaves the header as it was, and pricing is skipped
                        // below.
                        toast("没有设置默认卡");
                    }
                    // The default-card and all-card replies come in either order: keep the full list, the default card first.
                    if (previous != null && previous.Table.size() > memberInfoEntity.Table.size()) memberInfoEntity = previous;
                    // Example: default reply [A] arrives first, then all-cards [B, A, C]. On the
                    // second reply previous is [A], memberInfoEntity becomes [B, A, C] and
                    // defaultReply is [A]; the larger list is kept and cardFirst reorders it to
                    // [A, B, C]. In the other order, [B, A, C] is first priced with B; then the
                    // one-row reply is swapped back for the kept list, A moves to the front, and
                    // pricing runs again with A.
                    if (defaultReply != null && defaultReply.Table.size() == 1) cardFirst("NO." + defaultReply.Table.get(0).cfdSize);
                    // Pricing reads row 0, so it runs only when there is at least one card.
                    if (memberInfoEntity.Table.size() > 0)
                        calculatePrice();

                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError error) {

            }
        });
    }


    /*获取账单订单信息*/
    public void getInfo() {

        // Every line of the reply handler reads row 0 of the result, so an empty Table throws
        // IndexOutOfBoundsException.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderid);


        GetData.Post(U.HOME_QUERYBUSLISTINFO, map, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse response) {
                if (response.typeIsJsonObject()) {
                    JSONObject object = response.getJsonObject();
                    billlPayInfoEntity = JZLoader.load(object, BilllPayInfoEntity.class);

                    /*若itemName为空则隐藏订单详情*/
                    if (TextUtils.isEmpty(billlPayInfoEntity.Table.get(0).cfdItemName)) {
                        // The details block is hidden here as well as by the intent flag, so
                        // either one is enough to hide it.
                        llyout_one.setVisibility(View.GONE);
                    }
                    if (TextUtils.isEmpty(billlPayInfoEntity.Table.get(0).cfdPhoto)) {
                        bill_img.setVisibility(View.GONE);
                    } else
                        bill_img.setRealmUrl(NetImagePR.OM7XKJW2F, billlPayInfoEntity.Table.get(0).cfdPhoto, NetImageAction.HomeHairstylist);

                    bill_name.setText(billlPayInfoEntity.Table.get(0).cfdStageName);

                    bill_store.setText(billlPayInfoEntity.Table.get(0).cfdFendianName);

                    bill_status.setText("待付款");

                    address.setText(billlPayInfoEntity.Table.get(0).cfdAddress);

                    order_num.setText(billlPayInfoEntity.Table.get(0).cfdOpeid);

                    // Each date is turned into a timestamp by DataUtil and then back into display
                    // text.
                    time.setText(DataUtil.stampToDate(DataUtil.date2TimeStamp(billlPayInfoEntity.Table.get(0).dfdDateTime)));

                    order_type.setText(billlPayInfoEntity.Table.get(0).cfdItemName);

                    order_time.setText(DataUtil.stampToDate(DataUtil.date2TimeStamp(billlPayInfoEntity.Table.get(0).dfdTime_Star)));

                    order_phone.setText(billlPayInfoEntity.Table.get(0).cfdPhone);

                    order_people.setText(billlPayInfoEntity.Table.get(0).cfdName);

                    reservation_number.setText(billlPayInfoEntity.Table.get(0).ifdReserveId);

                    order_date.setText(DataUtil.stampToDate(DataUtil.date2TimeStamp(billlPayInfoEntity.Table.get(0).dfdCreateDate)));

                    // Coupons are queried only after this point because that request needs
                    // ifdFendianId from this reply.
                    load.dismiss();


                    /*优惠券信息*/
                    queryCouponInfo();
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError error) {
                // A failure ends loading with a toast; nothing is retried.
                load.dismiss();
                toast("加载失败");
            }
        });

    }


    /*获取优惠券信息*/
    public void queryCouponInfo() {
        // Asks for coupons usable on this order at this branch; billlPayInfoEntity must already be
        // loaded.
        HashMap<String, Object> map = new HashMap<>();
        map.put("CustomerId", G.getUserID());
        map.put("OrderId", orderid);
        map.put("FendianId", billlPayInfoEntity.Table.get(0).ifdFendianId);

        GetData.Post(U.HOME_QUERYABLECOUPON, map, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse response) {
                if (response.typeIsJsonObject()) {
                    JSONObject object = response.getJsonObject();
                    HaneHandEntity haneEntity = JZLoader.load(object, HaneHandEntity.class);

                    // With no coupons couponView is never given data.
                    if (haneEntity.Table.size() > 0) {

                        List<CouponData> list = new ArrayList<>();
                        for (int i = 0; i < haneEntity.Table.size(); i++) {
                            HaneHandEntity.HaneHand handEntity = haneEntity.Table.get(i);

                            CouponData data = new CouponData();
                            data.setTitle(handEntity.cfdName);
                            data.setPirce(handEntity.dfdFaceValueDis);
                            // The coupon primary key is what click and cancleclick later add to or
                            // remove from ids.
                            data.setId(handEntity.ifdCoupon_Pk);

                            list.add(data);
                        }

                        couponView.setData(list);

                    }

                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError error) {

            }
        });

    }


    /*计算实付款*/
    public void calculatePrice() {
        // Action "0" with ffdMoney "0" asks the shared item endpoint for prices only; pay uses the
        // same endpoint with Action "1". Row 0 of memberInfoEntity must exist because its member
        // id is sent.
        HashMap<String, Object> map = new HashMap<>();
        map.put("Action", allCard);
        map.put("orderId", orderid);
        map.put("MemberNewId", memberInfoEntity.Table.get(0).cfdMemberId);
        map.put("ffdMoney", allCard);

        // Example: ids [7, 9] builds "7,9," and the trailing comma is cut to give "7,9"; with no
        // ids CouponId is sent as an empty string.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < ids.size(); i++) {
            buffer.append(ids.get(i) + ",");
        }
        String couponIds = "";
        if (buffer.length() > 0) {
            /*删除最后一个 ，*/
            couponIds = buffer.delete(buffer.length() - 1, buffer.length()).toString();
        }
        map.put("CouponId", couponIds);
        // asked records the card and coupons at send time, in the same comma form TextUtils.join
        // produces, so the reply handler can compare them.
        final String asked = map.get("MemberNewId") + "|" + couponIds;

        GetData.Post(U.HOME_QUERYBUSLISTITEM, map, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse response) {
                // The price replies come in either order: only the one for the card and coupons now chosen is shown.
                if (response.typeIsJsonObject() && asked.equals(memberInfoEntity.Table.get(0).cfdMemberId + "|" + TextUtils.join(",", ids))) {
                    // Example: a reply asked for card M1 with coupon "7" that arrives after the
                    // user has switched to M2 fails the check and is dropped, so the later
                    // request's reply is the one shown.
                    JSONObject object = response.getJsonObject();
                    waitPayEntity = JZLoader.load(object, WaitPayEntity.class);

                    List<RealPayEntity> list = new ArrayList<RealPayEntity>();

                    for (int i = 0; i < waitPayEntity.Table.size(); i++) {

                        RealPayEntity entity = new RealPayEntity();
                        entity.setPorject(waitPayEntity.Table.get(i).cfdItemName);

                        // A row whose ifdTime is "0" is charged ffdMoney; any other value prices
                        // it at zero, while the original price is still shown as the line price.
                        if (TextUtils.equals(waitPayEntity.Table.get(i).ifdTime, "0"))
                            entity.setPrice(Double.parseDouble(waitPayEntity.Table.get(i).ffdMoney));
                        else
                            entity.setPrice(Double.parseDouble("0"));

                        entity.setLine_price(Double.parseDouble(waitPayEntity.Table.get(i).ffdOriPrice));

                        list.add(entity);
                    }
                    waitPay.setData(list);

                    // The five-character prefix written here is what appPay strips to recover the
                    // amount.
                    bill_total.setText("实付款：￥" + waitPay.getTotal());

                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError error) {

            }
        });

    }

    /*会员卡支付*/
    public void pay(String couponId) {
        // Action "1" makes the same endpoint settle the order from the card in row 0, using the
        // coupon ids passed in by isChargeCard.
        HashMap<String, Object> map = new HashMap<>();
        map.put("Action", defultCard);
        map.put("orderId", orderid);
        map.put("CouponId", couponId);
        map.put("MemberNewId", memberInfoEntity.Table.get(0).cfdMemberId);
        map.put("ffdMoney", allCard);

        GetData.Post(U.HOME_QUERYBUSLISTITEM, map, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse response) {
                if (response.typeIsJsonObject()) {
                    JSONObject object = response.getJsonObject();
                    waitPayEntity = JZLoader.load(object, WaitPayEntity.class);

                    // orderesult "1" means paid, "2" already settled, anything else failed; an
                    // empty Table throws here.
                    if (TextUtils.equals(waitPayEntity.Table.get(0).orderesult, "1")) {
                        toast("付款成功");

                        /*付款成功后跳到订单详情界面*/
                        HashMap<String, Object> map = new HashMap<>();

                        // A missing reservation id is sent as an empty string, a missing order id
                        // as the text "null".
                        map.put("cfdId", TextUtils.isEmpty(billlPayInfoEntity.Table.get(0).ifdReserveId) ? "" : billlPayInfoEntity.Table.get(0).ifdReserveId);
                        map.put("cfdOpeid", TextUtils.isEmpty(orderid) ? "null" : orderid);
                        // The order-details screen is opened first, and then calculationRoyalty is
                        // posted; the royalty reply is not used.
                        JumpActivity.jump(BillPayDetailActivity.this, "android.intent.action.ORDERDETAILSACTIVITY", map, true);

                        /*计提*/
                        calculationRoyalty();

                    } else if (TextUtils.equals(waitPayEntity.Table.get(0).orderesult, "2")) {
                        toast("该订单已结账");
                    } else
                        toast("付款失败");
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError error) {

            }
        });
    }

    /**
     * 判断是否有充值项目
     */
    public void isChargeCard() {
        // Runs when confirm is tapped: checks the order for recharge items first, then the
        // balance, then the card state, and pays only if all pass.
        HashMap<String, Object> map = new HashMap<>();

        map.put("orderId", orderid);

        GetData.Post(U.HOME_GETADDCARDMONEY, map, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse response) {
                if (response.typeIsJsonObject()) {
                    try {
                        JSONArray array = response.getJsonObject().getJSONArray("Table");

                        // substring(3) drops the "余额：" prefix; the remainder must parse as a
                        // double for the comparison below.
                        String cardBalance = balance.getText().toString().substring(3);

                        /*判断有无充值项目*/
                        if (array.length() > 0) {
                            // Any recharge row blocks online payment outright, before the balance
                            // is looked at.
                            toast("充值项目不能线上支付");
                        } else if (waitPay.getTotal() > Double.parseDouble(cardBalance)) {

                            // A total above the balance offers Alipay instead; for example a total
                            // of 120 against a balance of 80 shows this dialog, and its positive
                            // button runs appPay.
                            ManagerDialog.Builder builde = new ManagerDialog.Builder(BillPayDetailActivity.this);
                            builde.setMessage("梵创造型\n抱歉，您卡内余额不足，是否使用其他方式付款，并用完卡内余额？");
                            builde.setPositiveButton("支付宝", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    appPay();
                                    dialogInterface.dismiss();
                                }
                            });

                            builde.setNegativeButton("算了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                            builde.create().show();

                            return;
                        } else {
                            /*判断当前会员卡是否挂失*/
                            if (TextUtils.equals(memberInfoEntity.Table.get(0).ifdState, "2")) {
                                // ifdState "2" on row 0 blocks payment; any other state lets pay
                                // run with the chosen coupon ids.
                                toast("此卡已挂失，暂不能使用！");
                            } else
                                pay(TextUtils.join(",", ids));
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

    /*支付宝支付*/
    public void appPay() {
        // substring(5) drops the "实付款：￥" prefix set in calculatePrice, leaving the amount as text
        // for ffdMoney.
        String totalMoney = bill_total.getText().toString().substring(5);

        HashMap<String, Object> map = new HashMap<>();
        map.put("ffdMoney", totalMoney);
        map.put("orderId", orderid);

        GetData.Post(U.HOME_ALIPAYAPI, map, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse response) {
                if (response.typeIsJsonObject()) {
                    try {
                        JSONObject object = response.getJsonObject();
                        // The server's reqStr is handed unchanged to the Alipay SDK; a reply
                        // without it throws JSONException and nothing is paid.
                        final String reqStr = object.getString("reqStr");

                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // payV2 blocks until the user finishes in Alipay, so it runs on a
                                // new thread and the result map is sent to mHandler on the main
                                // thread.
                                PayTask alipay = new PayTask(BillPayDetailActivity.this);
                                /*调用支付*/
                                Map<String, String> result = alipay.payV2(reqStr, true);

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };

                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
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

    /*计提*/
    public void calculationRoyalty() {
        // Posted only after a successful card payment; both its success and failure handlers do
        // nothing.
        HashMap<String, Object> map = new HashMap<>();
        map.put("OrderId", orderid);

        GetData.Post(U.HOME_CALCULATECOUNTING, map, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse response) {
                if (response.typeIsJsonObject()) {

                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError error) {

            }
        });
    }

    /**
     * 初始会员卡弹窗
     */
    public void initPopupWindow() {

        // Created once; queryMemberInfo fills it with cards and itemClick is its selection
        // callback.
        popuWindow = new MemberPopuWindow(BillPayDetailActivity.this);
        popuWindow.setOnItemclickLisenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llayout_card:
                // Reads memberInfoEntity, which is set by the first card reply; with one card or
                // none the picker stays closed and a toast explains why.
                if (memberInfoEntity.Table.size() > 1) {
                    if (!popuWindow.isShowing()) {
                        popuWindow.showAbove(llayout_card);
                    }
                } else {
                    popuWindow.onDismiss();
                    toast("只有当前一张会员卡");
                }
                break;
            case R.id.coupon_img:
                /*切换优惠券列表显示*/
                if (couponView.getVisibility() == View.GONE) {

                    couponView.setVisibility(View.VISIBLE);

                    // The arrow turns to -90 when the list opens and to 90 when it closes.
                    right.setRotation(-90);
                } else {
                    couponView.setVisibility(View.GONE);

                    right.setRotation(90);
                }

                break;
            case R.id.confirm_bill:
                // Payment never starts directly from the button; isChargeCard runs its checks
                // first.
                isChargeCard();

                break;
        }
    }

    /*选中优惠券*/
    @Override
    public void click(String pirce, String id) {

        // Adding an id already present keeps both copies, and each cancel removes only one; the
        // bill is repriced with the new set.
        ids.add(id);
        calculatePrice();
    }

    @Override
    public void cancleclick(String pirce, String id) {
        // remove(Object) drops only the first equal id, then the bill is repriced.
        ids.remove(id);
        calculatePrice();
    }

    /*会员卡弹窗选中切换*/
    @Override
    public void itemClick(String zhe, String numNo, String money) {
        // The picker supplies full display strings, which replace the header texts as they are.
        tv_zhe.setText(zhe);
        NONum.setText(numNo);
        balance.setText(money);
        // Moving the chosen card to row 0 makes calculatePrice, pay and the lost-card check use
        // it.
        cardFirst(numNo);
        calculatePrice();

        if (popuWindow.isShowing()) {
            popuWindow.dismiss();
        }
    }

    /*The card with this number (NO.xxx) goes first, where the price and the payment read it.*/
    private void cardFirst(String numNo) {
        // Example: [B, A, C] with the number of A: at i = 1 A is removed and reinserted at 0,
        // giving [A, B, C]; a card already at 0 stays there, and an unmatched number leaves the
        // list unchanged.
        for (int i = 0; i < memberInfoEntity.Table.size(); i++) if (numNo.equals("NO." + memberInfoEntity.Table.get(i).cfdSize)) memberInfoEntity.Table.add(0, memberInfoEntity.Table.remove(i));
    }

    /**
     * Marks messages carrying the Alipay result from the payment thread.
     */
    private static final int SDK_PAY_FLAG = 1001;
    /**
     * Created with the activity on the main thread, so handleMessage runs there and may show
     * toasts.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw result map returned by payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.i("Pay","Pay:"+resultInfo);
                    // Only a toast reflects the outcome; no request follows success or failure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        toast("支付成功");
                    } else {
                        toast("支付失败");
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };





}
