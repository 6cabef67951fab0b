/*
 * Binds one delivery address to a list row and wires its three actions. The row shows name, phone,
 * area and street, and its box is checked when this is the default address. Edit opens the edit
 * screen with the address fields as extras. Delete asks for confirmation, posts the address id
 * and, on a true "Success", removes this bean from the list given to setViewData. Checking the box
 * posts the address id with the current user id; on success it calls the listener given to
 * setOnRefreshLisenter so the owner can reload every row's default state.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.bean;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.dialog.ManagerDialog;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.AddressEntity;
import com.jalvarex.fc.fanchuang.widget.fclistview.ClassBean;
import com.jalvarex.fc.fanchuang.widget.fclistview.FCRecycleList;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressBean extends ClassBean implements JumpAction{

    /**
     * Cast to Activity for both jumps, so it must be an Activity context or the cast throws on
     * tap.
     */
    private Context context;
    private AddressEntity.Address address;

    public AddressBean(Context context , AddressEntity.Address address){
        super(context);
        this.context = context;
        this.address = address;
    }

    public class ViewHolder{
        public TextView tv_manager_people;
        public TextView textview_telephone;
        public TextView textview_local_area;//区域名称
        public TextView textview_local_area1;//地址
        public LinearLayout item_edit;//编辑
        public LinearLayout item_delete;//删除
        public CheckBox checkBox;

    }

    @Override
    public View createConvertView() {
        return createViewFromResId(R.layout.item_delivery_address);
    }

    @Override
    public void setViewData(View parentView, FCRecycleList baseList) {


        // The holder is cast to ViewHolder, the same class getViewHolderClass returns for this
        // bean.
        ViewHolder viewHolder = (ViewHolder)getViewHolder(parentView);
        viewHolder.tv_manager_people.setText(address.cfdName);
        viewHolder.textview_telephone.setText(address.cfdPhone);
        viewHolder.textview_local_area.setText(address.cfdArea);
        viewHolder.textview_local_area1.setText(address.cfdAddress);

        // Only the string "1" marks the default address; null or any other value leaves the box
        // unchecked. Both branches set the state because a row view can be reused for another
        // address; the previous address's listener is removed first, so setting the state sends
        // nothing for it.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        if(TextUtils.equals("1" , address.isDefault)) {
            viewHolder.checkBox.setChecked(true);
        }else {
            viewHolder.checkBox.setChecked(false);
        }

        viewHolder.item_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String , Object> params = new HashMap<>();
                // The edit screen receives the primary key as "addressId" plus the four displayed
                // fields, so it can prefill without another request.
                params.put("addressId" , address.ifdCustomerAddr_Pk);
                params.put("name" , address.cfdName);
                params.put("phone" , address.cfdPhone);
                params.put("area" , address.cfdArea );
                params.put("address" , address.cfdAddress );
                JumpActivity.jump((Activity)context , "android.intent.action.EDITADDRESSACTIVITY" , params);
            }
        });

        viewHolder.item_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A new dialog is built on each tap; the address and list it acts on are those
                // captured when this row was bound.
                ManagerDialog.Builder builder = new ManagerDialog.Builder(context);
                builder.setMessage("删除地址\n确认删除地址吗？");

                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HashMap<String , Object> params = new HashMap<>();
                        // The delete endpoint takes the primary key under "Id", not the
                        // "addressId" key used by the edit jump.
                        params.put("Id" , address.ifdCustomerAddr_Pk);
                        GetData.Post(U.HOME_DELETEADDRESS, params, new GetData.Succeed() {
                            @Override
                            public void succeed(ResponseParse responseParse) {

                                // A response that is not a JSON object is dropped with no toast. A
                                // missing or non-boolean "Success" throws JSONException, which is
                                // printed and also shows nothing.
                                if(responseParse.typeIsJsonObject()) {
                                    JSONObject json = responseParse.getJsonObject();

                                    try{
                                        if(json.getBoolean("Success")) {
                                            // baseList is the list passed to setViewData, so the
                                            // bean is removed from the list it was bound in.
                                            // Removal alone does not redraw, hence the notify that
                                            // follows.
                                            baseList.removeBeanData(AddressBean.this);
                                            baseList.notifyDataSetChanged();
                                            Toast.makeText(context , "删除成功" , Toast.LENGTH_LONG).show();
                                        }else {
                                            Toast.makeText(context , "删除失败" , Toast.LENGTH_LONG).show();
                                        }
                                    }catch (JSONException e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }, new GetData.Failure() {
                            @Override
                            public void failure(VolleyError volleyError) {

                            }
                        });
                        // The dialog closes as soon as the request is sent, without waiting for
                        // it. The result shows up later only as a toast.
                        dialog.dismiss();

                    }
                });

                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                builder.create().show();
            }
        });

        // Attached after the checked state was set, so binding a default address does not itself
        // post a request.
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                HashMap<String , Object> params = new HashMap<>();
                // Only a check posts. Unchecking sends nothing and just leaves the box unchecked
                // locally.
                if(isChecked) {
                   params.put("Id" , address.ifdCustomerAddr_Pk);
                   params.put("CustomerId" , G.getUserID());
                    GetData.Post(U.HOME_UPDATEDEFULTADDRESS, params, new GetData.Succeed() {
                        @Override
                        public void succeed(ResponseParse responseParse) {
                            if(responseParse.typeIsJsonObject()) {
                                JSONObject json = responseParse.getJsonObject();

                                try{
                                    if(json.getBoolean("Success")) {
                                        // With no listener set nothing reloads, so other rows keep
                                        // the check state they were bound with.
                                        if(refreshList != null) {
                                            refreshList.onRefreshData();
                                        }
                                        Toast.makeText(context , "设置成功" , Toast.LENGTH_LONG).show();
                                    }else {
                                        Toast.makeText(context , "设置失败" , Toast.LENGTH_LONG).show();
                                    }
                                }catch (JSONException e){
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
            }
        });
    }

    @Override
    public Class getViewHolderClass() {
        return ViewHolder.class;
    }

    /**
     * Null until setOnRefreshLisenter is called; the check handler tests for null before using it.
     */
    private OnRefreshList refreshList;
    public void setOnRefreshLisenter(OnRefreshList l) {
        refreshList = l;
    }
    public interface OnRefreshList{
        public void onRefreshData();
    }
}
