/*
 * Shows one linked person as a row of an FCRecycleList and lets the user unlink that person. The
 * base ClassBean drives the row: createConvertView inflates the layout, getViewHolderClass names
 * the holder type that getViewHolder returns, and setViewData fills in the name and phone and
 * wires the unlink button. Unlinking goes through a confirm dialog and then a POST request. Only a
 * JSON reply whose Success field is true removes this bean from the list passed to setViewData.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.bean;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.dialog.ManagerDialog;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.RelatePeopleEntity;
import com.jalvarex.fc.fanchuang.widget.fclistview.ClassBean;
import com.jalvarex.fc.fanchuang.widget.fclistview.FCRecycleList;

import java.util.HashMap;

import org.json.JSONException;

public class RelatePeopleBean extends ClassBean {
    /**
     * Kept so the click handlers can build the dialog and show toasts long after the constructor
     * returns.
     */
    private Context context;
    private RelatePeopleEntity.RelatePeople relatePeople;
    
    public RelatePeopleBean(Context context, RelatePeopleEntity.RelatePeople relatePeople) {
        super(context);
        this.context = context;
        this.relatePeople = relatePeople;
    }
    
    @Override
    public View createConvertView() {
        return createViewFromResId(R.layout.item_relate_people);
    }
    
    @Override
    public void setViewData(View bindView, final FCRecycleList listView) {
        // The cast holds because getViewHolderClass returns this class's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) getViewHolder(bindView);
        viewHolder.tv_phone.setText(relatePeople.cfdPhone);
        // A null or empty nickname shows a fixed placeholder instead, so the name view is never
        // left blank.
        if(TextUtils.equals(relatePeople.cfdName, "") || TextUtils.isEmpty(relatePeople.cfdName)){
            viewHolder.tv_name.setText("未设置昵称");
        }else {
            viewHolder.tv_name.setText(relatePeople.cfdName);
        }

        viewHolder.contact_correlation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new confirm dialog is built on every tap; cancelling only dismisses it and
                // sends nothing.
                ManagerDialog.Builder builder_login = new ManagerDialog.Builder(context);
                builder_login.setMessage("\u793a\u4f8b\u5e94\u7528\n\u786e\u5b9a\u89e3\u9664\u5173\u8054\u5417\uff1f");
                builder_login.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The request carries the person's customer key and member id from the
                        // entity, plus a fixed MethodType of "2".
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("CustomerId", relatePeople.ifdCustomer_Pk);
                        hashMap.put("MethodType", "2");
                        hashMap.put("MemberId", relatePeople.cfdMemberId);

                        GetData.Post(U.HOME_DELETECARDSORPEO, hashMap, new GetData.Succeed() {
                            @Override
                            public void succeed(ResponseParse responseParse) {
                                // Replies that are not a JSON object are dropped with no toast. A
                                // reply missing the Success key makes getBoolean throw, and that
                                // exception is only printed, so the row stays and no message
                                // appears.
                                if (responseParse.typeIsJsonObject()) {
                                    try {
                                        if (responseParse.getJsonObject().getBoolean("Success")) {
                                            Toast.makeText(context, "解除关联人成功", Toast.LENGTH_SHORT).show();
                                            // Removing the bean and then notifying the list makes
                                            // the row vanish only after the server confirms.
                                            listView.removeBeanData(RelatePeopleBean.this);
                                            listView.notifyDataSetChanged();
                                        }else{
                                            Toast.makeText(context, "解除关联人失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }catch (JSONException e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }, new GetData.Failure() {
                            // On a network error nothing is shown and the row stays in the list.
                            @Override
                            public void failure(VolleyError volleyError) {
                            }
                        });
                    }
                });

                builder_login.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder_login.create().show();
            }
        });
    }
    
    @Override
    public Class getViewHolderClass() {
        return ViewHolder.class;
    }
    
    /**
     * Holds the row's three text views; the one named contact_correlation acts as the unlink
     * button.
     */
    public class ViewHolder {
        public TextView tv_name;
        public TextView tv_phone;
        public TextView contact_correlation;
    }
}
