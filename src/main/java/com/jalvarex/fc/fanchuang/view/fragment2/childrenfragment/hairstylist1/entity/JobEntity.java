/*
 * Holds a Table list of level rows, each a level name and its id as strings. The list starts
 * empty, and both getNameMap methods return null.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class JobEntity implements JsonBean {

    public List<Job> Table = new LinkedList<>();

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class Job implements JsonBean {
        public String cfdLevel;
        public String ifdLevelID;

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }

    }
}
