/*
 * Holds a parsed review as a Table list of UpdateEvaluate rows, each with a stylist id, the review
 * text and image paths, and four scores, all as Strings.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class UpdateEvaluateEntity implements JsonBean {
    @Override
    public Map<String, String> getNameMap() {
        return null;
    }
    /**
     * Starts empty rather than null.
     */
    public List<UpdateEvaluate> Table=new LinkedList<UpdateEvaluate>();
    public static class UpdateEvaluate implements JsonBean{

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
        public String cfdEmployeeId;//	Stage		员工ID（Stage表主键id）
        /**
         * Splitting on # recovers the parts. String.split drops trailing empty parts, so "a#b#"
         * gives two parts, "a" and "b".
         */
        public String eContent;//	Evaluate		评价的文本内容，由多个【#】号隔开
        public String eImages;//	Evaluate		评价的图片路径，由多个【#】号隔开
        /**
         * Scores are Strings and need parsing before averaging.
         */
        public String cfdScoreHairPerm;//	Stage		烫染
        public String  cfdScoreHairDye;//	Stage		理发
        public String cfdScoreHaircut;//	Stage		专业
        public String cfdScoreHairNursing;//		服务
    }
}
