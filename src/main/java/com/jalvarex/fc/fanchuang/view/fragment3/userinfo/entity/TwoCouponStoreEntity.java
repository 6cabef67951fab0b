/*
 * Holds a parsed result as a Table list of TwoCouponStore rows, each naming a branch with its
 * address, phone and coordinates as Strings.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TwoCouponStoreEntity implements JsonBean {
    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    /**
     * Starts as an empty LinkedList rather than null.
     */
    public List<TwoCouponStore> Table=new LinkedList<TwoCouponStore>();

    public static class TwoCouponStore implements JsonBean{

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
        public String  ifdFendianId;//	分店id
        public String  cfdFendianName;//	分店名称
        public String  cfdAddress;//	地址
        public String  cfdTelA;//	电话
        /**
         * The two coordinates are text and must be parsed to numbers before any map or distance
         * use.
         */
        public String  cfdLocationX;//	纬度
        public String  cfdLocationY;
    }
}
