/*
 * Shows one hair appointment, loaded by its reservation id, and lets the user navigate to the
 * store, phone, or cancel the appointment. onCreate binds the views, reads the id from the
 * launching intent, then posts it to the detail service. The success callback fills every view
 * from the first row of the response table and keeps the parsed result in entity. The click
 * handler reads entity for the store coordinates, and cancelling posts the same id to a second
 * service. Network failures are ignored, so the screen stays blank or unchanged.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.dialog.ManagerDialog;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.NetImageAction;
import com.jalvarex.fc.fanchuang.network.NetImagePR;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.util.AMapUtil;
import com.jalvarex.fc.fanchuang.util.DataUtil;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.BaseActivity;
import com.jalvarex.fc.fanchuang.view.customer.RoundNetworkImageView;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity.OrderHairDetailEntity;
import com.jalvarex.fc.fanchuang.view.fragment3.entity.CustomerTelEntity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类标题：预约详情，可导航到门店、呼叫门店或取消预约
 */
public class  OrderHairDetailActivity extends BaseActivity implements View.OnClickListener {
    private RoundNetworkImageView orderImage;
    private TextView orderHairName;
    private TextView orderStoreName;
    private TextView orderStatus;
    private TextView store_position;
    private TextView store_phone;
    private TextView order_type;
    private TextView order_time;
    private TextView order_phone;
    private TextView order_people;
    private TextView reservation_number;
    private TextView order_date;
    private ImageView iv_location;
    private ImageView iv_phone;
    private Button btn_delete;
    /**
     * Parsed detail response; it stays null until the detail request succeeds, which is why the
     * location click checks it before use.
     */
    private OrderHairDetailEntity entity;
    /**
     * Reservation id from the launching intent, sent as ReserveId by both the detail request and
     * the cancel request.
     */
    private String thisReserveId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white_main);
        setContentView(R.layout.activity_order_hair_detail);
        // Views must be bound and the id read before the request is sent, because the id is a
        // request parameter and the callback writes straight into these views.
        init();
        getInent();
        getOrderDetailData();
    }

    /**
     * Binds every detail view and registers this activity as the click listener for the location
     * icon, the phone icon and the cancel button, so onClick dispatches on their ids.
     */
    public void init(){
        orderImage = (RoundNetworkImageView) findViewById(R.id.orderImage);
        orderHairName = (TextView) findViewById(R.id.orderHairName);
        orderStoreName = (TextView) findViewById(R.id.orderStoreName);
        orderStatus = (TextView) findViewById(R.id.orderStatus);
        store_position = (TextView) findViewById(R.id.store_position);
        store_phone = (TextView) findViewById(R.id.store_phone);
        order_type = (TextView) findViewById(R.id.order_type);
        order_time = (TextView) findViewById(R.id.order_time);
        order_phone = (TextView) findViewById(R.id.order_phone);
        order_people= (TextView) findViewById(R.id.order_people);
        reservation_number = (TextView) findViewById(R.id.reservation_number);
        order_date = (TextView) findViewById(R.id.order_date);
        btn_delete = (Button) findViewById(R.id.btn_delete);
        iv_location = (ImageView) findViewById(R.id.iv_location);
        iv_phone= (ImageView) findViewById(R.id.iv_phone);
        iv_phone.setOnClickListener(this);
        iv_location.setOnClickListener(this);
        btn_delete.setOnClickListener(this);

    }
    /**
     * Expects the intent extra "_map" to be a serialized HashMap holding the id as a String under
     * "thisReserveId"; without that extra, map is null and the lookup throws.
     */
    public void getInent(){
        Intent intent = getIntent();
        HashMap<String, Object> map = (HashMap<String, Object>) intent.getSerializableExtra("_map");
        thisReserveId = (String) map.get("thisReserveId");
    }
    public void getOrderDetailData(){
        HashMap<String,Object> map = new HashMap<>();
        map.put("ReserveId",thisReserveId);
        // For a JSON object reply the data is mapped onto OrderHairDetailEntity. Only row 0 of
        // Table is displayed and any further rows are ignored; an empty table shows a failure
        // toast instead.
        GetData.Post(U.HOME_GETRESERVEBYID, map, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse response) {
                if (response.typeIsJsonObject()) {
                    JSONObject jsonObject = response.getJsonObject();
                    entity = JZLoader.load(jsonObject,OrderHairDetailEntity.class);
                    if (entity.Table.size()>0){
                        orderImage.setRealmUrl(NetImagePR.OM7XKJW2F,entity.Table.get(0).cfdPhoto, NetImageAction.HomeHairstylist);
                        orderHairName.setText(entity.Table.get(0).cfdEmployeeName);
                        orderStoreName.setText(entity.Table.get(0).cfdFendianName);
                        orderStatus.setText(entity.Table.get(0).StateName);
                        store_position.setText(entity.Table.get(0).cfdAddress);
                        store_phone.setText(entity.Table.get(0).cfdTelA);
                        order_type.setText(entity.Table.get(0).cfdItemName);
                        // Both timestamps are parsed to a numeric stamp and formatted back, so the
                        // view shows the format DataUtil produces rather than the raw server
                        // string.
                        order_time.setText(DataUtil.stampToDate(DataUtil.date2TimeStamp(entity.Table.get(0).dfdTime_Star)));
                        order_phone.setText(entity.Table.get(0).cfdPhone);
                        order_people.setText(entity.Table.get(0).cfdName);
                        reservation_number.setText(entity.Table.get(0).ifdReserveId);
                        order_date.setText(DataUtil.stampToDate(DataUtil.date2TimeStamp(entity.Table.get(0).dfdCreateDate)));
                    }else {
                        toast("查询预约信息失败");
                    }
                }

            }
        }, new GetData.Failure() {
            // Empty handler: on a network error no message appears and the views keep their layout
            // defaults.
            @Override
            public void failure(VolleyError error) {

            }
        });
    }
    /**
     * Posts the cancel request for thisReserveId; it is called only after the user confirms in the
     * cancel dialog.
     */
    public void cannelOrderData(){
        HashMap<String,Object> map = new HashMap<>();
        map.put("ReserveId",thisReserveId);
        GetData.Post(U.HOME_CANNELRESERVEBYID, map, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse response) {
                if (response.typeIsJsonObject()) {
                    JSONObject jsonObject = response.getJsonObject();
                   try {
                        // If the reply lacks a usable Success flag, getBoolean throws into the
                        // catch below, so the user then sees no toast at all.
                        if (jsonObject.getBoolean("Success")){
                            toast("取消预约成功");
                            // On success this opens the screen registered for that action rather
                            // than only closing this one.
                            JumpActivity.jump(OrderHairDetailActivity.this,"android.intent.action.ORDERHAIRACTIVITY");
                        }else{
                            toast("取消预约失败");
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

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_location:
                // the store coordinates are only known once the detail data has loaded
                if (entity == null || entity.Table == null || entity.Table.size() == 0) {
                    break;
                }
                // Navigation starts when that map package is installed; otherwise the location
                // page opens.
                if(AMapUtil.isInstallByRead("com.autonavi.minimap")){
                    // Both branches take cfdLocationX and cfdLocationY from the first row as the
                    // target.
                    AMapUtil.goToNaviActivity(this,"test",null,entity.Table.get(0).cfdLocationX,entity.Table.get(0).cfdLocationY,"1","2");
                } else {
                    AMapUtil.goToLocationActivity(this, entity.Table.get(0).cfdFendianName, entity.Table.get(0).cfdLocationX, entity.Table.get(0).cfdLocationY);
                }
                break;
            case R.id.iv_phone:
                ManagerDialog.Builder builder1 = new ManagerDialog.Builder(this);
                builder1.setMessage("星逸美发\n将会呼叫门店电话，确认？");
                builder1.setPositiveButton("是", new
                        DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // After confirmation the number is fetched from the customer-tel
                                // service with no parameters and the first row's telenumbers is
                                // dialled; this number comes from that service, not from the store
                                // phone shown on screen.
                                GetData.Post(U.CUSTOMERTEL, null, new GetData.Succeed() {
                                    @Override
                                    public void succeed(ResponseParse response) {

                                        if (response.typeIsJsonObject()) {
                                            JSONObject jsonObject = response.getJsonObject();
                                            // This local entity shadows the field of the same name
                                            // and holds only the phone service reply.
                                            CustomerTelEntity entity = JZLoader.load(jsonObject, CustomerTelEntity.class);
                                            Intent intent = new Intent();
                                            // ACTION_CALL places the call without showing the
                                            // dialer, which Android allows only with the
                                            // CALL_PHONE permission.
                                            intent.setAction(Intent.ACTION_CALL);
                                            Uri uri = Uri.parse("tel:" + entity.Table.get(0).telenumbers);
                                            intent.setData(uri);
                                            startActivity(intent);
                                        }

                                    }
                                }, new GetData.Failure() {
                                    @Override
                                    public void failure(VolleyError error) {

                                    }
                                });

                            }

                        });
                builder1.setNegativeButton("否", new
                        DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder1.create().show();

                break;
            case R.id.btn_delete:
                // Cancelling goes through a confirmation dialog: only the positive button calls
                // cannelOrderData, and the negative one just dismisses.
                ManagerDialog.Builder builder = new ManagerDialog.Builder(this);
                builder.setMessage("星逸美发\n是否确认取消预约");
                builder.setPositiveButton("确认", new
                        DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                cannelOrderData();

                            }

                        });
                builder.setNegativeButton("取消", new
                        DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
                break;
        }
    }
}
