/*
 * Holds evaluation rows as a JsonBean. Each UserEvaluationTwoNum carries a comment's id, text,
 * images, creation date, a count, and the author's id, nickname and photo.
 */
package com.jalvarex.fc.fanchuang.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 用户评论列表，
 */
public class UserEvaluationTwoNumEntity implements JsonBean {
    /**
     * Starts as an empty list rather than null.
     */
    public List<UserEvaluationTwoNum> Table = new LinkedList<>();
    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class UserEvaluationTwoNum implements JsonBean{
        /**
         * The count is a String and must be parsed before any arithmetic.
         */
        public String commentCount;//  22, 按钮数量
        public String eContent;//	评论内容 200000
        public String eId;//           32,
        public String eImages;
        public String cfdCreateDate;//  2016-05-08 20:47:16, 创建日期
        public String cfdEmployeeId;//  #923#, 评论人id
        public String cfdNickName;//    评论人昵称
        public String cfdPhoto;//       评论人头像

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
