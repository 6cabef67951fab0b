/*
 * Holds a parsed result as a Table list of HairGrade rows, each carrying one hairstyle name as a
 * String.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class HairGradeEntity implements  JsonBean {
    @Override
    public Map<String, String> getNameMap() {
        return null;
    }
    /**
     * Starts as an empty LinkedList rather than null.
     */
    public List<HairGrade> Table = new LinkedList<HairGrade>();

    public static class HairGrade implements JsonBean{
        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
        public String cfdReserveItemName;//	发型名称
    }
}
