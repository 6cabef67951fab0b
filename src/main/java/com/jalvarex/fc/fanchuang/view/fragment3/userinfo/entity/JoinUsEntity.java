/*
 * Holds a parsed result as a Table list of JoinUs rows, each carrying one URL as a String.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class JoinUsEntity implements JsonBean {
    @Override
    public Map<String, String> getNameMap() {
        return null;
    }
    /**
     * Starts empty rather than null.
     */
    public List<JoinUs> Table=new LinkedList<JoinUs>();
    public static class JoinUs implements JsonBean{

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }

        public String  cfdUrl;
    }
}
