/*
 * Holds a parsed coupon result as a Table list of HaneHand rows. Each row carries ids, display
 * texts, image paths and dates, all as Strings. Date fields are unparsed text, so any comparison,
 * such as against DateTimeNow, needs parsing first.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class HaneHandEntity implements JsonBean {

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    /**
     * Starts empty, so it is never null until reassigned.
     */
    public List<HaneHand> Table=new LinkedList<HaneHand>();
    public static class HaneHand implements JsonBean{

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }

        public   String  ifdCoupon_Pk;//	优惠劵Id
        public   String  ifdCoupon_Category_Pk;//	优惠劵类别Id
        public   String  cfdName;//	优惠劵抬头名称
        public   String  cfdDisType;//	优惠劵折扣
        public   String  cfdImgSrc;//优惠劵图片
        /**
         * A String, so a frozen state must be tested by comparing text.
         */
        public   String  ifuse;//是否冻结
        public   String  ifdCustomer_Pk;//用户id
        public   String  cfLlistImgSrc;//优惠劵展示图片
        public   String  cfdEndImgSrc;//优惠劵删除图片
        public   String  cfdRemark;//优惠劵备注
        public   String  dfdFaceValueDis;//面值折扣
        public   String  StarDate;//开始时间
        public   String  EndDate;//结束时间
        public   String  cfdCouponType;//优惠劵抬头名称
        /**
         * A separate field from ifdCoupon_Pk; nothing in this class links or copies one to the
         * other.
         */
        public   String ifdCoupon_Pk1;//	优惠劵Id
        public   String  dfdUseStarDatetime;//享受优惠起始日期
        public   String  dfdUseEndDatetime;//享受优惠结束日期
        /**
         * Kept as text like the other dates, so it must be parsed before comparing with the
         * validity range above.
         */
        public String DateTimeNow;//用户当前时间
        public String dfdReceiveDate;//优惠劵获取时间
    }
}
