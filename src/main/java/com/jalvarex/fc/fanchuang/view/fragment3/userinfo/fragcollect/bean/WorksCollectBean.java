/*
 * Turns one collected hair work into a list item backed by item_reels_layout, showing its image,
 * label and upload time. A tap on the image gathers the records of every bean in the owning
 * recycler view into a fresh FirstpageWorksEntity. It then opens the work details screen with that
 * list and this bean's position, so the details screen receives the whole collection, not just the
 * tapped work. getEntity lets each bean hand its record to that loop.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.fragcollect.bean;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.databinding.ItemReelsLayoutBinding;
import com.jalvarex.fc.fanchuang.entity.FirstpageWorksEntity;
import com.jalvarex.fc.fanchuang.network.NetImageAction;
import com.jalvarex.fc.fanchuang.network.NetImagePR;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.widget.recyclerview.BaseRecyclerViewBean;

import java.util.HashMap;
import java.util.List;

/**
 * 作品
 */

public class WorksCollectBean extends BaseRecyclerViewBean implements JumpAction {
    private ItemReelsLayoutBinding binding;
    private FirstpageWorksEntity.Table collect;
    private Context mContext;
    public WorksCollectBean(Context mContext, FirstpageWorksEntity.Table collect) {
    this.collect=collect;
    this.mContext=mContext;
    }
    @Override
    public int getViewType() {
        return R.layout.item_reels_layout;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding binding) {
        if (binding instanceof ItemReelsLayoutBinding) {
            this.binding = (ItemReelsLayoutBinding) binding;
            this.binding.imgvViewpager.setRealmUrl(NetImagePR.OM7XKK4V, collect.cfdWriting, NetImageAction.HomeHairstylist);
            this.binding.tvHair.setText(collect.writeLabel);
            // tvHairName shows the upload time, not a name.
            this.binding.tvHairName.setText(collect.uploadTime);
            this.binding.imgvViewpager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FirstpageWorksEntity allData = new FirstpageWorksEntity();
                    List<BaseRecyclerViewBean> list = baseRecyclerView.getBeans();
                    // Every bean in the list is cast to WorksCollectBean, so the list must hold
                    // only beans of this type. Rows are copied in the order getBeans returns them,
                    // so with three works allData.Table ends with three rows in that order.
                    for (int i = 0; i < list.size(); i++) {
                        WorksCollectBean w = (WorksCollectBean) list.get(i);
                        allData.Table.add(w.getEntity());
                    }

                    HashMap<String, Object> hashMap_work = new HashMap<String, Object>();
                    hashMap_work.put("data", allData);
                    hashMap_work.put("position", baseRecyclerView.getPositionByBean(WorksCollectBean.this));
                    JumpActivity.jump((Activity) mContext, "android.intent.action.HAIRWORKSDETAILSACTIVITY", hashMap_work);
                }
            });
        }
    }
    public FirstpageWorksEntity.Table   getEntity(){
        return collect;
    }
}
