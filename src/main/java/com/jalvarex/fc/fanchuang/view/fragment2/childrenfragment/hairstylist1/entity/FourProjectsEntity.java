/*
 * Holds a Table list of reservation items, each a display name and an item id kept as a string.
 * The list starts empty, and both getNameMap methods return null.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FourProjectsEntity implements JsonBean {
    public List<FourProjects> Table = new LinkedList<>();
    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class FourProjects implements JsonBean {
        public String cfdReserveItemName;
        public String ifdReserveItemId;
        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
