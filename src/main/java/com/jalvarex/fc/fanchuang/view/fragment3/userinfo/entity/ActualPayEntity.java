/*
 * Holds a parsed result as a Table list of ActualPay rows, each an item name and a price kept as
 * text.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ActualPayEntity implements JsonBean {
    @Override
    public Map<String, String> getNameMap() {
        return null;
    }
    /**
     * Starts as an empty LinkedList, so Table is non-null unless it is replaced.
     */
    public List<ActualPay> Table = new LinkedList<ActualPay>();
    public static class ActualPay implements JsonBean{
        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
        public String ItemName;//	c理髪
        public String ItemPrice;//	n135.00

    }
}
