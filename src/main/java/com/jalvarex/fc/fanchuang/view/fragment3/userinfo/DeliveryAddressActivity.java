/*
 * Lists the user's delivery addresses in an FCListView of AddressBean rows, with a button that
 * opens the add-address screen. The list is fetched again on each onResume, so it refreshes after
 * the user returns from that screen. It is also fetched again whenever an AddressBean calls back
 * onRefreshData.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.BaseFragmentActivity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.bean.AddressBean;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.AddressEntity;
import com.jalvarex.fc.fanchuang.widget.fclistview.FCListView;

import java.util.HashMap;

import org.json.JSONObject;

/*
  配送地址列表
* */

public class DeliveryAddressActivity extends BaseFragmentActivity implements JumpAction, View.OnClickListener,AddressBean.OnRefreshList {

    private Button btn_add_address;
    private FCListView address_fclistview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white_main);
        setContentView(R.layout.activity_delivery_address);
        init();
        initBean();

    }

    public void init(){
        btn_add_address = (Button) findViewById(R.id.btn_add_address);
        address_fclistview = (FCListView) findViewById(R.id.address_fclistview);

        btn_add_address.setOnClickListener(this);
    }

    public void initBean(){
        // Registers AddressBean as the row type. The rows themselves are added only by
        // getAddressData.
        address_fclistview.createView(AddressBean.class);
    }

    public void getAddressData(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("CustomerId", G.getUserID());

        GetData.Post(U.HOME_QUERYADDRESS, map, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()){
                    // The list is cleared before it is refilled because it is reloaded on every
                    // resume and refresh. Without the clear, rows would repeat.
                    address_fclistview.clearBeanData();
                    JSONObject object = parse.getJsonObject();
                    AddressEntity entity = JZLoader.load(object,AddressEntity.class);

                    for (int i = 0; i < entity.Table.size(); i++) {
                        AddressBean bean = new AddressBean(DeliveryAddressActivity.this,entity.Table.get(i));
                        bean.setOnRefreshLisenter(DeliveryAddressActivity.this);//刷新地址列表
                        address_fclistview.addBeanData(bean);
                    }
                    // A single notify after all rows are added redraws the list once. An empty
                    // Table leaves the list empty.
                    address_fclistview.notifyDataSetChanged();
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
            case R.id.btn_add_address:
                JumpActivity.jump(this, "android.intent.action.ADDDELIVERYADDRESSACTIVITY");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first load happens here.
        getAddressData();
    }


    @Override
    public void onRefreshData() {
        getAddressData();
    }
}
