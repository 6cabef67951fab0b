/*
 * Holds a parsed result as a Table list of RelatePeople rows, each linking a user id and card id
 * to a name, phone and level, all as Strings.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RelatePeopleEntity implements JsonBean {
    @Override
    public Map<String, String> getNameMap() {
        return null;
    }
    /**
     * Starts as an empty LinkedList rather than null.
     */
    public List<RelatePeople> Table=new LinkedList<RelatePeople>();
    public static class RelatePeople implements JsonBean{

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
        public String ifdCustomer_Pk;//用户Id
        public String cfdMemberId;//会员卡Id
        public String cfdName;//A姓名
        public String cfdPhone;//A电话
        /**
         * Text, so levels must be compared as Strings.
         */
        public String cfdType;//级别
    }

}
