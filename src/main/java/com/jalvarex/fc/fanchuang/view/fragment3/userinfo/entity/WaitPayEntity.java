/*
 * Holds a parsed result as a Table list of WaitPay rows, each with a time, an item name, prices
 * before and after discount, and a result, all as Strings.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class WaitPayEntity implements JsonBean {
    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    /**
     * Starts as an empty LinkedList rather than null.
     */
    public List<WaitPay> Table = new LinkedList<WaitPay>();

    public static class WaitPay implements JsonBean {
        public String ifdTime;	//时间
        public String cfdItemName;	//名称
        /**
         * Both prices are text, so they must be parsed before they are compared or totalled.
         */
        public String ffdMoney;		//折后价格
        public String ffdOriPrice;		//折前价格
        public String orderesult;		//订单结果

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
