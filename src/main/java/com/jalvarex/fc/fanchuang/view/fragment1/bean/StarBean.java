/*
 * Shows one featured banner image as a data-bound RecyclerView item. onViewDataBinding loads the
 * star's image and, once loading succeeds, resizes the view to the loaded bitmap's proportions. A
 * tap on the image switches the main screen to another fragment. Only bindings of the generated
 * type for activity_start_item_bean_view are filled.
 */
package com.jalvarex.fc.fanchuang.view.fragment1.bean;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.view.View;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.databinding.ActivityStartItemBeanViewBinding;
import com.jalvarex.fc.fanchuang.entity.FirstpageStarEntity;
import com.jalvarex.fc.fanchuang.global.S;
import com.jalvarex.fc.fanchuang.global.T;
import com.jalvarex.fc.fanchuang.network.NetImageAction;
import com.jalvarex.fc.fanchuang.network.NetImagePR;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.view.customer.NetImageView;
import com.jalvarex.fc.fanchuang.widget.recyclerview.BaseRecyclerViewBean;

public class StarBean extends BaseRecyclerViewBean {
    private Context mContext;
    private FirstpageStarEntity.Star star;
    public StarBean(Context mContext,FirstpageStarEntity.Star star){
        this.mContext = mContext;
        this.star  = star;
    }
    // ViewBinding 根据需求定义的 View ViewBinding
    private ActivityStartItemBeanViewBinding binding;
    @Override
    public int getViewType() {
        return R.layout.activity_start_item_bean_view;
    }
    @Override
    public void onViewDataBinding(ViewDataBinding viewDataBinding) {
        if(viewDataBinding instanceof ActivityStartItemBeanViewBinding){
            binding = (ActivityStartItemBeanViewBinding)viewDataBinding;
            binding.image.setRealmUrl(NetImagePR.OM85MT6A,star.cfdImg,NetImageAction.HomeBanner,"500");
            binding.image.setLoadImageSuccessListener(new NetImageView.LoadImageSuccessListener() {
                @Override
                public void success(Bitmap bitmap) {
                    // The ratio is height over width, so a 1000 by 500 bitmap gives 0.5, and the
                    // float cast keeps integer division from truncating it. The listener reads the
                    // binding field when it fires, so it acts on the last binding this bean was
                    // given.
                    binding.image.setW2H((float)bitmap.getHeight()/bitmap.getWidth());
                }
            });
            binding.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // S.setI is called with T.FRAGMENT_POSITION_FLAG and 3 before jumpMain runs.
                    S.setI(T.FRAGMENT_POSITION_FLAG,3);
                    // mContext must be an Activity for this cast to succeed.
                    JumpActivity.jumpMain((Activity) mContext,T.FRAGMENT2,false);
                }
            });
        }
    }
}
