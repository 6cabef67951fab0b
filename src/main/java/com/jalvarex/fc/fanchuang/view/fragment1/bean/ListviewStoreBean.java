/*
 * Shows one store search result as a list row. setViewData fills the image, name, address and
 * phone from the store entity. The row's button opens the store evaluation screen and passes six
 * store fields under fixed keys: id, name, address, phone and both location coordinates.
 */
package com.jalvarex.fc.fanchuang.view.fragment1.bean;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.network.NetImageAction;
import com.jalvarex.fc.fanchuang.network.NetImagePR;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.view.customer.NetImageView;
import com.jalvarex.fc.fanchuang.view.fragment1.jumpactivity.entity.SearchStoreEntity;
import com.jalvarex.fc.fanchuang.widget.fclistview.ClassBean;
import com.jalvarex.fc.fanchuang.widget.fclistview.FCRecycleList;

import java.util.HashMap;

public class ListviewStoreBean extends ClassBean{
    Context mContext;
    SearchStoreEntity.Table store;

    public ListviewStoreBean(Context context, SearchStoreEntity.Table store) {
        super(context);
        this.mContext = context;
        this.store = store;
    }

    @Override
    public View createConvertView() {
        return createViewFromResId(R.layout.search_store_listview);
    }

    @Override
    public void setViewData(View bindView, FCRecycleList listView) {
        ViewHolder viewHolder = (ViewHolder) getViewHolder(bindView);
        viewHolder.niv_search_store.setRealmUrl(NetImagePR.OM7XKJW2F, store.cfdImgSrc, NetImageAction.HomeCOMMENDSTORE);
        viewHolder.item_tv_store_name.setText(store.cfdFendianName);
        viewHolder.itemTvStorePosition.setText(store.cfdAddress);
        viewHolder.itemTvStorePhone.setText(store.cfdTelA);
        viewHolder.btn_search_store_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read from the store entity at tap time. The keys store_X and store_Y
                // carry cfdLocationX and cfdLocationY unchanged.
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("store_id", store.ifdFendianId);
                hashMap.put("store_name", store.cfdFendianName);
                hashMap.put("store_address", store.cfdAddress);
                hashMap.put("store_tel", store.cfdTelA);
                hashMap.put("store_X", store.cfdLocationX);
                hashMap.put("store_Y", store.cfdLocationY);
                // mContext must be an Activity for this cast to succeed.
                JumpActivity.jump((Activity) mContext,
                        "android.intent.action.STOREEVALUATIONACTIVITY",hashMap);
            }
        });
    }

    /**
     * Must name the ViewHolder type that setViewData casts to.
     */
    public Class getViewHolderClass() {
        return ViewHolder.class;
    }

    public  class ViewHolder {
        public NetImageView niv_search_store;
        public TextView item_tv_store_name;
        public TextView itemTvStorePosition;
        public TextView itemTvStorePhone;
        public Button btn_search_store_go;
    }
}
