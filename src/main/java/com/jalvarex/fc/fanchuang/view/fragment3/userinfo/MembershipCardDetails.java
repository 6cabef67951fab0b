/*
 * Shows one membership card passed in through the intent's "_map" extra and lets the user lock or
 * unfreeze it, unbind it, open its consumption history and manage related people. The order in
 * onCreate matters: init finds the views, getCardData fills the string fields, initPopuWindom
 * reads ifdState to label the report item, and setCardData needs both views and fields. The report
 * item's label doubles as the card's current state: onClick reads it to choose the request, and
 * ReportCar's success callback rewrites it. The related-people list is reloaded on every onResume
 * through getRelatePeople, which also dismisses the loading view shown in onCreate.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.dialog.FCAlert;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.T;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.loading.LoadingView;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.BaseActivity;
import com.jalvarex.fc.fanchuang.view.customer.ActivityHeader;
import com.jalvarex.fc.fanchuang.view.customer.NetImageView;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.bean.RelatePeopleBean;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.RelatePeopleEntity;
import com.jalvarex.fc.fanchuang.widget.fclistview.FCListView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员卡详情
 */
public class MembershipCardDetails extends BaseActivity implements JumpAction, View.OnClickListener, ActivityHeader.OnCardManagerClickListener {
    private ActivityHeader header;
    private TextView card_type;
    private TextView card_number;
    private TextView main_card;
    private TextView balance;
    private TextView discount;
    private TextView billing_details;
    private NetImageView breakground;
    private Button btn_add_people;
    private FCListView fclistview;
    private String type;
    private String number_card;
    private String mainCard;
    private String balanceText;
    private String discountText;
    private String ImgSrc;
    private String cfdMemberId;
    private PopupWindow window;
    private TextView unwound;
    private TextView report;
    private TextView freeze;
    private String ifdState;
    private LoadingView loadingView;
    private String cfdType;
    private RelativeLayout relativelayout;
    private LinearLayout balanceLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white_main);
        setContentView(R.layout.activity_membership_card_details);
        // The loading view must exist before onResume runs getRelatePeople, whose callbacks
        // dismiss it.
        initLoad();
        init();
        initBean();
        // Must run before initPopuWindom and setCardData; until then ifdState, cfdType and
        // mainCard are null and none of their branches match.
        getCardData();
        initPopuWindom();
        setCardData();
    }

    /**
     * Shows the loading view for the whole screen; it is dismissed in getRelatePeople, once a
     * JSON-object response arrives or the request fails.
     */
    public void initLoad() {
        loadingView = new LoadingView(this, "正在加载...", true);
        loadingView.show();
    }

    /**
     * Builds the drop-down opened from the header's card-manager button; it holds the report (lock
     * or unfreeze) and unwound (unbind) items.
     */
    public void initPopuWindom() {
        //PopupWindow浮动下拉框布局
        window = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_member_popu_windon, null);
        window.setContentView(view);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        report = (TextView) view.findViewById(R.id.report);
        unwound = (TextView) view.findViewById(R.id.unwound);
        // "2" means frozen, so the item offers unfreezing, and "1" offers locking; any other value
        // keeps the layout's own text, which onClick then matches to neither label.
        if (TextUtils.equals(ifdState, "2")) {
            report.setText("一键解冻");
        } else if (TextUtils.equals(ifdState, "1")) {
            report.setText("挂失锁卡");
        }
        report.setOnClickListener(this);
        unwound.setOnClickListener(this);
    }

    public void init() {
        header = (ActivityHeader) findViewById(R.id.header);
        card_type = (TextView) findViewById(R.id.card_type);
        card_number = (TextView) findViewById(R.id.card_number);
        main_card = (TextView) findViewById(R.id.main_card);
        balance = (TextView) findViewById(R.id.balance);
        discount = (TextView) findViewById(R.id.discount);
        billing_details = (TextView) findViewById(R.id.billing_details);
        breakground = (NetImageView) findViewById(R.id.breakground);
        btn_add_people = (Button) findViewById(R.id.btn_add_people);
        fclistview = (FCListView) findViewById(R.id.fclistview);
        freeze = (TextView) findViewById(R.id.freeze);
        relativelayout = (RelativeLayout) findViewById(R.id.relativelayout);
        balanceLayout = (LinearLayout) findViewById(R.id.balanceLayout);
        // All three targets go to onClick, which dispatches on the view id.
        btn_add_people.setOnClickListener(this);
        relativelayout.setOnClickListener(this);
        header.setOnCardManagerClickListener(this);
    }

    public void initBean() {
        fclistview.createView(RelatePeopleBean.class);
    }

    public void getCardData() {
        // A missing "_map" extra leaves hashMap null and the next line throws; a value that is not
        // a String fails its cast with ClassCastException.
        HashMap<String, Object> hashMap = (HashMap<String, Object>) getIntent().getSerializableExtra("_map");
        type = (String) hashMap.get("card_type");
        number_card = (String) hashMap.get("card_number");
        mainCard = (String) hashMap.get("main_card");
        balanceText = (String) hashMap.get("balance");
        discountText = (String) hashMap.get("discount");
        ImgSrc = (String) hashMap.get("breakground");
        cfdMemberId = (String) hashMap.get("cfdMemberId");
        ifdState = (String) hashMap.get("ifdState");
        cfdType = (String) hashMap.get("cfdType");

    }

    public void setCardData() {
        card_type.setText(type);
        card_number.setText("NO." + number_card);
        // Only "1" marks a main card: the label is shown and the balance centred vertically;
        // otherwise the label is hidden and the balance sits at the bottom.
        if (!TextUtils.equals(mainCard, "1")) {
            main_card.setVisibility(View.GONE);
            balanceLayout.setGravity(Gravity.BOTTOM);
        } else {
            main_card.setVisibility(View.VISIBLE);
            balanceLayout.setGravity(Gravity.CENTER_VERTICAL);
        }
        // A cfdType of "2" hides the related-people list, the add button and the header's
        // card-manager entry, so the popup cannot be opened; any other value, null included, shows
        // them.
        if (TextUtils.equals(cfdType, "2")) {
            fclistview.setVisibility(View.GONE);
            btn_add_people.setVisibility(View.GONE);
            header.setCardManager(false);
        } else {
            fclistview.setVisibility(View.VISIBLE);
            btn_add_people.setVisibility(View.VISIBLE);
            header.setCardManager(true);
        }
        balance.setText(balanceText);
        discount.setText(discountText);
        breakground.setRealmUrl(T.CARDBREAKGROUD, ImgSrc, "");
        // Same state codes as the popup: the frozen badge shows for "2", hides for "1", and any
        // other value keeps the layout's visibility.
        if (TextUtils.equals(ifdState, "2")) {
            freeze.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(ifdState, "1")) {
            freeze.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.report:
                String title = "";
                String message = "";
                // Title and message follow the current label; if it matches neither, both stay
                // empty.
                if (report.getText().toString().equals("挂失锁卡")) {
                    title = "挂失会员卡";
                    message = "将会挂失会员卡,确认?";
                } else if (report.getText().toString().equals("一键解冻")) {
                    title = "解冻会员卡";
                    message = "将会解冻会员卡,确认?";
                }
                final FCAlert alert = new FCAlert(this, title, message, "是", "否", new FCAlert.ButtListener() {
                    @Override
                    public void click(FCAlert alert) {
                        // The label is read again when "是" is pressed. Locking sends oldState "1"
                        // and newState "2"; unfreezing sends "2" and "1". The popup closes at
                        // once, before the server answers.
                        if (report.getText().toString().equals("挂失锁卡")) {
                            ReportCar("1", "2");
                        } else if (report.getText().toString().equals("一键解冻")) {
                            ReportCar("2", "1");
                        }
                        if (window != null) {
                            if (window.isShowing()) {
                                window.dismiss();
                            }
                        }

                    }
                }, new FCAlert.ButtListener() {
                    // "否" only closes the alert; nothing is sent.
                    @Override
                    public void click(FCAlert alert) {

                    }
                });
                alert.show();
                break;
            case R.id.unwound:
                // No confirmation here; the popup closes only if the server reports success.
                removeBindCard();
                break;
            case R.id.relativelayout:
                // The history screen receives the card number under the key "number_card".
                HashMap<String, Object> hashMap = new HashMap<String, Object>();
                hashMap.put("number_card", number_card);
                JumpActivity.jump(this, "android.intent.action.CONSUMERHISTORYACTIVITY", hashMap);
                break;
            case R.id.btn_add_people:
                HashMap<String, Object> hashMap_people = new HashMap<String, Object>();
                // The member id goes under "MemberId"; when that screen returns, onResume reloads
                // this list.
                hashMap_people.put("MemberId", cfdMemberId);
                JumpActivity.jump(this, "android.intent.action.RELATEPERSONACTIVITY", hashMap_people);
                break;
        }
    }

    public void getRelatePeople() {
        // Rows are cleared before the request, so repeated onResume calls never stack duplicates,
        // and the list is empty until the response arrives.
        fclistview.clearBeanData();
        HashMap<String, Object> hashMap_people = new HashMap<String, Object>();
        // MethodType "2" with the member id asks the associated-people endpoint for this card's
        // related people.
        hashMap_people.put("MethodType", "2");
        hashMap_people.put("MemberId", cfdMemberId);
        GetData.Post(U.HOME_GETASSOCIATEDS, hashMap_people, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()) {
                    JSONObject object = parse.getJsonObject();
                    RelatePeopleEntity relatePeopleEntity = JZLoader.load(object, RelatePeopleEntity.class);
                    // Each Table entry becomes one row; notifyDataSetChanged runs once after the
                    // loop rather than per row.
                    for (int i = 0; i < relatePeopleEntity.Table.size(); i++) {
                        fclistview.addBeanData(new RelatePeopleBean(MembershipCardDetails.this, relatePeopleEntity.Table.get(i)));
                    }
                    fclistview.notifyDataSetChanged();
                    loadingView.dismiss();
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError error) {
                loadingView.dismiss();
                toast("加载失败");
            }
        });
    }

    /**
     * newState is final because the success callback reads it to decide how to update the
     * screen.
     */
    public void ReportCar(String oldState, final String newState) {
        // The request carries the card number, member id, both state codes and the logged-in
        // user's id from G.getUserID().
        HashMap<String, Object> hashMap_people = new HashMap<String, Object>();
        hashMap_people.put("cardNo", number_card);
        hashMap_people.put("MemberId", cfdMemberId);
        hashMap_people.put("oldState", oldState);
        hashMap_people.put("newState", newState);
        hashMap_people.put("CustomerId", G.getUserID());
        GetData.Post(U.HOME_SETCARDSTATE, hashMap_people, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()) {
                    JSONObject jsonObject = parse.getJsonObject();
                    try {
                        // The screen changes only when Success is true. newState "1" means
                        // unfrozen, so the item goes back to offering a lock and the badge hides;
                        // "2" means frozen and the reverse. A missing Success key makes getBoolean
                        // throw, which is caught and leaves everything unchanged.
                        if (jsonObject.getBoolean("Success") == true) {
                            if (newState.equals("1")) {
                                toast("解冻成功");
                                report.setText("挂失锁卡");
                                freeze.setVisibility(View.GONE);
                            } else if (newState.equals("2")) {
                                toast("冻结成功");
                                report.setText("一键解冻");
                                freeze.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }, new GetData.Failure() {
            // A network failure gives no feedback, and the label keeps its old state.
            @Override
            public void failure(VolleyError error) {
            }
        });
    }

    /**
     * MethodType "1" with the user and member ids asks the delete endpoint to unbind this card.
     */
    public void removeBindCard() {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("CustomerId", G.getUserID());
        hashMap.put("MethodType", "1");
        hashMap.put("MemberId", cfdMemberId);
        GetData.Post(U.HOME_DELETECARDSORPEO, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()) {
                    try {
                        JSONObject object = parse.getJsonObject();
                        // A missing Success key throws JSONException and skips both toasts.
                        if (object.getBoolean("Success")) {
                            toast("解除会员卡成功");
                            if (window != null) {
                                if (window.isShowing()) {
                                    window.dismiss();
                                }
                            }
                            // Leaves for the membership card list screen once unbinding succeeds.
                            JumpActivity.jump(MembershipCardDetails.this, "android.intent.action.MEMBERSHIPCARDACTIVITY", true);
                        } else {
                            toast("解除会员卡失败");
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


    /**
     * Called by the header's card-manager button; the isShowing check keeps a second tap from
     * reopening a popup that is already showing, and the popup is anchored below that button.
     */
    @Override
    public void click() {
        if (!window.isShowing()) {
            window.showAsDropDown(header.getCardManagerView());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to this screen, so related people added
        // elsewhere show up.
        getRelatePeople();
    }
}
