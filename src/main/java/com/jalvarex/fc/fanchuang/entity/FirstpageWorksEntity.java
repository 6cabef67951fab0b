/*
 * Holds a page of work rows. The outer class and the nested Table rows both implement
 * Serializable, so a whole list can go through Java serialization; LinkedList is serializable too.
 * Each row joins work data (id, likes, text, state, upload time) with the employee's and store's
 * details.
 */
package com.jalvarex.fc.fanchuang.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FirstpageWorksEntity implements JsonBean,Serializable {
    /**
     * The field and its element type are both named Table. Java keeps type names and field names
     * apart, so inside this class Table.field reads the field, while Table in a type position
     * names the nested class.
     */
    public List<Table> Table = new LinkedList<>();
    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    /**
     * Every field must stay Serializable or null for the enclosing object to serialize. String
     * fields already meet this.
     */
    public static class Table implements JsonBean,Serializable{
        public String rowCounts;// 8, 总页数
        public String ifdId;//	200, 作品id
        /**
         * Fields that start as "" are empty rather than null when nothing sets them. Fields such
         * as ifdPraise and uploadTime have no initializer and start null, so they need a null
         * check.
         */
        public String cfdTag = "";
        public String ifdFendianId;//	923, 员工所在分店
        public String cfdAddress;//	员工所在分店地址
        public String ifdPraise;//	300, 作品点赞数
        public String writeLabel;//	作品展示文字
        public String ifdIfUse;//	-1, 0：正常使用；-1：删除；1：异常
        public String cfdTelA;//	员工所在分店电话
        public String cfdEmployeeId = "";
        public String cfdWriting = "";
        public String uploadTime;//	2016/5/8 20:17:42, 作品上传时间
        public String dfdCreateDate = "";
        public String cfdCreateUser = "";
        public String dfdLastModiDate = "";
        public String dfdLastModiUser = "";
        public String ifdHairType = "";
        public String cfdEmployeeName = "";
        public String cfdLevel = "";
        public String cfdFendianName = "";
        public String cfdPhoto = "";
        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }


}
