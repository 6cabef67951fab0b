/*
 * Recycler-list row that fills an item_order_style_layout binding with one work entry's work
 * image, photo, employee name, shop name and level. Tapping the row copies the entry of every bean
 * in the same list into one FirstpageWorksEntity and opens the HAIRWORKSDETAILSACTIVITY action. It
 * passes that list under "data" and the tapped bean's position under "position", so the next
 * screen can start at the tapped entry.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.works2.bean;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.databinding.ItemOrderStyleLayoutBinding;
import com.jalvarex.fc.fanchuang.entity.FirstpageWorksEntity;
import com.jalvarex.fc.fanchuang.network.NetImageAction;
import com.jalvarex.fc.fanchuang.network.NetImagePR;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.widget.recyclerview.BaseRecyclerViewBean;

import java.util.HashMap;
import java.util.List;

public class WorkNoSelectBean extends BaseRecyclerViewBean {
    private ItemOrderStyleLayoutBinding binding;
private Context mContext;
    private FirstpageWorksEntity.Table workEntity;
    public  WorkNoSelectBean(Context context, FirstpageWorksEntity.Table workEntity){
        mContext = context;
        this.workEntity = workEntity;
    }

    @Override
    public int getViewType() {
        return R.layout.item_order_style_layout;
    }
    @Override
    public void onViewDataBinding(ViewDataBinding viewDataBinding) {
        // Any other binding type is ignored, which leaves the row unfilled and without a click
        // listener.
        if(viewDataBinding instanceof ItemOrderStyleLayoutBinding) {
            binding = (ItemOrderStyleLayoutBinding) viewDataBinding;
            binding.imageWork.setRealmUrl(NetImagePR.OM7XKK4V, workEntity.cfdWriting,NetImageAction.HomeHairstylist, "300");
            binding.reiHead.setRealmUrl(NetImagePR.OM7XKJW2F, workEntity.cfdPhoto,NetImageAction.HomeHairstylist, "300");
            binding.tvWorkname.setText(workEntity.cfdEmployeeName);
            binding.tvWorkaddress.setText(workEntity.cfdFendianName);
            binding.tvWorkjob.setText(workEntity.cfdLevel);
            binding.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is rebuilt on every tap, so it holds whatever beans the recycler
                    // view has at that moment.
                    FirstpageWorksEntity allData = new FirstpageWorksEntity();
                    List<BaseRecyclerViewBean> list = baseRecyclerView.getBeans();
                    for (int i = 0; i < list.size(); i++) {
                        // Every bean in the list must be a WorkNoSelectBean, because the cast
                        // throws for any other type.
                        WorkNoSelectBean w = (WorkNoSelectBean) list.get(i);
                        allData.Table.add(w.getworkEntity());
                    }
                    HashMap<String,Object> hashMap_work = new HashMap<>();
                    hashMap_work.put("data",allData);
                    // The position comes from the same bean list that allData.Table was built from
                    // in order, so it points at this row's entry.
                    hashMap_work.put("position" , baseRecyclerView.getPositionByBean(WorkNoSelectBean.this));
                    // The constructor's context must be an Activity, since it is cast here for the
                    // jump.
                    JumpActivity.jump((Activity) mContext, "android.intent.action.HAIRWORKSDETAILSACTIVITY", hashMap_work);


                }
            });
        }
    }

     public  FirstpageWorksEntity.Table getworkEntity(){

         return workEntity;
     }



}
