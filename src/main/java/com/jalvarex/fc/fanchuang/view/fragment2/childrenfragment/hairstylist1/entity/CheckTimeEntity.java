/*
 * A flat result with a Success flag, which is false unless set, and a FalseType string. It has no
 * Table list.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.Map;

public class CheckTimeEntity implements JsonBean {
    public String FalseType;
    public boolean Success;


    @Override
    public Map<String, String> getNameMap() {
        return null;
    }
}
