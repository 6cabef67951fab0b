/*
 * Holds a list of store rows as a JsonBean: an outer Table list of nested StoreGrid rows, each
 * with a store id, name, phone, address, coordinates, image and distance.
 */
package com.jalvarex.fc.fanchuang.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FirstStoreGridEntity implements JsonBean {
    /**
     * Starts as an empty list, not null, until it is reassigned.
     */
    public List<StoreGrid> Table = new LinkedList<>();
    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class StoreGrid implements JsonBean{
        public String ifdFendianId;//	886
        public String cfdFendianName;
        public String cfdTelA;
        public String cfdAddress;
        /**
         * Coordinates and distance are stored as strings and must be parsed before they are
         * compared or used in arithmetic.
         */
        public String cfdLocationX;
        public String cfdLocationY;
        public String cfdImgSrc;
        public String distance;//	9.586

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
