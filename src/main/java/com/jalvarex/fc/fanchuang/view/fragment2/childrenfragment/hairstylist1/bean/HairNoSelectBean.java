/*
 * Binds one stylist entry to a grid item through data binding and opens that stylist's evaluation
 * screen on tap. getViewType returns the item's layout resource id. onViewDataBinding copies the
 * entry's photo, name, branch name, level and three level indexes into the bound views. It then
 * sets a click handler that passes the stylist id and name on.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.bean;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.databinding.ItemHairStylistGridviewBinding;
import com.jalvarex.fc.fanchuang.network.NetImageAction;
import com.jalvarex.fc.fanchuang.network.NetImagePR;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity.HairNoSelectEntity;
import com.jalvarex.fc.fanchuang.widget.recyclerview.BaseRecyclerViewBean;

import java.util.HashMap;

public class HairNoSelectBean extends BaseRecyclerViewBean {

    private Context mContext;

    private HairNoSelectEntity.HairNoSelect hairNoSelectEntity;

    private ItemHairStylistGridviewBinding gridviewBinding;

    public HairNoSelectBean(Context context, HairNoSelectEntity.HairNoSelect hairNoSelectEntity) {
        this.mContext = context;
        this.hairNoSelectEntity = hairNoSelectEntity;
    }

    @Override
    public int getViewType() {
        // The layout resource id doubles as the view type, so each distinct layout gets its own
        // type without a separate constant.
        return R.layout.item_hair_stylist_gridview;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding dataBinding) {
        // Any other binding class is ignored and leaves the views untouched.
        if (dataBinding instanceof ItemHairStylistGridviewBinding) {
            // The binding is kept in a field as well as used here. Every value set below is a
            // String, so setText shows it as text rather than reading an int as a string resource
            // id.
            gridviewBinding = (ItemHairStylistGridviewBinding) dataBinding;
            //头像 cfdPhoto
            gridviewBinding.ivHairStylist.setRealmUrl(NetImagePR.OM7XKJW2F, hairNoSelectEntity.cfdPhoto, NetImageAction.HomeHairstylist, "300");
            //名字 cfdEmployeeName,
            gridviewBinding.nameHairStylist.setText(hairNoSelectEntity.cfdEmployeeName);
            //地址 cfdFendianName,
            gridviewBinding.addressHairStylist.setText(hairNoSelectEntity.cfdFendianName);
            //职位 cfdLevel
            gridviewBinding.jobHairStylist.setText(hairNoSelectEntity.cfdLevel);
            //CutLevelIndex
            gridviewBinding.jianVipGrade.setText(hairNoSelectEntity.CutLevelIndex);
            //DyeLevelIndex
            gridviewBinding.ranVipGrade.setText(hairNoSelectEntity.DyeLevelIndex);
            //PermLevelIndex
            gridviewBinding.tangVipGrade.setText(hairNoSelectEntity.PermLevelIndex);


            gridviewBinding.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, Object> hashMap_id = new HashMap<>();
                    hashMap_id.put("hairstylist_id", hairNoSelectEntity.cfdEmployeeId);
                    hashMap_id.put("hairstylist_name", hairNoSelectEntity.cfdEmployeeName);
                    // The context is cast to Activity, so this bean must be created with an
                    // Activity. The final false argument is passed through to JumpActivity.jump
                    // unchanged.
                    JumpActivity.jump((Activity) mContext, "android.intent.action.USEREVALUATIONACTIVITY", hashMap_id, false);
                }
            });
        }
    }
}
