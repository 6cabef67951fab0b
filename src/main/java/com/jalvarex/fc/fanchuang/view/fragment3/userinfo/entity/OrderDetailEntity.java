/*
 * Holds a parsed order as a Table list of OrderDetail rows. Each row has twenty-six public String
 * fields covering ids, branch, stylist, user, items, times, state and store location. Every value
 * is text, including counts, money and coordinates, so callers convert whatever they calculate or
 * plot.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class OrderDetailEntity implements JsonBean {
    @Override
    public Map<String, String> getNameMap() {
        return null;
    }
    /**
     * Starts empty rather than null.
     */
    public List<OrderDetail> Table = new LinkedList<OrderDetail>();
    public static class OrderDetail implements JsonBean {
        @Override
        public Map<String, String> getNameMap() {
            return null;
        }

        public    String eId;//	点单Id
        public    String ifdReserveId;//	预约Id
        public 	  String cfdFendianName;//	分店名称
        public 	  String cfdEmployeeName;//	理发师名称
        public 	  String cfdItemName;//	点单项目名称
        public 	  String dfdDateTime;//	到店时间
        public 	  String cfdName;//	用户名
        /**
         * Count and amount are Strings and need parsing before arithmetic.
         */
        public 	  String itemCount;//	项目数量
        public 	  String moneyCount;//	钱包金额数量
        public 	  String orderEmp;//	理发师信息
        public 	  String orderEmpId;//	理发师ID
        public 	  String orderPhoto;//	理发师头像
        public 	  String orderFendian;//	分店名称
        public 	  String orderAddress;//	分店地址
        public 	  String orderTel;//	分店电话
        public    String dfdTime_Star;//	预约时间
        public    String cfdEmployeeId;//	理发师编号
        public    String cfdPhone;//	用户电话
        public    String cfdPhoto;
        public    String cfdAddress;//	地址
        public    String cfdOpeid;//	微信公众号Openeid
        public    String dfdCreateDate;//	点单时间
        /**
         * A display name for the state, kept as text.
         */
        public    String reserveStateName;//	订单状态
        public    String cfdTelA;//	店面电话
        /**
         * Coordinates are Strings, so they must be parsed to numbers before use on a map.
         */
        public    String cfdLocationX;//	店面经度
        public    String cfdLocationY;//	店面纬度
    }
}
