/*
 * Shows one coupon as a list row in an FCRecycleList. The constructor stores the coupon record and
 * the context. createConvertView inflates item_hane_hand, and setViewData fills the ViewHolder
 * fields from the record. The image shown depends on today's date and the ifuse flag. Tapping the
 * row opens the coupon detail screen with the coupon key.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.fragcoupon.bean;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.T;
import com.jalvarex.fc.fanchuang.util.DateUtilsTwo;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.view.customer.NetImageView;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.HaneHandEntity;
import com.jalvarex.fc.fanchuang.widget.fclistview.ClassBean;
import com.jalvarex.fc.fanchuang.widget.fclistview.FCRecycleList;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class HaneHandBean extends ClassBean {

    /**
     * The coupon record that every bind of this row reads from.
     */
    private HaneHandEntity.HaneHand haneHand;
    /**
     * This context is cast to Activity on click, so callers must pass an Activity.
     */
    private Context mContext;

    public HaneHandBean(Context context, HaneHandEntity.HaneHand haneHand) {
        super(context);
        mContext = context;
        this.haneHand = haneHand;
    }

    @Override
    public View createConvertView() {
        return createViewFromResId(R.layout.item_hane_hand);
    }

    @Override
    public void setViewData(View bindView, FCRecycleList listView) {
        ViewHolder viewHolder = (ViewHolder) getViewHolder(bindView);
        // Today is formatted with the same pattern each time, so the comparison below runs on date
        // strings.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd ");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String today = formatter.format(curDate);

        // The active image is shown only when DateUtilsTwo.isDateOneBigger reports EndDate after
        // today and ifuse is exactly "0". Any other case shows the end image, including a null
        // ifuse, which TextUtils.equals treats as unequal to "0".
        if (DateUtilsTwo.isDateOneBigger(haneHand.EndDate, today) && TextUtils.equals(haneHand.ifuse, "0")) {
            viewHolder.active_image.setRealmUrl(T.COUPONURL, haneHand.cfdImgSrc, "");
        } else {
            viewHolder.active_image.setRealmUrl(T.COUPONURL, haneHand.cfdEndImgSrc, "");
        }
        viewHolder.active_name.setText(haneHand.cfdName);
        viewHolder.active_content.setText(haneHand.cfdRemark);
        // Start and end dates are shown exactly as the record holds them, joined by "~".
        viewHolder.active_time.setText("可用时间：" + haneHand.StarDate + "~" + haneHand.EndDate);
        viewHolder.active_money.setText("￥ " + haneHand.dfdFaceValueDis);
        // Only the exact value "1" shows the used mark. Both branches set visibility explicitly,
        // so the mark depends only on this record.
        if (TextUtils.equals(haneHand.ifuse, "1")) {
            viewHolder.is_use.setVisibility(View.VISIBLE);
        } else {
            viewHolder.is_use.setVisibility(View.GONE);
        }


        // A new listener is set on each bind, capturing this bean's record, so a tap always opens
        // the coupon bound last.
        bindView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("couponId", haneHand.ifdCoupon_Pk);
                // The coupon key goes in under "couponId". The cast fails with ClassCastException
                // if the stored context is not an Activity.
                JumpActivity.jump((Activity) mContext, "android.intent.action.COUPONDETAILSACTIVITY", hashMap);
            }
        });
    }

    @Override
    public Class getViewHolderClass() {
        return ViewHolder.class;
    }

    /**
     * Its class is returned by getViewHolderClass, and the cast in setViewData relies on
     * getViewHolder producing this type.
     */
    public class ViewHolder {

        public NetImageView active_image;
        public ImageView is_use;
        public TextView active_name;
        public TextView active_content;
        public TextView active_time;
        public TextView active_money;
    }


}
