/*
 * Holds a user's care items as a JsonBean. Each Nursing row gives an item name, a plan id, and
 * remaining and total use counts as strings.
 */
package com.jalvarex.fc.fanchuang.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 用户护理信息列表
 */
public class MineNursingEntity implements JsonBean {

    /**
     * Starts as an empty list rather than null.
     */
    public List<Nursing> Table = new LinkedList<>();
    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class Nursing implements JsonBean{
        public String cfdItemName;//	剪发, 洗发护理项目名称
        public String cfdOpeid;//	运营方案id
        /**
         * Both counts are strings. Parse them before comparing remaining uses with the total,
         * because text order ranks "10" before "9".
         */
        public String ifdNumber;//	1 剩余次数
        public String ifdAllNumber;//	1 总次数

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
