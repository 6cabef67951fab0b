/*
 * Wraps an evaluation count as a JsonBean: a Table list whose UserEvaluationNum rows each hold one
 * count string.
 */
package com.jalvarex.fc.fanchuang.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 用户评论的数目
 */
public class UserEvaluationNumEntity implements JsonBean {
    public List<UserEvaluationNum> Table = new LinkedList<>();
    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class UserEvaluationNum implements JsonBean{
        /**
         * The count is a String. Parse it before use, and treat an empty Table as having no count.
         */
        public String evaluation_count;//	126

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
