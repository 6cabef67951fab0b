/*
 * Turns one collected-stylist record into a grid item. getViewType names the item_store_fcgridview
 * layout. onViewDataBinding copies the record's photo, level, name and three level-index strings
 * into that layout's views, then makes a tap on the item open the evaluation screen for that
 * stylist. The record and Context come in through the constructor and stay fixed for the bean's
 * life.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.fragcollect.bean;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.databinding.ItemStoreFcgridviewBinding;
import com.jalvarex.fc.fanchuang.network.NetImageAction;
import com.jalvarex.fc.fanchuang.network.NetImagePR;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.fragcollect.entity.HairCollectEntity;
import com.jalvarex.fc.fanchuang.widget.recyclerview.BaseRecyclerViewBean;

import java.util.HashMap;

/**
 * 发型师
 */

public class HairCollectBean extends BaseRecyclerViewBean {
    private Context mContext;
    private HairCollectEntity.HairCollect hairCollectEntity;
    private ItemStoreFcgridviewBinding binding;

    public HairCollectBean(Context mContext, HairCollectEntity.HairCollect dataBean) {
        this.mContext = mContext;
        this.hairCollectEntity = dataBean;
    }

    @Override
    public int getViewType() {
        return R.layout.item_store_fcgridview;
    }

    /**
     * Does nothing unless the binding is an ItemStoreFcgridviewBinding, so a binding for another
     * layout is ignored rather than cast. The three level indices are shown as the raw strings
     * from the record.
     */
    @Override
    public void onViewDataBinding(ViewDataBinding binding) {
        if (binding instanceof ItemStoreFcgridviewBinding) {
            this.binding = (ItemStoreFcgridviewBinding) binding;
            this.binding.ivStoreHair.setRealmUrl(NetImagePR.OM7XKJW2F, hairCollectEntity.cfdPhoto, NetImageAction.HomeHairstylist);
            this.binding.jobHairStore.setText(hairCollectEntity.cfdLevel);
            this.binding.nameHairStore.setText(hairCollectEntity.cfdEmployeeName);
            this.binding.jianVipGrade.setText(hairCollectEntity.CutLevelIndex);
            this.binding.ranVipGrade.setText(hairCollectEntity.DyeLevelIndex);
            this.binding.tangVipGrade.setText(hairCollectEntity.PermLevelIndex);

            this.binding.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, Object> hashMap_id = new HashMap<String, Object>();
                    hashMap_id.put("hairstylist_id", hairCollectEntity.cfdEmployeeId);
                    hashMap_id.put("hairstylist_name", hairCollectEntity.cfdEmployeeName);
                    // The Context must be an Activity for this cast. The jump carries the
                    // stylist's id and name under the keys hairstylist_id and hairstylist_name.
                    JumpActivity.jump((Activity) mContext, "android.intent.action.USEREVALUATIONACTIVITY", hashMap_id, false);
                }
            });
        }
    }
}
