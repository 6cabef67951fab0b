/*
 * Holds the discount list returned for the discount list screen. Table carries one DiscountList
 * per entry, and DiscountListBean reads each entry's category key and list image path.
 */
package com.jalvarex.fc.fanchuang.view.fragment1.jumpactivity.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DiscountListEntity implements JsonBean {

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    /**
     * Starts as an empty list rather than null.
     */
    public List<DiscountList> Table =new LinkedList<>();

    public static class DiscountList implements JsonBean {
        public String    ifdCoupon_Category_Pk;
        public String    cfdImgSrc;
        public String    cfLlistImgSrc;


        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
