/*
 * Lists the user's membership cards and lets the user choose which one is the main card. Cards
 * come from HOME_GETMYCARDS on every onResume and are rebuilt into card rows, followed by one
 * add-card row. The header button toggles an edit mode that shows selection options on each card.
 * While in that mode, Integer events on RxBus mark the card at that index as selected. Pressing
 * the button again posts the selected card to HOME_SETMAINCARD, and on success the list is loaded
 * again. The subscription made in initClass() is released in onDestroy() through RxBus.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import android.os.Bundle;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.rxbus.RxBus;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.BaseActivity;
import com.jalvarex.fc.fanchuang.view.customer.ActivityHeader;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.bean.MemberAddCardBean;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.bean.MemberCardBean;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.DeafultCardEntity;
import com.jalvarex.fc.fanchuang.widget.fclistview.FCListView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: MembershipCardActivity
 * @Description: 我的会员卡
 */
public class MembershipCardActivity extends BaseActivity implements ActivityHeader.OnCardSwitchClickListener {

    private FCListView list_membership_card;
    private ActivityHeader header;
    /**
     * Null until the first card response arrives. The RxBus consumer and click() both read it.
     */
    private DeafultCardEntity deafultCardEntity;
    public static int TAG = 10256;
    /**
     * Handle returned by the RxBus subscription made in initClass().
     */
    private Disposable ob;//rxbus

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership_card);

        setStatusBarColor(R.color.white_main);
        // init() must come before initClass(), because initClass() configures
        // list_membership_card.
        init();
        initClass();
    }

    public void init() {
        list_membership_card = findViewById(R.id.list_membership_card);
        header = findViewById(R.id.header);

        header.setOnCardSwitchClickListener(this);
    }

    public void initClass() {
        // The list is set up with two row types: a card row and the trailing add-card row.
        list_membership_card.createView(MemberCardBean.class, MemberAddCardBean.class);

        // Each Integer event is a card index: only the card at that index is marked selected and
        // all others are cleared. For example, 2 with four cards selects only index 2, while an
        // index out of range clears every card. The consumer expects the cards to be loaded
        // already.
        ob = RxBus.getInstance().subscribe(Integer.class, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                int position = (Integer) o;
                for (int i = 0; i < deafultCardEntity.Table.size(); i++) {
                    if (position == i) {
                        deafultCardEntity.Table.get(i).isSelected = true;
                    } else {
                        deafultCardEntity.Table.get(i).isSelected = false;

                    }
                }

                list_membership_card.notifyDataSetChanged();

            }
        });
    }

    /**
     * Rebuilds the list from scratch on each response. Every card's selection and options flags
     * are reset, so after a reload the list is shown outside edit mode with nothing selected. Each
     * MemberCardBean receives its index i.
     */
    public void getDefultCard() {
        HashMap<String, Object> hashMap = new HashMap<>(16);
        hashMap.put("CustomerId", G.getUserID());

        GetData.Post(U.HOME_GETMYCARDS, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {

                if (parse.typeIsJsonObject()) {
                    list_membership_card.clearBeanData();
                    JSONObject object = parse.getJsonObject();
                    deafultCardEntity = JZLoader.load(object, DeafultCardEntity.class);
                    for (int i = 0; i < deafultCardEntity.Table.size(); i++) {
                        deafultCardEntity.Table.get(i).isSelected = false;
                        deafultCardEntity.Table.get(i).isDisplayOptions = false;
                        list_membership_card.addBeanData(new MemberCardBean(MembershipCardActivity.this, deafultCardEntity.Table.get(i), i));
                    }
                    // The add-card row is always appended last, even when the user has no cards.
                    list_membership_card.addBeanData(new MemberAddCardBean(MembershipCardActivity.this));
                    list_membership_card.notifyDataSetChanged();
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {

            }
        });
    }

    /**
     * A response with Success true reloads the cards, and false shows the toast "切换失败". If the
     * Success key is missing, the JSONException is caught and only printed, so the screen does not
     * change.
     */
    public void setMaincard(String MemberId) {

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("CustomerId", G.getUserID());
        hashMap.put("MemberId", MemberId);
        GetData.Post(U.HOME_SETMAINCARD, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()) {
                    try {
                        if (parse.getJsonObject().getBoolean("Success")) {
                            getDefultCard();
                        } else {
                            toast("切换失败");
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the RxBus subscription when the activity is destroyed.
        RxBus.getInstance().unSubcribe();
    }

    @Override
    public void click() {
        // Until the cards have loaded (or when their request failed) there is nothing to switch.
        if (deafultCardEntity == null) return;
        TextView view = header.getCardSwitchView();

        // The button text tells the two modes apart. "主卡切换" means not editing, so the first press
        // shows the options and changes the text to "保存". The next press saves and changes the
        // text back.
        if (view.getText().toString().equals("主卡切换")) {
            header.setCardSwitchText("保存");

            for (int i = 0; i < deafultCardEntity.Table.size(); i++) {
                deafultCardEntity.Table.get(i).isDisplayOptions = true;
            }

            list_membership_card.notifyDataSetChanged();

        } else {

            header.setCardSwitchText("主卡切换");
            boolean isSelect = false;
            // setMaincard() is called for every selected card. The RxBus consumer leaves at most
            // one card selected, so at most one request is sent.
            for (int i = 0; i < deafultCardEntity.Table.size(); i++) {
                deafultCardEntity.Table.get(i).isDisplayOptions = false;
                if (deafultCardEntity.Table.get(i).isSelected) {
                    setMaincard(deafultCardEntity.Table.get(i).cfdMemberId);
                    isSelect = true;
                }
            }

            // With no selection, only the hidden options need redrawing. With a selection, the
            // reload after a successful save redraws the list.
            if (!isSelect) {
                list_membership_card.notifyDataSetChanged();
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the first one after onCreate(), so the
        // list reflects changes made elsewhere.
        getDefultCard();
    }
}
