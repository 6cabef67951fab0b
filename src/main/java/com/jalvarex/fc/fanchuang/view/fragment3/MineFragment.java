/*
 * Shows the user's "mine" page. A header layout of account rows sits inside a ListView that has no
 * adapter, and the list is wrapped in a pull-to-refresh layout. Data loads as a chain of POST
 * requests: user info, then the default member card, then the unread message count, then the
 * unused coupon count. Each step starts the next one only after a JSON-object success, so any
 * failure or other response type stops the rest of the chain. All views are bound once in init
 * during onCreate and shared by the callbacks. Row clicks open other screens by intent action
 * string and send the user to login when no user ID is stored; logout clears the stored login ID
 * and puts placeholder text back into the header.
 */
package com.jalvarex.fc.fanchuang.view.fragment3;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.dialog.ManagerDialog;
import com.jalvarex.fc.fanchuang.entity.UserInfoEntity;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.S;
import com.jalvarex.fc.fanchuang.global.T;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.MainActivity;
import com.jalvarex.fc.fanchuang.view.base.BaseFragment;
import com.jalvarex.fc.fanchuang.view.customer.RoundNetworkImageView;
import com.jalvarex.fc.fanchuang.view.fragment3.entity.CustomerTelEntity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.DeafultCardEntity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.NotReadCountEntity;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 我的类
 */

