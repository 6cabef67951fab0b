/*
 * Holds hairdresser search results as JsonBean objects. Table holds one Hair per result, and
 * ItemSearchEdittextListviewLayoutAdapter reads the photo, name, level and store name from each
 * row.
 */
package com.jalvarex.fc.fanchuang.view.fragment1.jumpactivity.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SearchHairEntity implements JsonBean {

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    /**
     * Starts empty, so the hairdresser adapter reports zero rows until results are added.
     */
    public List<Hair> Table =new LinkedList<>();

    public static class Hair implements JsonBean {
        public String  ifdFendianId;
        public String cfdFendianName;
        public String cfdPhoto;
        public String cfdEmployeeName;
        public String cfdLevel;
        public String cfdEmployeeId;
        /**
         * Kept as a string.
         */
        public String distance;

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
