/*
 * Holds a list of work records parsed from JSON, with each field kept as a raw string.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.bean;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 发型师作品实体类
 */

public class PersonWorkEntity implements JsonBean{

    /**
     * Starts as an empty list, so a caller that reads the size before any load sees zero rows.
     */
    public List<PersonWork> Table = new LinkedList<>() ;

    @Override
    public Map<String, String> getNameMap() {
        // Returns null rather than a name mapping.
        return null;
    }

    public static class PersonWork implements JsonBean{

        public String rowCounts;
        public String ifdId;
        public String dfdCreateDate;
        public String cfdCreateUser;
        public String dfdLastModiDate;
        public String dfdLastModiUser;
        public String ifdIfUse;
        public String cfdWriting;
        public String cfdEmployeeId;
        public String cfdHairName;
        public String ifdPraise;

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
