/*
 * Represents one store employee as a row for BaseRecyclerView, with data binding filling the row.
 * The row layout id serves as its view type. When the row is bound, the employee's photo, name,
 * level and the cut, dye and perm grade values are copied from the held StoreFcGrid into the
 * generated binding.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.bean;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.databinding.ItemStoreFcgridviewBinding;
import com.jalvarex.fc.fanchuang.entity.StoreFcGridEntity;
import com.jalvarex.fc.fanchuang.network.NetImageAction;
import com.jalvarex.fc.fanchuang.network.NetImagePR;
import com.jalvarex.fc.fanchuang.widget.recyclerview.BaseRecyclerViewBean;

public class StoreRecycleBean  extends BaseRecyclerViewBean {


    private Context mContext;

    /**
     * Employee record whose fields fill the row; it is set once in the constructor.
     */
    private   StoreFcGridEntity.StoreFcGrid storeFcGrid ;

    /**
     * Set by the most recent onViewDataBinding call that received a matching binding.
     */
    private ItemStoreFcgridviewBinding binding ;

    public StoreRecycleBean(Context context ,   StoreFcGridEntity.StoreFcGrid storeFcGrids) {
        mContext = context ;
        this.storeFcGrid = storeFcGrids ;

    }



    @Override
    public int getViewType() {
        // The layout resource id doubles as the view type, so every bean using this layout shares
        // recycled views.
        return  R.layout.item_store_fcgridview;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding viewDataBinding) {

        // A binding of any other generated type is ignored, leaving the row unfilled.
        if(viewDataBinding instanceof ItemStoreFcgridviewBinding){
             binding = (ItemStoreFcgridviewBinding) viewDataBinding;

            binding.ivStoreHair.setRealmUrl(NetImagePR.OM7XKJW2F,storeFcGrid.cfdPhoto,NetImageAction.HomeHairstylist);


            binding.nameHairStore.setText(storeFcGrid.cfdEmployeeName);


            binding.jobHairStore.setText(storeFcGrid.cfdLevel);

            // setText receives these grade fields as text; they are written in cut, dye, perm
            // order into the matching views.
            binding.jianVipGrade.setText(storeFcGrid.CutLevelIndex);
            binding.ranVipGrade.setText(storeFcGrid.DyeLevelIndex);
            binding.tangVipGrade.setText(storeFcGrid.PermLevelIndex);
        }

    }
}
