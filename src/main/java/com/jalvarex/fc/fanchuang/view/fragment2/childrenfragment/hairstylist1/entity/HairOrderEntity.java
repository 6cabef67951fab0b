/*
 * Holds a Table list of booking time rows, each with start and end times plus a lock date and lock
 * time. These are strings, so they must be parsed before they can be compared. The list starts
 * empty, and getNameMap returns null.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class HairOrderEntity implements JsonBean {

    public List<HairOrder> Table = new LinkedList<>();

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class HairOrder implements JsonBean {

        public String dfdTime_End;//结束时间
        public String dfdTime_Star;//开始时间
        public String lockDate;//锁定日期
        public String lockTime;//锁定时间

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
