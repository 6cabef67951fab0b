/*
 * Holds a parsed list of discounts as plain JsonBean objects. The outer object's Table list holds
 * the Discount rows, and each row keeps its values, dates included, as strings.
 */
package com.jalvarex.fc.fanchuang.view.fragment1.jumpactivity.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DiscountEntity implements JsonBean {

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    /**
     * Starts empty, not null, so code reading it before any rows are added sees size zero.
     */
    public List<Discount> Table =new LinkedList<>();

    public static class Discount implements JsonBean {
        public String cfdName;
        public String number;
        public String cfdRemark;
        public String CouponFlag;
        public String dfdUseEndDatetime;
        public String dfdUseStarDatetime;
        public  String cfLlistImgSrc;

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
