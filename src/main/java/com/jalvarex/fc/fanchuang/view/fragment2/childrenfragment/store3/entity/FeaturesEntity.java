/*
 * Holds the store feature-tag list that StoreFragment loads through JZLoader. Each Features entry
 * gives a tag key and a display name, which become one TimeData item of the filter bar.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.store3.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FeaturesEntity implements JsonBean{
    public List<Features>Table = new LinkedList<>();
    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class Features implements JsonBean{
        public String ifdFendianTag_Pk;
        public String cfdFendianTagName;

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
