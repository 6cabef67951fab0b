/*
 * Holds a parsed result as a Table list of IsMerber rows. The rows declare no fields, so only the
 * number of rows can carry information.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class IsMerberEntity implements JsonBean{
    @Override
    public Map<String, String> getNameMap() {
        return null;
    }
    /**
     * Starts as an empty LinkedList, so its size is 0 until rows are added.
     */
    public  List<IsMerber> Table=new LinkedList<IsMerber>();
    public static class IsMerber implements JsonBean{

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
