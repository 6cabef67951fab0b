/*
 * Holds comment rows as a JsonBean. Each UserComments row pairs a poster's comment (text, images,
 * likes, author, time) with reply fields naming an employee, a label and a parent comment id.
 */
package com.jalvarex.fc.fanchuang.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 用户评论列表，
 */
public class UserCommentsEntity implements JsonBean {
    /**
     * Starts as an empty list rather than null.
     */
    public List<UserComments> Table = new LinkedList<>();
    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class UserComments implements JsonBean{
        public String eId ; //	评论id
        public String eContent ; //	评论内容
        /**
         * String.split takes a regular expression, so split on "\\$". With a plain "$", which
         * matches end of input, "a.jpg$b.jpg" comes back as one element.
         */
        public String eImages ; //	评论图片(多张图片$分割)
        public String ePraise ; //	点赞数
        public String ifdCustomer_Pk ; //	发评论人id
        public String cfdPhoto ; //	发评论人头像
        public String cfdNickName ; //	发评论人名称
        public String cfdCreateDate ; //	评论人评论时间
        /**
         * The reply fields sit on the same row as the comment, so one row can hold a comment
         * together with its reply data.
         */
        public String cfdEmployeeId ; //	回复评论人id
        public String cfdEmployeeName ; //	回复评论人名称
        public String cfdLabel ; //	回复评论标签
        public String cfdParentId ; //	回复评论父id

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
