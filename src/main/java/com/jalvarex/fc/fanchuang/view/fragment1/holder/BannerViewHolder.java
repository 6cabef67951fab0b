/*
 * Supplies the banner page views. createView inflates one item layout and keeps its NetImageView
 * in a field. onBind then loads a Banner's image into that view, resizes it to the bitmap's
 * proportions once it has loaded, and sends taps to the event or discount detail screen depending
 * on the banner's ifdflag. createView must run before onBind on the same holder, because onBind
 * uses the stored view.
 */
package com.jalvarex.fc.fanchuang.view.fragment1.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.entity.FirstpageBannerEntity;
import com.jalvarex.fc.fanchuang.network.NetImageAction;
import com.jalvarex.fc.fanchuang.network.NetImagePR;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.view.customer.NetImageView;
import com.jalvarex.fc.fanchuang.widget.bannerview.holder.FCViewHolder;

import java.util.HashMap;

public class BannerViewHolder implements FCViewHolder<FirstpageBannerEntity.Banner> {
    /**
     * Set by createView and reused by every later onBind, so one holder drives a single item view.
     */
    private NetImageView mImageView;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_banner_item_view, null);
        mImageView = (NetImageView) view.findViewById(R.id.image);
        return view;
    }

    @Override
    public void onBind(final Context context, int position, final FirstpageBannerEntity.Banner data) {
        // 数据绑定
        mImageView.setRealmUrl(NetImagePR.OM85MT6A, data.cfdImg, NetImageAction.HomeBanner, "600");
        mImageView.setLoadImageSuccessListener(new NetImageView.LoadImageSuccessListener() {
            @Override
            public void success(Bitmap bitmap) {
                // Height over width as floats, so a 1200x600 bitmap gives 0.5; integer division
                // would give 0.
                mImageView.setW2H((float) bitmap.getHeight() / (float) bitmap.getWidth());
            }
        });
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity, so the holder must be bound with an Activity
                // context. An ifdflag other than "0" or "1", or a null one, makes the tap do
                // nothing; TextUtils.equals returns false rather than throwing.
                if (TextUtils.equals(data.ifdflag, "0")) {
                    HashMap<String, Object> hashMap_url = new HashMap<String, Object>();
                    hashMap_url.put("hashMap_url", data.cfdUrl);
                    JumpActivity.jump((Activity) context, "android.intent.action.EVENTDETAILSAILSACTIVITY", hashMap_url);
                } else if (TextUtils.equals(data.ifdflag, "1")) {
                    HashMap<String, Object> hashMap_pk = new HashMap<String, Object>();
                    hashMap_pk.put("Category_Pk", data.ifdCoupon_Category_Pk);
                    JumpActivity.jump((Activity) context, "android.intent.action.DISCOUNTDETAILSACTIVITY", hashMap_pk);
                }

            }
        });
    }
}
