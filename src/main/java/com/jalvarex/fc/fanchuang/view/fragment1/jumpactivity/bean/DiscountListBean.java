/*
 * Turns one discount list item into a RecyclerView entry bound to the item_discountlist layout.
 * When its binding arrives, it loads the list image, resizes the view to the image's proportions
 * once the bitmap has loaded, and sets a click that opens the discount details screen with the
 * item's coupon category key. The stored binding is read inside the load callback, so the resize
 * applies to the binding set most recently.
 */
package com.jalvarex.fc.fanchuang.view.fragment1.jumpactivity.bean;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.view.View;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.databinding.ItemDiscountlistBinding;
import com.jalvarex.fc.fanchuang.global.T;
import com.jalvarex.fc.fanchuang.network.NetImageAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.view.customer.ImageSizeFactory;
import com.jalvarex.fc.fanchuang.view.customer.NetImageView;
import com.jalvarex.fc.fanchuang.view.fragment1.jumpactivity.entity.DiscountListEntity;
import com.jalvarex.fc.fanchuang.widget.recyclerview.BaseRecyclerViewBean;

import java.util.HashMap;

public class DiscountListBean extends BaseRecyclerViewBean {
    private Context mContext;
    private DiscountListEntity.DiscountList discountList;
    /**
     * Set in onViewDataBinding and read later by the image load callback.
     */
    private ItemDiscountlistBinding binding;

    public DiscountListBean(Context mContext, DiscountListEntity.DiscountList discountList) {
        this.mContext = mContext;
        this.discountList = discountList;
    }

    @Override
    public int getViewType() {
        // The layout resource id also serves as the view type.
        return R.layout.item_discountlist;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding binding) {
        // Any other binding type is ignored, leaving this item's views untouched.
        if (binding instanceof ItemDiscountlistBinding) {
            this.binding = (ItemDiscountlistBinding) binding;

            this.binding.imgDiscountlist.setRealmUrl(T.DISCOUNTIMG,discountList.cfLlistImgSrc,NetImageAction.HomeCOMMENDSTORE, ImageSizeFactory.mainABanner);
            this.binding.imgDiscountlist.setLoadImageSuccessListener(new NetImageView.LoadImageSuccessListener() {
                @Override
                public void success(Bitmap bitmap) {
                    // Height divided by width, as floats; a 1080 by 540 bitmap gives 540 / 1080 =
                    // 0.5.
                    DiscountListBean.this.binding.imgDiscountlist.setW2H((float) bitmap.getHeight() / (float) bitmap.getWidth());
                }
            });

            this.binding.imgDiscountlist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen receives the category key under the name Category_Pk.
                    HashMap<String, Object> hashMap_pk = new HashMap<String, Object>();
                    hashMap_pk.put("Category_Pk", discountList.ifdCoupon_Category_Pk);
                    // The context must be an Activity, or this cast throws ClassCastException on
                    // click.
                    JumpActivity.jump((Activity) mContext, "android.intent.action.DISCOUNTDETAILSACTIVITY", hashMap_pk);
                }
            });
        }
    }
}
