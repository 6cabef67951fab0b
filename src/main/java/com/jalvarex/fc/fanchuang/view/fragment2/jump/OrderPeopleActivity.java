/*
 * Shows the signed-in customer's reservation contacts in a ListView and lets the user add one,
 * mark one as default, or delete one. onCreate reads the optional launch map and wires the add
 * button. The list itself is fetched in onResume through getAllContactData, whose success handler
 * stores the parsed entity in orderPeople and rebuilds the adapter with setListViewAdapter. Each
 * row's swipe buttons post to the server: setting a default triggers a full reload, while a delete
 * removes the row from orderPeople.Table locally and refreshes the adapter. When the launch map's
 * "activity" value is "OrderHairActivity", tapping a row sends the chosen name and phone on to the
 * hair-order screen.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.jump;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.dialog.ManagerDialog;
import com.jalvarex.fc.fanchuang.entity.OrderPeopleEntity;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.util.SwipeMenuLayout;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.BaseFragmentActivity;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPeopleActivity extends BaseFragmentActivity implements JumpAction, View.OnClickListener {
    private ListView mListView;
    /**
     * Launch extras taken from the "_map" intent extra. It stays null when the activity is started
     * without that extra, and then rows get no tap-to-select behaviour.
     */
    private HashMap<String, Object> hashMap;
    private Button                        btn_add_contact;
    /**
     * Last parsed contact list. Only getAllContactData's success callback assigns it, and the
     * adapter reads it, so it stays null until the first JSON-object response arrives.
     */
    private OrderPeopleEntity orderPeople;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white_main);
        setContentView(R.layout.activity_order_people);
        // Reads the launch map before onResume starts the first load, so rows bound later can
        // consult hashMap.
        getActivity();
        init();
    }

    public void getActivity() {
        // Unchecked cast: the extra must have been put as a serializable HashMap, and a missing
        // extra leaves hashMap null.
        hashMap = (HashMap<String, Object>) getIntent().getSerializableExtra("_map");
    }

    public void init() {
        btn_add_contact = (Button) findViewById(R.id.btn_add_contact);
        mListView = (ListView) findViewById(R.id.recyclerView);
        btn_add_contact.setOnClickListener(this);
    }

    /**
     * Posts the current user ID to the all-contacts endpoint. Only a JSON-object response replaces
     * the list. Other response types and network failures leave the current adapter in place,
     * because the failure callback is empty.
     */
    public void getAllContactData() {
        HashMap<String, Object> hm = new HashMap<String, Object>();
        hm.put("CustomerId", G.getUserID());
        GetData.Post(U.HOME_GETALLPERSON, hm, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse responseParse) {
                if (responseParse.typeIsJsonObject()) {
                    // Detaches the old adapter before orderPeople is replaced and a fresh adapter
                    // is attached by setListViewAdapter.
                    mListView.setAdapter(null);
                    JSONObject jsonObject = responseParse.getJsonObject();
                    orderPeople = JZLoader.load(jsonObject, OrderPeopleEntity.class);
                    setListViewAdapter();
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {

            }
        });
    }

    /**
     * Builds a new adapter over orderPeople.Table on every call, so orderPeople must already be
     * non-null; the only caller is the load callback. The root view of item_order_people must be a
     * SwipeMenuLayout, because both the default and delete handlers cast the convert view to it to
     * close the menu.
     */
    public void setListViewAdapter() {
        CommonAdapter commonAdapter = new CommonAdapter(this, orderPeople.Table, R.layout.item_order_people) {
            @Override
            public void convert(ViewHolder viewHolder, Object item, int i) {
                final OrderPeopleEntity.OrderPeople op = (OrderPeopleEntity.OrderPeople) item;
                viewHolder.setText(R.id.text_name, op.cfdReserveName);
                viewHolder.setText(R.id.tv_tel, op.cfdReservePhone);

                // The default tag shows only when dfdIsDefault equals the string "1"; null or any
                // other value hides it. Both branches set visibility so a reused row does not keep
                // the previous state.
                if (TextUtils.equals(op.dfdIsDefault, "1")) {
                    viewHolder.setVisible(R.id.tv_defult, true);
                } else {
                    viewHolder.setVisible(R.id.tv_defult, false);
                }
                // Row taps are wired only when the screen was opened from OrderHairActivity. The
                // listener passes this contact's name and phone as "name" and "tel" to the
                // hair-order screen.
                if (hashMap != null) {
                    if (hashMap.get("activity").equals("OrderHairActivity")) {
                        viewHolder.setOnClickListener(R.id.onclick, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                HashMap<String, Object> _map = new HashMap<>();
                                _map.put("name", op.cfdReserveName);
                                _map.put("tel", op.cfdReservePhone);
                                JumpActivity.jump(OrderPeopleActivity.this, "android.intent.action.ORDERHAIRACTIVITY", _map);
                            }
                        });
                    }
                }

                // Marks this contact as the user's default. On success the swipe menu closes and
                // the whole list reloads, so the default tag moves to the new row. A false Success
                // only shows a failure toast.
                viewHolder.setOnClickListener(R.id.btnDefult, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, Object> _map = new HashMap<>();
                        _map.put("personId", op.ifdReserve_Pk);
                        _map.put("CustomerId", G.getUserID());

                        GetData.Post(U.HOME_SETMAINPEOPLE, _map, new GetData.Succeed() {
                            @Override
                            public void succeed(ResponseParse responseParse) {
                                if (responseParse.typeIsJsonObject()) {
                                    try {
                                        // getBoolean throws JSONException when "Success" is
                                        // missing or not a boolean. That case is only logged, and
                                        // no toast appears.
                                        if (responseParse.getJsonObject().getBoolean("Success")) {
                                            Toast.makeText(OrderPeopleActivity.this, "设置默认预约人成功", Toast.LENGTH_LONG).show();
                                            ((SwipeMenuLayout) viewHolder.getConvertView()).quickClose();
                                            getAllContactData();
                                        } else {
                                            Toast.makeText(OrderPeopleActivity.this, "设置默认预约人失败", Toast.LENGTH_LONG).show();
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
                // Deletion asks for confirmation first. Only the positive button sends the delete
                // request, and the negative button just closes the dialog.
                viewHolder.setOnClickListener(R.id.btnDelete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final ManagerDialog.Builder builder = new ManagerDialog.Builder(OrderPeopleActivity.this);
                        builder.setMessage("示例沙龙\n" + "确认删除此联系人吗？");
                        builder.setPositiveButton("确认",
                                new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        HashMap<String, Object> _map = new HashMap<>();
                                        _map.put("personId", op.ifdReserve_Pk);
                                        GetData.Post(U.HOME_DELETEPERSON, _map, new GetData.Succeed() {
                                            @Override
                                            public void succeed(ResponseParse responseParse) {
                                                if (responseParse.typeIsJsonObject()) {
                                                    try {
                                                        if (responseParse.getJsonObject().getBoolean("Success")) {
                                                            Toast.makeText(OrderPeopleActivity.this, "删除成功", Toast.LENGTH_LONG).show();
                                                            ((SwipeMenuLayout) viewHolder.getConvertView()).quickClose();
                                                            // Removes the item at the position captured when
                                                            // this row was bound, then calls the adapter's
                                                            // notifyDataSetChanged. The list updates without
                                                            // another server fetch.
                                                            orderPeople.Table.remove(i);
                                                            notifyDataSetChanged();
                                                        } else {
                                                            Toast.makeText(OrderPeopleActivity.this, "删除失败", Toast.LENGTH_LONG).show();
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
                                        // Closes the dialog at once, without waiting for the
                                        // asynchronous delete response.
                                        dialog.dismiss();

                                    }
                                });
                        builder.setNegativeButton("取消",
                                new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder.create().show();


                    }
                });
            }
        };
        mListView.setAdapter(commonAdapter);

    }

    @Override
    public void onClick(View v) {
        // Only the add-contact button is handled here. A newly added contact appears when onResume
        // reloads the list after the user returns.
        switch (v.getId()) {
            case R.id.btn_add_contact:
                JumpActivity.jump(this, "android.intent.action.ADDORDERCONTACTACTIVITY");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list every time the screen returns to
        // the foreground, for example after adding a contact.
        getAllContactData();
    }
}
