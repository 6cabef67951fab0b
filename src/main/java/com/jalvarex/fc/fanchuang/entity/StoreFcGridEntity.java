/*
 * Holds stylist rows for nearby stores as a JsonBean. Each StoreFcGrid joins a store's id, name
 * and coordinates with one employee's id, name, photo, level title and three skill level indexes.
 */
package com.jalvarex.fc.fanchuang.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 附近门店信息列表
 */
public class StoreFcGridEntity implements JsonBean {
    /**
     * Starts as an empty list rather than null, so an empty result is an empty list.
     */
    public List<StoreFcGrid> Table = new LinkedList<>();
    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class StoreFcGrid implements JsonBean{
        public String ifdFendianId ; //	884	分店id
        public String cfdPhoto ; //	头像url
        public String cfdEmployeeName ; //	员工名字
        public String cfdEmployeeId; //	员工Id
        public String cfdFendianName ; //	分店名
        /**
         * Both coordinates are strings and must be parsed before any distance calculation.
         */
        public String cfdLocationX ; //	纬度
        public String cfdLocationY ; //	经度
        public String cfdLevel ; //	超级 Stylist	级别
        /**
         * The three level indexes are strings. Parse them to integers before comparing, so that
         * ordering is numeric and not textual.
         */
        public String PermLevelIndex ; //	1	烫发级别（1-3）
        public String CutLevelIndex ; //	1	剪发级别（1-3）
        public String DyeLevelIndex ; //	1	染发级别（1-3）
        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
