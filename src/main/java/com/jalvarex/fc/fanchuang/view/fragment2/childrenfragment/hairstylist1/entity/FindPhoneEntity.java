/*
 * Holds a Table list of name-and-phone rows, both kept as strings. The list starts empty, and both
 * getNameMap methods return null, so no name map is supplied.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FindPhoneEntity implements JsonBean {

    public List<FindPhone> Table = new LinkedList<>();

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class FindPhone implements JsonBean {
        public String cfdName;
        public String cfdPhone;

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }

    }
}
