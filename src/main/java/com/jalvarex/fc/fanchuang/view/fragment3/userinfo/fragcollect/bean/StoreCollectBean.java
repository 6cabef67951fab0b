/*
 * Turns one collected-store record into a list item backed by item_order_store_layout.
 * onViewDataBinding fills the image, name and address and shows or hides the distance. It also
 * makes a tap on the item open the store evaluation screen with the store's id, name, address,
 * phone and coordinates. The record and Context are set once in the constructor. The listener
 * reads the record's fields only when the tap happens, so it passes on whatever values they hold
 * at that moment.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.fragcollect.bean;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.databinding.ItemOrderStoreLayoutBinding;
import com.jalvarex.fc.fanchuang.network.NetImageAction;
import com.jalvarex.fc.fanchuang.network.NetImagePR;
import com.jalvarex.fc.fanchuang.util.DiatanceUtil;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.fragcollect.entity.StoreCollectEntity;
import com.jalvarex.fc.fanchuang.widget.recyclerview.BaseRecyclerViewBean;

import java.util.HashMap;

/**
 * 门店
 */

public class StoreCollectBean extends BaseRecyclerViewBean {
    private Context mContext;
    private StoreCollectEntity.StoreCollect storeCollectEntity;
    private ItemOrderStoreLayoutBinding storeLayoutBinding;

    public StoreCollectBean(Context mContext, StoreCollectEntity.StoreCollect dataBean) {
        this.mContext = mContext;
        this.storeCollectEntity = dataBean;
    }

    @Override
    public int getViewType() {
        return R.layout.item_order_store_layout;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding binding) {
        if (binding instanceof ItemOrderStoreLayoutBinding) {
            this.storeLayoutBinding = (ItemOrderStoreLayoutBinding) binding;
            this.storeLayoutBinding.ivStore.setRealmUrl(NetImagePR.OM7XKJW2F, storeCollectEntity.cfdImgSrc, NetImageAction.HomeCOMMENDSTORE, "750");
            this.storeLayoutBinding.tvName.setText(storeCollectEntity.cfdFendianName);
            this.storeLayoutBinding.tvAddress.setText(storeCollectEntity.cfdAddress);
            // The string "NO" in distance hides the distance view. Any other value must parse as a
            // double: for example "2.5" is parsed to 2.5, passed through
            // DiatanceUtil.stringTdouble, and shown with "km" appended. Setting VISIBLE explicitly
            // means the result never depends on the view's earlier visibility.
            if (TextUtils.equals(storeCollectEntity.distance, "NO")) {
                storeLayoutBinding.tvDistance.setVisibility(View.GONE);
            } else {
                storeLayoutBinding.tvDistance.setVisibility(View.VISIBLE);
                this.storeLayoutBinding.tvDistance.setText(DiatanceUtil.stringTdouble(Double.parseDouble(storeCollectEntity.distance)) + "km");
            }
            this.storeLayoutBinding.relativelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, Object> hashMap = new HashMap<String, Object>();
                    hashMap.put("store_id", storeCollectEntity.ifdFendianId);
                    hashMap.put("store_name", storeCollectEntity.cfdFendianName);
                    hashMap.put("store_address", storeCollectEntity.cfdAddress);
                    hashMap.put("store_tel", storeCollectEntity.cfdTelA);
                    // Coordinates travel as the raw strings from the record under store_X and
                    // store_Y. The Context must be an Activity for the cast below.
                    hashMap.put("store_X", storeCollectEntity.cfdLocationX);
                    hashMap.put("store_Y", storeCollectEntity.cfdLocationY);
                    JumpActivity.jump((Activity) mContext, "android.intent.action.STOREEVALUATIONACTIVITY", hashMap);
                }
            });
        }
    }


}
