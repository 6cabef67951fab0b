/*
 * Holds a parsed result as a Table list of Member rows. The rows declare no fields, so only the
 * row count can carry information.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MemberEntity implements JsonBean {
    @Override
    public Map<String, String> getNameMap() {
        return null;
    }
    /**
     * Starts as an empty LinkedList, so its size is 0 until filled.
     */
    public  List<Member> Table=new LinkedList<Member>();
    public static class Member implements JsonBean{

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
