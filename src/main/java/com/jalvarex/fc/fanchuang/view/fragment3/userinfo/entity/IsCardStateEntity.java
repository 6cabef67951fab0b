/*
 * Holds a parsed result as a Table list of IsCardState rows, each with a single card state kept as
 * a String.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class IsCardStateEntity implements JsonBean{
    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    /**
     * Starts empty, so a response with no rows leaves an empty list, not null.
     */
    public List<IsCardState> Table=new LinkedList<IsCardState>();
    public static class IsCardState implements JsonBean{

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }

        public String ifdState;//卡的状态
    }
}
