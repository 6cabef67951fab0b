/*
 * Holds a parsed account profile as a Table list whose rows are the nested class Table. Each row
 * carries thirteen public String fields for the user's id, contact data, photo and app values.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MyAccountAllEntity implements JsonBean {
    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    /**
     * Field and nested class share the name Table. Java keeps field and type names apart, so here
     * the type argument means the nested class and the field holds its rows.
     */
    public List<Table> Table = new LinkedList<Table>();

    public static class Table implements JsonBean {
        public String ifdCustomer_Pk;//      用户id
        public String cfdNickName;//    昵称
        public String cfdSex;//    性别
        public String cfdBirthday;//    生日
        public String cfdEmail;//    邮箱
        public String cfdPhone;//    电话
        public String cfdAddress;//    地址
        public String cfdPhoto;//    头像图片a
        /**
         * These five fields below have no notes; like the rest, they are plain Strings.
         */
        public String cfdVersion;
        public String cfdAppId;
        public String cfdName;
        public String ifdCoupon_Pk;
        public String cfdCID;

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }

}
