/*
 * Turns one store record into a row of the store list. getViewType names the row layout.
 * onViewDataBinding fills the image, name, address and distance views from the record, and makes a
 * tap on the row open the store evaluation screen with the store's details. StoreFragment creates
 * one of these for each record its store query returns.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.store3;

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
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.store3.entity.StoreEntity;
import com.jalvarex.fc.fanchuang.widget.recyclerview.BaseRecyclerViewBean;

import java.util.HashMap;

public class StoreBean extends BaseRecyclerViewBean {
    private Context context;
    private StoreEntity.Store store;
    private ItemOrderStoreLayoutBinding storeLayoutBinding;
    /**
     * The context is kept for the click handler, which casts it to Activity, so it must be an
     * Activity context.
     */
    public StoreBean(Context context,StoreEntity.Store store){
        this.context = context;
        this.store = store;
    }
    @Override
    public int getViewType() {
        return R.layout.item_order_store_layout;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding viewDataBinding) {
        // A binding of any other type is ignored, and the row is left unfilled.
        if (viewDataBinding instanceof ItemOrderStoreLayoutBinding){
            storeLayoutBinding = (ItemOrderStoreLayoutBinding) viewDataBinding;
            storeLayoutBinding.ivStore.setRealmUrl(NetImagePR.OM7XKJW2F,store.cfdImgSrc, NetImageAction.HomeCOMMENDSTORE, "720");
            storeLayoutBinding.tvName.setText(store.cfdFendianName);
            storeLayoutBinding.tvAddress.setText(store.cfdAddress);
            // A distance of "NO" hides the distance view. Any other value must parse as a double,
            // which DiatanceUtil.stringTdouble formats before "km" is appended.
            if (TextUtils.equals(store.distance,"NO")){
                storeLayoutBinding.tvDistance.setVisibility(View.GONE);
            }else {
                storeLayoutBinding.tvDistance.setText(DiatanceUtil.stringTdouble(Double.parseDouble(store.distance)) +"km");
            }
            storeLayoutBinding.relativelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These keys are passed with the jump. store_X and store_Y carry the record's
                    // location strings as they are, unparsed.
                    HashMap<String,Object> hashMap = new HashMap<>();
                    hashMap.put("store_id",store.ifdFendianId);
                    hashMap.put("store_name",store.cfdFendianName);
                    hashMap.put("store_address",store.cfdAddress);
                    hashMap.put("store_tel",store.cfdTelA);
                    hashMap.put("store_X",store.cfdLocationX);
                    hashMap.put("store_Y",store.cfdLocationY);
                    JumpActivity.jump((Activity) context, "android.intent.action.STOREEVALUATIONACTIVITY", hashMap);
                }
            });
        }
    }
}
