/*
 * Holds a Table list of skill-style rows, each with a style name, its key and a state value, all
 * kept as strings. The list starts empty, and getNameMap returns null at both levels.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ArtEntity implements JsonBean {

    public List<Art> Table = new LinkedList<>();

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class Art implements JsonBean {
        public String cfdSkillStyle;
        public String ifdSkillStyle_Pk;
        public String ifdState;

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }

    }
}
