/*
 * Holds the region list that StoreFragment loads through JZLoader and reads from Table. Each Area
 * gives the id and name of one region entry in the filter bar.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.store3.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AreaEntity implements JsonBean{
    public List<Area>Table = new LinkedList<>();
    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class Area implements JsonBean{
        public String REGION_ID;
        public String REGION_NAME;
        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
