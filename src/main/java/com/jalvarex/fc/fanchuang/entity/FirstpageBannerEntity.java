/*
 * Holds a list of banner rows as a JsonBean: each Banner carries an id, an image, a link, a flag
 * and a date, all as strings.
 */
package com.jalvarex.fc.fanchuang.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FirstpageBannerEntity implements JsonBean {
    /**
     * Starts as an empty list rather than null, so an empty banner set is simply an empty list.
     */
    public List<Banner> Table = new LinkedList<>();
    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class Banner implements JsonBean{
        public String ifdCoupon_Category_Pk; //传入id
        public String cfdImg; //标识名
        public String cfdUrl; //外链
        /**
         * Stored as a String although it acts as a flag, so it is checked as text.
         */
        public String ifdflag; //是否提示
        public String dfdCreateDate; //修改时间
        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
