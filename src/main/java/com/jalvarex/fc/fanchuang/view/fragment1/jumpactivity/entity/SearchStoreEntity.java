/*
 * Holds store search results as JsonBean objects. Table holds one row per store, read by
 * ItemSearchStoreListviewAdapter for its image, name, address and phone.
 */
package com.jalvarex.fc.fanchuang.view.fragment1.jumpactivity.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SearchStoreEntity implements JsonBean {

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    /**
     * The nested type has the same name as this field, so Table means the list here and the row
     * class in type positions.
     */
    public List<Table> Table =new LinkedList<>();

    public static class Table implements JsonBean {
        public String cfdAddress;
        /**
         * The coordinates are kept as strings, like every other field here.
         */
        public String cfdLocationY;
        public String ifdFendianId;
        public String cfdTelA;
        public String cfdFendianName;
        public String cfdLocationX;
        public String cfdImgSrc;

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
