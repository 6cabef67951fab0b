/*
 * Represents one recommended stylist as a data-bound RecyclerView item. getViewType returns the
 * item layout id. onViewDataBinding fills the binding with the stylist's photo, name, level and
 * store name. Tapping the item opens the stylist's evaluation screen and passes the stylist's id
 * and name. The bean keeps the last binding it was given.
 */
package com.jalvarex.fc.fanchuang.view.fragment1.bean;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.databinding.ItemFirstpageRecommendHairstylistLayoutBinding;
import com.jalvarex.fc.fanchuang.entity.FirstpageStylistEntity;
import com.jalvarex.fc.fanchuang.network.NetImageAction;
import com.jalvarex.fc.fanchuang.network.NetImagePR;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.widget.recyclerview.BaseRecyclerViewBean;

import java.util.HashMap;

public class GridviewStylistBean extends BaseRecyclerViewBean {
    private Context mContext;
    private FirstpageStylistEntity.Stylist stylist_entity;
    private ItemFirstpageRecommendHairstylistLayoutBinding binding;
    public GridviewStylistBean(Context context, FirstpageStylistEntity.Stylist firstpageStylistEntity){
        mContext = context;
        stylist_entity = firstpageStylistEntity;
    }
    @Override
    public int getViewType() {
        return R.layout.item_firstpage_recommend_hairstylist_layout;
    }
    @Override
    public void onViewDataBinding(ViewDataBinding viewDataBinding) {
        // A binding of any other generated type is ignored, and its view is left untouched.
        if(viewDataBinding instanceof ItemFirstpageRecommendHairstylistLayoutBinding) {
            binding = (ItemFirstpageRecommendHairstylistLayoutBinding) viewDataBinding;
            //加载头像
            binding.ivHairstylist.setRealmUrl(NetImagePR.OM7XKJW2F, stylist_entity.cfdPhoto, NetImageAction.HomeHairstylist,"300");
            //设置显示内容
            binding.tvHairstylistName.setText(stylist_entity.cfdEmployeeName);
            binding.tvHairstylistJob.setText(stylist_entity.cfdLevel);
            binding.tvHairStoreName.setText(stylist_entity.cfdFendianName);
            //事件添加
            binding.llayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both values are read from the stylist entity when the tap happens and are
                    // put under the keys hairstylist_id and hairstylist_name.
                    HashMap<String, Object> hashMap_id = new HashMap<>();
                    hashMap_id.put("hairstylist_id",stylist_entity.cfdEmployeeId);
                    hashMap_id.put("hairstylist_name",stylist_entity.cfdEmployeeName);
                    JumpActivity.jump((Activity) mContext,
                            "android.intent.action.USEREVALUATIONACTIVITY",hashMap_id,false);
                }
            });
        }
    }
}
