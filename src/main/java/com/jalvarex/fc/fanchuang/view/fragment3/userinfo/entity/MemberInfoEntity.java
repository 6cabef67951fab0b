/*
 * Holds a parsed member-card result as a Table list of MemberInfo rows, each with card id,
 * balance, discount, face value, name and state as Strings.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MemberInfoEntity implements JsonBean {

    /**
     * Starts empty rather than null.
     */
    public List<MemberInfo> Table = new LinkedList<MemberInfo>();

    public static class MemberInfo implements JsonBean {
        public String cfdMemberId;//			会员卡号p
        public String ffdBalance;//		会员卡余额n
        /**
         * Kept as text such as "2.000", so it must be parsed before it is used as a number.
         */
        public String zhekou;//		会员卡折扣e	2.000
        public String cfdSize;//		会员面值s	4000.00
        public String cfdCClassname;//		会员名称c	集赞卡
        /**
         * A String, so "0" must be compared as text.
         */
        public String ifdState;//		会员卡状态	0

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }
}
