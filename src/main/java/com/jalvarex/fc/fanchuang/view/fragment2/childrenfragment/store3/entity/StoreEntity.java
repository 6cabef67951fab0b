/*
 * Holds the store query reply that StoreFragment loads through JZLoader. Each Store in Table
 * becomes one StoreBean row, and both classes return null from getNameMap.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.store3.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class StoreEntity implements JsonBean{
    public List<Store>Table = new LinkedList<>();
    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class Store implements JsonBean{
        public String ifdFendianId;
        public String cfdFendianName;
        public String cfdImgSrc;
        public String ifdifGather;
        public String cfdLinkman;
        public String cfdTelA;
        public String cfdRegion;
        public String cfdCity;
        public String cfdAddress;
        public String cfdLocationX;
        public String cfdLocationY;
        /**
         * Either the literal "NO", which hides the distance in the row, or a number that StoreBean
         * parses as a double.
         */
        public String distance;
        public String rowCounts;

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
