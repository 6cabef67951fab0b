/*
 * Holds a Table list whose rows declare no fields, so the only information it carries is how many
 * rows it holds. The list starts empty.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class IsCollectEntity implements JsonBean {
    public List<IsCollect> Table = new LinkedList<>();

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class IsCollect implements JsonBean {

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
