/*
 * Holds a parsed account history as a Table list of History rows. Each row is one top-up or spend
 * with its amounts and balance as Strings.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class HistoryEntity implements JsonBean {
    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    /**
     * Starts as an empty LinkedList rather than null.
     */
    public List<History> Table = new LinkedList<History>();

    public static class History implements JsonBean {
        /**
         * Compare this as text; the values in the comment are Strings here, not numbers.
         */
        public String ifdType;//	 消费类型 -1充值 -- 0消费
        public String dfdPayDateTime;//	 付款时间
        public String cfdFendianName;//	 分店名称+消费类型
        /**
         * Amounts are Strings, so they need parsing before they are summed or compared.
         */
        public String ffdConsume;//	 消费金额
        public String ffdSaving;//	 充值金额
        public String ffdRemain;//	 余额

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
