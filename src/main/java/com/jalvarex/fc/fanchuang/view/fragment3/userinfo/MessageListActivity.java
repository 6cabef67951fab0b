/*
 * Shows the signed-in customer's message list and lets each row be opened, pinned to the top,
 * marked read or deleted. onCreate binds the views and then posts the customer id to
 * U.HOME_GETMESSAGE. The JSON reply is loaded into messageListEntity, and its Table list then
 * backs a CommonAdapter; if Table is empty, the no-data text is shown instead. Every row action
 * edits that same Table and refreshes through notifyDataSetChanged, so the list on screen and the
 * entity must stay the same object. Row clicks and the unread button post to U.HOME_REDMESSAGE and
 * change the row only after the reply reports Success.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.S;
import com.jalvarex.fc.fanchuang.global.T;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.util.DataUtil;
import com.jalvarex.fc.fanchuang.util.SwipeMenuLayout;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.utility.Util;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.BaseActivity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.MessageListEntity;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageListActivity extends BaseActivity implements JumpAction {
    private ListView message_fclist;
    private TextView tips;
    /**
     * Parsed reply from getMessageData; its Table is the very list handed to the adapter, so
     * removing or reordering entries here is what moves rows on screen.
     */
    private MessageListEntity messageListEntity;
    private CommonAdapter adapter;
    /**
     * Scratch reference overwritten by convert for every row bound, so after binding it points at
     * the last row drawn; the click handlers therefore read the final item parameter instead.
     */
    private MessageListEntity.MessageList messageList;
    private TextView tvNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white_main);
        setContentView(R.layout.activity_message_list);
        // The views must be looked up before the request starts, because the success callback
        // touches message_fclist and tvNoData.
        init();
        getMessageData();
    }

    public void init() {
        message_fclist = (ListView) this.findViewById(R.id.message_fclist);
        tvNoData = (TextView) this.findViewById(R.id.tvNoData);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, and always stores
        // true under T.MSSAGE_FLAG through S.setB.
        S.setB(T.MSSAGE_FLAG, true);
    }

    /**
     * Loads the list once per onCreate; a reply that is not a JSON object, or a failed request,
     * changes nothing, so the layout keeps its initial visibility.
     */
    public void getMessageData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("CustomerId", G.getUserID());
        GetData.Post(U.HOME_GETMESSAGE, map, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse resp) {
                if (resp.typeIsJsonObject()) {
                    JSONObject jo = resp.getJsonObject();
                    messageListEntity = JZLoader.load(jo, MessageListEntity.class);
                    // An empty Table swaps the list for tvNoData; any non-empty Table builds the
                    // adapter, so three entries give three rows.
                    if (messageListEntity.Table.size() > 0) {
                        setListViewAdapter();
                    } else {
                        message_fclist.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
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
     * Creates a fresh adapter over messageListEntity.Table and attaches it; convert below runs for
     * each row as it is shown and also wires that row's click and swipe-button listeners.
     */
    public void setListViewAdapter() {
        adapter = new CommonAdapter(this, messageListEntity.Table, R.layout.item_message_list) {

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void convert(ViewHolder viewHolder, Object item, final int position) {
                messageList = (MessageListEntity.MessageList) item;

                // Type ids "1" to "5" each pick one of five icons; any other ifdTypeId sets no
                // image at this step.
                if (TextUtils.equals(messageList.ifdTypeId, "1")) {
                    viewHolder.setImageResource(R.id.list_img, R.mipmap.yuyuescress3x);
                } else if (TextUtils.equals(messageList.ifdTypeId, "2")) {
                    viewHolder.setImageResource(R.id.list_img, R.mipmap.huodong3x);
                } else if (TextUtils.equals(messageList.ifdTypeId, "3")) {
                    viewHolder.setImageResource(R.id.list_img, R.mipmap.liaocheng3x);
                } else if (TextUtils.equals(messageList.ifdTypeId, "4")) {
                    viewHolder.setImageResource(R.id.list_img, R.mipmap.zhifu3x);
                } else if (TextUtils.equals(messageList.ifdTypeId, "5")) {
                    viewHolder.setImageResource(R.id.list_img, R.mipmap.xiaoxi3x);
                }
                // The tips view's background has to be a GradientDrawable for this cast to
                // succeed; it is recoloured red and given corners of 8 dp, converted to pixels, on
                // every bind.
                GradientDrawable gd = (GradientDrawable) viewHolder.getView(R.id.tips).getBackground();
                gd.setColor(Color.RED);
                gd.setCornerRadius(Util.Dp2Px(MessageListActivity.this, 8.0F));
                viewHolder.getView(R.id.tips).setBackground(gd);
                // When present, notReadCount must be an integer string: "4" shows a visible badge
                // reading 4, "0" or a negative value clears and hides it, and null or empty leaves
                // the badge as it was.
                if (!TextUtils.isEmpty(messageList.notReadCount)) {
                    int n = Integer.parseInt(messageList.notReadCount);
                    if (n <= 0) {
                        viewHolder.setText(R.id.tips, "");
                        viewHolder.setVisible(R.id.tips, false);
                    } else if (n > 0) {
                        viewHolder.setVisible(R.id.tips, true);
                        viewHolder.setText(R.id.tips, n + "");
                    }
                }

                viewHolder.setText(R.id.list_title, messageList.cfdTitle);
                // dfdCreateDate is passed through DataUtil.stampToYear and its result is shown as
                // the row's date.
                viewHolder.setText(R.id.list_date, DataUtil.stampToYear((messageList.dfdCreateDate)));
                viewHolder.setText(R.id.list_content, messageList.cfdContent);
                viewHolder.setOnClickListener(R.id.llayout_list, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening a row first reports it as read, with MessageState carrying the
                        // row's ifdTypeId; navigation waits for the server's answer.
                        final HashMap<String, Object> map = new HashMap<>(16);
                        map.put("CustomerId", G.getUserID());

                        map.put("MessageState", ((MessageListEntity.MessageList) item).ifdTypeId);
                        GetData.Post(U.HOME_REDMESSAGE, map, new GetData.Succeed() {
                            @Override
                            public void succeed(ResponseParse resp) {
                                if (resp.typeIsJsonObject()) {
                                    try {
                                        JSONObject jo = resp.getJsonObject();
                                        // getBoolean throws if Success is missing, which lands in
                                        // the catch below and leaves the row unchanged; true hides
                                        // the badge and opens the detail screen with typeId set to
                                        // the same ifdTypeId.
                                        if (jo.getBoolean("Success")) {
                                            final HashMap<String, Object> params = new HashMap<>(16);
                                            params.put("typeId", ((MessageListEntity.MessageList) item).ifdTypeId);

                                            viewHolder.setVisible(R.id.tips, false);
                                            // 标记已读成功后跳转到消息详情页面
                                            JumpActivity.jump(MessageListActivity.this,
                                                    "android.intent.action.MESSAGEDETAILACTIVITY", params);
                                        } else {
                                            toast("已读消息失败");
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
                // Pin action: closes the swipe menu, then moves the item from its bound position
                // to the head of Table. For position 3 it becomes row 0 and rows 0 to 2 shift down
                // by one, so Table must offer addFirst.
                viewHolder.setOnClickListener(R.id.btnTop, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((SwipeMenuLayout) viewHolder.getConvertView()).quickClose();
                        messageListEntity.Table.remove(position);
                        messageListEntity.Table.addFirst((MessageListEntity.MessageList) item);
                        viewHolder.setTextColor(R.id.list_title, ContextCompat.getColor(MessageListActivity.this, R.color.red));
                        adapter.notifyDataSetChanged();
                    }
                });


                // Marks the row read without opening it, using the same endpoint and parameters as
                // a row click.
                viewHolder.setOnClickListener(R.id.btnUnRead, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final HashMap<String, Object> map = new HashMap<>(16);
                        map.put("CustomerId", G.getUserID());

                        map.put("MessageState", ((MessageListEntity.MessageList) item).ifdTypeId);
                        GetData.Post(U.HOME_REDMESSAGE, map, new GetData.Succeed() {
                            @Override
                            public void succeed(ResponseParse resp) {
                                if (resp.typeIsJsonObject()) {
                                    try {
                                        JSONObject jo = resp.getJsonObject();
                                        if (jo.getBoolean("Success")) {
                                            ((SwipeMenuLayout) viewHolder.getConvertView()).quickClose();
                                            // On success the menu closes and the badge is hidden
                                            // with its text set to "0"; a false Success only shows
                                            // a toast and leaves the menu as it is.
                                            viewHolder.setVisible(R.id.tips, false);
                                            viewHolder.setText(R.id.tips, "0");
                                        } else {
                                            toast("已读消息失败");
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
                // Delete sends the same CustomerId and MessageState pair to U.HOME_DELETEMESSAGE;
                // the row is removed locally only once the reply reports Success.
                viewHolder.setOnClickListener(R.id.btnDelete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final HashMap<String, Object> map = new HashMap<>(16);
                        map.put("CustomerId", G.getUserID());

                        map.put("MessageState", ((MessageListEntity.MessageList) item).ifdTypeId);
                        GetData.Post(U.HOME_DELETEMESSAGE, map, new GetData.Succeed() {
                            @Override
                            public void succeed(ResponseParse resp) {
                                if (resp.typeIsJsonObject()) {
                                    try {
                                        JSONObject jo = resp.getJsonObject();
                                        if (jo.getBoolean("Success")) {
                                            ((SwipeMenuLayout) viewHolder.getConvertView()).quickClose();
                                            // position is the index captured when this row was
                                            // last bound, and removing it shifts every later entry
                                            // up by one before the adapter refreshes.
                                            messageListEntity.Table.remove(position);
                                            // Unqualified here, this call resolves to the
                                            // anonymous adapter's own notifyDataSetChanged.
                                            notifyDataSetChanged();
                                        }else{
                                            toast("删除消息失败");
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
            }
        };
        // Attaching the adapter lets the ListView start calling convert for the rows it lays out.
        message_fclist.setAdapter(adapter);
    }
}
