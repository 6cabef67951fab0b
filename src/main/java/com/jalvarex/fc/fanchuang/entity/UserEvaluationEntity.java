/*
 * Holds stylist rows as a JsonBean. Each UserEvaluation carries store id, name, address, phone and
 * coordinates, the employee's id, name, level and photo, and three skill level indexes, all as
 * strings.
 */
package com.jalvarex.fc.fanchuang.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 用户评价列表，
 */
public class UserEvaluationEntity implements JsonBean {
    /**
     * Starts as an empty list rather than null.
     */
    public List<UserEvaluation> Table = new LinkedList<>();
    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class UserEvaluation implements JsonBean{
        public String ifdFendianId;//           886
        public String cfdEmployeeId;//          908
        public String cfdEmployeeName;
        public String cfdLevel;//               超级 Stylist
        public String cfdFendianName;
        public String cfdLocationX;
        public String cfdLocationY;
        public String cfdAddress;
        public String cfdTelA;
        public String cfdPhoto;
        /**
         * The level indexes are strings. Parse them to integers before comparing or using them as
         * counts.
         */
        public String PermLevelIndex;//         0
        public String CutLevelIndex;//          1
        public String DyeLevelIndex;//          0

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