public class MineFragment extends BaseFragment implements JumpAction,View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Inflated once in onCreate with no parent, and onCreateView returns this same instance every
     * time. The views that init looks up in it therefore stay the ones on screen.
     */
    private View mine_fragment_view; //布局
    private ListView listView;
    /**
     * Header layout that holds every row and text view on the page. setListviewData adds it to
     * listView as a header, so it scrolls with the list and the swipe gesture.
     */
    private View mine_view;
    private LinearLayout personal_information;
    private LinearLayout linearlayout_setting;
    private LinearLayout llayout_content_service;
    private LinearLayout llayout_complaint_suggestion;
    private Button btn_edit_login;
    private LinearLayout llayout_mycollect;
    private LinearLayout llayout_nursing_course; //护理课程
    private LinearLayout llayout_myorder;
    private LinearLayout llayout_coupon; //优惠券
    private LinearLayout llayout_my_message;
    private LinearLayout llayout_join_us;
    private LinearLayout llayout_yue; // 余额和消费历史

    /**
     * Binding the views here rather than in onCreateView means the fields exist as soon as the
     * fragment is created. init must run before setListviewData, because init is what assigns
     * listView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mine_fragment_view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mine, null);
        init();
        setListviewData();
    }

    @Override
    public void show(Activity activity) {
        super.show(activity);
        setStatusBarColor(activity, R.color.white_main);

        if (activity instanceof MainActivity &&
                userInfoEntity != null) {

        } else {
            getUserinfobyid();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mine_fragment_view;
    }


    /**
     * Views come from two layouts: listView and the swipe layout from mine_fragment_view, and
     * everything else from the mine_view header. Every clickable row and the logout button share
     * this fragment as their listener, and onClick tells them apart by view id.
     */
    public void init() {
        mine_view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_mine_data_layout, null);

        listView = (ListView) mine_fragment_view.findViewById(R.id.listView);

        my_swiperefresh = (SwipeRefreshLayout) mine_fragment_view.findViewById(R.id.my_swiperefresh);
        my_swiperefresh.setColorSchemeResources(R.color.green_main);
        //个人信息
        personal_information = (LinearLayout) mine_view.findViewById(R.id.personal_information);
        bindCard = (TextView) mine_view.findViewById(R.id.bindCard);

        //设置
        linearlayout_setting = (LinearLayout) mine_view.findViewById(R.id.linearlayout_setting);
        //联系客服
        llayout_content_service = (LinearLayout) mine_view.findViewById(R.id.llayout_content_service);
        //投诉建议
        llayout_complaint_suggestion = (LinearLayout) mine_view.findViewById(R.id.llayout_complaint_suggestion);
        //我的消息
        llayout_my_message = (LinearLayout) mine_view.findViewById(R.id.llayout_my_message);

        //退出登录
        btn_edit_login = (Button) mine_view.findViewById(R.id.btn_edit_login);


        tv_mine_phone = (TextView) mine_view.findViewById(R.id.tv_mine_phone);
        user_name = (TextView) mine_view.findViewById(R.id.user_name);

        unBindCard = (TextView) mine_view.findViewById(R.id.unBindCard);
        balance = (TextView) mine_view.findViewById(R.id.balance);
        zhe = (TextView) mine_view.findViewById(R.id.zhe);

        // 未读消息
        my_tips = (TextView) mine_view.findViewById(R.id.my_tips);

        //我的收藏
        llayout_mycollect = (LinearLayout) mine_view.findViewById(R.id.llayout_mycollect);

        //护理课程
        llayout_nursing_course = (LinearLayout) mine_view.findViewById(R.id.llayout_nursing_course);
        //订单
        llayout_myorder = (LinearLayout) mine_view.findViewById(R.id.llayout_myorder);
        //优惠券
        llayout_coupon = (LinearLayout) mine_view.findViewById(R.id.llayout_coupon);


        //优惠券数目
        coupon_num = (TextView) mine_view.findViewById(R.id.coupon_num);
        //头像
        user_icon = (RoundNetworkImageView) mine_view.findViewById(R.id.user_icon);

        //加入我们
        llayout_join_us = (LinearLayout) mine_view.findViewById(R.id.llayout_join_us);

        //余额和消费历史
        llayout_yue = (LinearLayout) mine_view.findViewById(R.id.llayout_yue);

        personal_information.setOnClickListener(this);
        bindCard.setOnClickListener(this);
        linearlayout_setting.setOnClickListener(this);
        llayout_content_service.setOnClickListener(this);
        llayout_complaint_suggestion.setOnClickListener(this);
        btn_edit_login.setOnClickListener(this);
        llayout_mycollect.setOnClickListener(this);
        llayout_nursing_course.setOnClickListener(this);
        llayout_myorder.setOnClickListener(this);
        llayout_coupon.setOnClickListener(this);
        my_swiperefresh.setOnRefreshListener(this);
        llayout_my_message.setOnClickListener(this);
        llayout_join_us.setOnClickListener(this);
        llayout_yue.setOnClickListener(this);
    }

    /**
     * The header is added before setAdapter is called, the order older ListView versions require.
     * With a null adapter the list shows only the header.
     */
    public void setListviewData() {
        listView.addHeaderView(mine_view);
        listView.setAdapter(null);
    }

    private SwipeRefreshLayout my_swiperefresh;
    private TextView user_name;
    private TextView tv_mine_phone;
    private RoundNetworkImageView user_icon;
    /**
     * Stays null until the first user-info response that is a JSON object; show() reads non-null
     * as "already loaded".
     */
    private UserInfoEntity userInfoEntity = null;
    /**
     * Set by getDefultCard and null until then. The balance row in onClick checks it before
     * reading the card number.
     */
    private DeafultCardEntity deafultCardEntity;
    /**
     * Phone number from the last user-info response, passed to the account screen. It is null if
     * that screen is opened before the data arrives.
     */
    private String cfdPhone;

    private TextView unBindCard; // 会员卡号
    private TextView balance; //买家余额
    private TextView bindCard; //绑定卡

    /**
     * Does nothing when G.isLogin() is false. Otherwise it turns on the spinner and posts the user
     * ID. On a JSON-object reply it fills the phone, nickname and avatar from the first row of
     * Table, checks the device binding, then starts getDefultCard. Both callbacks turn the spinner
     * off, so a reply that is not an object still stops it.
     */
    public void getUserinfobyid() {
        if (G.isLogin()) {
            my_swiperefresh.setRefreshing(true);

            HashMap<String, Object> hashMap = new HashMap<String, Object>();

            hashMap.put("CustomerId",G.getUserID());
            GetData.Post(U.HOME_GETUSERINFO, hashMap, new GetData.Succeed() {
                @Override
                public void succeed(ResponseParse responseParse) {
                    my_swiperefresh.setRefreshing(false);
                    if (responseParse.typeIsJsonObject()) {
                        JSONObject jsonObject = responseParse.getJsonObject();
                        userInfoEntity = JZLoader.load(jsonObject, UserInfoEntity.class);

                        // Only the first row of Table is read, and the parsed entity is kept in
                        // userInfoEntity for show().
                        UserInfoEntity.UserInfo userInfo = userInfoEntity.Table.get(0);
                        cfdPhone = userInfo.cfdPhone;
                        tv_mine_phone.setText(cfdPhone);
                        // The nickname counts as unset when it is empty or when the server sent
                        // the literal text "null". Either way the default label is shown.
                        if (!TextUtils.isEmpty(userInfo.cfdNickName) && !TextUtils.equals(userInfo.cfdNickName, "null")) {
                            user_name.setText(userInfo.cfdNickName);
                        } else {
                            user_name.setText("未设置昵称");
                        }
                        user_icon.setRealmUrl(T.MYACCOUNTIMG, userInfo.cfdPhoto, "");

                        // When the app ID stored for the account differs from G.getImei(), the
                        // session is treated as signed in elsewhere: a toast and a jump to login.
                        // getDefultCard still runs afterwards, since this branch does not return.
                        if (!TextUtils.isEmpty(G.getUserID())) {
                            if (!TextUtils.equals(userInfo.cfdAppId, G.getImei())) {
                                toast("该账号在别处登录，请重新登录");
                                JumpActivity.jump(getActivity(), "android.intent.action.LOGINACTIVITY");
                            }
                        }
                        getDefultCard();
                    }
                }
            }, new GetData.Failure() {
                @Override
                public void failure(VolleyError volleyError) {
                    my_swiperefresh.setRefreshing(false);
                }
            });
        }
    }

    /**
     * Has no login check of its own; in this class it is called only from the user-info success
     * callback. Failures are ignored silently, which also ends the refresh chain.
     */
    public void getDefultCard() {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("CustomerId",G.getUserID());
        GetData.Post(U.HOME_GETUSERCARDBYID, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse responseParse) {
                if (responseParse.typeIsJsonObject()) {
                    JSONObject jsonObject = responseParse.getJsonObject();
                    deafultCardEntity = JZLoader.load(jsonObject, DeafultCardEntity.class);
                    // With at least one card, it shows the card number, discount and balance from
                    // row 0. With no card, only the number shows a placeholder, and the discount
                    // and balance keep their earlier text.
                    if (deafultCardEntity.Table.size()>0){
                        unBindCard.setText("NO." + deafultCardEntity.Table.get(0).cfdSize);
                        // The discount rate is multiplied by ten and cut to an int by the cast.
                        // For example, "0.85" gives 8.5, which becomes 8 and is shown as "8折";
                        // "0.9" gives "9折".
                        int i = (int) (Double.parseDouble(deafultCardEntity.Table.get(0).ffdItemDis)* 10);
                        zhe.setText(i + "折");
                        balance.setText("￥" + deafultCardEntity.Table.get(0).ffdBalance);
                    }else {
                        unBindCard.setText("NO.XXXXXX");
                    }
                    // Runs after both branches, so users without a card still get the message and
                    // coupon counts.
                    queryNotReadCount();
                }

            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {

            }
        });
    }

    private TextView my_tips;

    private TextView zhe; //折扣

    // 获取未读消息接口
    public void queryNotReadCount() {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("CustomerId",G.getUserID());
        GetData.Post(U.HOME_QUERYNOTREADCOUNT, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse responseParse) {
                if (responseParse.typeIsJsonObject()) {
                    JSONObject jsonObject = responseParse.getJsonObject();
                    NotReadCountEntity notReadCountEntity = JZLoader.load(jsonObject, NotReadCountEntity.class);
                    if (!TextUtils.equals(notReadCountEntity.Table.get(0).notReadCount, "0")) {
                        my_tips.setVisibility(View.VISIBLE);
                        my_tips.setText(notReadCountEntity.Table.get(0).notReadCount);
                        ((MainActivity) getActivity()).getFunctionBar().setMytipsNumber(notReadCountEntity.Table.get(0).notReadCount);
                        // onResume hides the badges only while this stored flag reads true.
                        // Clearing it here keeps a freshly shown count visible on later resumes.
                        S.setB(T.MSSAGE_FLAG, false);
                    } else {
                        my_tips.setVisibility(View.GONE);
                        ((MainActivity) getActivity()).getFunctionBar().setMyNumberVisibility(View.GONE);
                    }
                    // Last link of the chain. It runs on both branches, but only after a
                    // JSON-object reply here.
                    queryNotUseCount(); //查询可用优惠券
                }

            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (S.getB(T.MSSAGE_FLAG)) {
            my_tips.setVisibility(View.GONE);
            my_tips.setText("0");
            ((MainActivity) getActivity()).getFunctionBar().setMytipsNumber("0");

        }
    }

    private TextView coupon_num;

    //查询可用优惠券
    public void queryNotUseCount() {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("CustomerId",G.getUserID());
        GetData.Post(U.HOME_QUERYNOTUSERCOUNT, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse responseParse) {
                if (responseParse.typeIsJsonObject()) {
                    JSONObject jsonObject = responseParse.getJsonObject();
                    NotReadCountEntity notReadCountEntity = JZLoader.load(jsonObject, NotReadCountEntity.class);
                    if (!TextUtils.equals(notReadCountEntity.Table.get(0).notUserNumber, "0")) {
                        coupon_num.setText("优惠券(" + notReadCountEntity.Table.get(0).notUserNumber + ")");

                    } else {
                        coupon_num.setText("优惠券");
                    }
                }

            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {

            }
        });
    }

    private static final int CALL_PHONE = 1052;
    /**
     * 方法背景说明:点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bindCard:
                if (TextUtils.isEmpty(G.getUserID())) {
                    JumpActivity.jump(getActivity(), "android.intent.action.LOGINACTIVITY");
                    Toast.makeText(getContext(), "您还未登录", Toast.LENGTH_SHORT).show();
                } else {
                    JumpActivity.jump(getActivity(), "android.intent.action.MEMBERSHIPCARDACTIVITY");
                }
                break;
            case R.id.personal_information: //账户安全
                if (TextUtils.isEmpty(G.getUserID())) {
                    JumpActivity.jump(getActivity(), "android.intent.action.LOGINACTIVITY");
                    Toast.makeText(getContext(), "您还未登录", Toast.LENGTH_SHORT).show();
                } else {
                    // The phone passed here is whatever the last user-info reply set, or null
                    // before one arrives.
                    HashMap<String, Object> hash_phone = new HashMap<>();
                    hash_phone.put("phone",cfdPhone);
                    JumpActivity.jump(getActivity(), "android.intent.action.MYACCOUNTACTIVITY",hash_phone);
                }
                break;
            case R.id.llayout_yue: // 余额和消费历史
                if (TextUtils.isEmpty(G.getUserID())) {
                    JumpActivity.jump(getActivity(), "android.intent.action.LOGINACTIVITY");
                    Toast.makeText(getContext(), "您还未登录", Toast.LENGTH_SHORT).show();
                } else {
                    HashMap<String,Object> hashMap = new HashMap<>();
                    // The history screen needs the default card number from the last card reply.
                    // Without a loaded card, only a toast appears.
                    if (deafultCardEntity != null && deafultCardEntity.Table.size()>0) {
                        hashMap.put("number_card", deafultCardEntity.Table.get(0).cfdSize);
                        JumpActivity.jump(getActivity(), "android.intent.action.CONSUMERHISTORYACTIVITY", hashMap);
                    }else {
                        toast("当前无账单明细");
                    }
                }
                break;
            case R.id.llayout_my_message: //我的消息
                if (TextUtils.isEmpty(G.getUserID())) {
                    JumpActivity.jump(getActivity(), "android.intent.action.LOGINACTIVITY");
                    Toast.makeText(getContext(), "您还未登录", Toast.LENGTH_SHORT).show();
                } else {
                    JumpActivity.jump(getActivity(), "android.intent.action.MESSAGELISTACTIVITY");
                }
                break;
            case R.id.llayout_mycollect: //我的收藏
                if (TextUtils.isEmpty(G.getUserID())) {
                    JumpActivity.jump(getActivity(), "android.intent.action.LOGINACTIVITY");
                    Toast.makeText(getContext(), "您还未登录", Toast.LENGTH_SHORT).show();
                } else {
                    JumpActivity.jump(getActivity(), "android.intent.action.MYCOLLECTIONACTIVITY");
                }
                break;

            case R.id.llayout_nursing_course: // 护理课程
                if (TextUtils.isEmpty(G.getUserID())) {
                    JumpActivity.jump(getActivity(), "android.intent.action.LOGINACTIVITY");
                    Toast.makeText(getContext(), "您还未登录", Toast.LENGTH_SHORT).show();
                } else {
                    JumpActivity.jump(getActivity(), "android.intent.action.NURSINGCOURSEACTIVITY");
                }
                break;
            case R.id.llayout_myorder:
                if (TextUtils.isEmpty(G.getUserID())) {
                    JumpActivity.jump(getActivity(), "android.intent.action.LOGINACTIVITY");
                    Toast.makeText(getContext(), "您还未登录", Toast.LENGTH_SHORT).show();
                } else {
                    JumpActivity.jump(getActivity(), "android.intent.action.MYORDERACTIVITY");
                }
                break;
            case R.id.llayout_coupon:
                if (TextUtils.isEmpty(G.getUserID())) {
                    JumpActivity.jump(getActivity(), "android.intent.action.LOGINACTIVITY");
                    Toast.makeText(getContext(), "您还未登录", Toast.LENGTH_SHORT).show();
                } else {
                    JumpActivity.jump(getActivity(), "android.intent.action.MYCOUPONACTIVITY");
                }
                break;
            // The only row that needs no login. After confirmation it fetches the service number
            // with null parameters and opens the dialer through ACTION_DIAL. The number is only
            // pre-filled, not called, so no call permission is used.
            case R.id.llayout_content_service: //联系客服

                ManagerDialog.Builder builder = new ManagerDialog.Builder(getContext());
                builder.setMessage("联系客服\n将会呼叫客服电话，确认？");
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //将会呼叫客服电话，确认
                        dialog.dismiss();
                        //客服电话
                        GetData.Post(U.CUSTOMERTEL, null, new GetData.Succeed() {
                            @Override
                            public void succeed(ResponseParse responseParse) {
                                if (responseParse.typeIsJsonObject()) {
                                    JSONObject jsonObject = responseParse.getJsonObject();
                                    CustomerTelEntity customerTelEntity = JZLoader.load(jsonObject, CustomerTelEntity.class);
                                    // Reads the first row of the reply; a failed request does
                                    // nothing and no dialer opens.
                                    Intent intent = new Intent(Intent.ACTION_DIAL,
                                            Uri.parse("tel:" + customerTelEntity.Table.get(0).telenumbers));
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

                builder.setNegativeButton("否",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            case R.id.llayout_complaint_suggestion: //投诉建议
                if (TextUtils.isEmpty(G.getUserID())) {
                    JumpActivity.jump(getActivity(), "android.intent.action.LOGINACTIVITY");
                    Toast.makeText(getContext(), "您还未登录", Toast.LENGTH_SHORT).show();
                } else {
                    JumpActivity.jump(getActivity(), "android.intent.action.COMPLAINTSUGGESTIONACTIVITY");
                }
                break;
            case R.id.llayout_join_us:
                if (TextUtils.isEmpty(G.getUserID())) {
                    JumpActivity.jump(getActivity(), "android.intent.action.LOGINACTIVITY");
                    Toast.makeText(getContext(), "您还未登录", Toast.LENGTH_SHORT).show();
                } else {
                    JumpActivity.jump(getActivity(), "android.intent.action.JOINUSACTIVITY");
                }
                break;
            case R.id.linearlayout_setting: // 设置
                if (TextUtils.isEmpty(G.getUserID())) {
                    JumpActivity.jump(getActivity(), "android.intent.action.LOGINACTIVITY");
                    Toast.makeText(getContext(), "您还未登录", Toast.LENGTH_SHORT).show();
                } else {
                    JumpActivity.jump(getActivity(), "android.intent.action.SETUPACTIVITY");
                }
                break;
            case R.id.btn_edit_login://退出登录
                // Logout is confirmed through the same dialog builder as the service call.
                ManagerDialog.Builder builder_login = new ManagerDialog.Builder(getContext());
                builder_login.setMessage("蓝橙美业\n退出登陆吗？");
                builder_login.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Only the stored login ID and the visible header are reset.
                        // userInfoEntity, deafultCardEntity and cfdPhone keep their last values.
                        S.remove(T.LOGINID);
                        user_name.setText("点击登录");
                        unBindCard.setText("未登录");
                        tv_mine_phone.setText("登录畅享会员折扣");
                        user_icon.setRealmUrl("", "", "");
                        coupon_num.setText("优惠券");
                        my_tips.setVisibility(View.GONE);
                        zhe.setText("- -");
                        balance.setText("- -");
                        ((MainActivity) getActivity()).getFunctionBar().setMyNumberVisibility(View.GONE);
                    }
                });

                builder_login.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder_login.create().show();

                break;
        }
    }


    @Override
    public void onRefresh() {
        getUserinfobyid();
        if (!G.isLogin()) {
            my_swiperefresh.setRefreshing(false);
        }
    }
}
