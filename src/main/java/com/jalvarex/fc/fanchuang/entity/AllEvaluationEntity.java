/*
 * Holds a list of evaluation records as a JsonBean: an outer Table list of nested AllEvaluation
 * rows whose fields are all strings.
 */
package com.jalvarex.fc.fanchuang.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 用户评论列表，
 */
public class AllEvaluationEntity implements JsonBean {
    /**
     * Starts as an empty list rather than null, so it can be iterated before any rows are added.
     */
    public List<AllEvaluation> Table = new LinkedList<>();
    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class AllEvaluation implements JsonBean{
        /**
         * Every field is a String, including ids, dates and counts, so a value such as
         * commentCount must be parsed before any arithmetic.
         */
        public String eId;//	140
        public String eContent;//	评论内容
        public String eImages;//	评论图片(多张图片$分割)
        public String cfdEmployeeId;//	评论人ID
        public String cfdPhoto;//	用户头像
        public String cfdNickName;//	用户名称
        public String cfdCreateDate;//	2016-03-01 11:12:22	创建时间
        public String commentCount;//	11	评论总数

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
