/*
 * Holds a parsed order list as a Table of TotalOrder rows. Each row has twenty-four public String
 * fields for ids, branch, stylist, user, amounts, times and states. busState decides between a pay
 * view and a detail view, and like every field it is text, so checks must compare Strings.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TotalOrderEntity implements JsonBean{
    @Override
    public Map<String, String> getNameMap() {
        return null;
    }
    /**
     * Starts empty rather than null.
     */
    public List<TotalOrder> Table=new LinkedList<TotalOrder>();
    public static class TotalOrder implements JsonBean{

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }

        public   String eId;//	点单Id
        public   String ifdReserveId;//	预约Id
        public   String cfdFendianName;//	分店名称
        public   String cfdEmployeeName;//	理发师名称
        public   String cfdItemName;//	点单项目名称
        public   String cfdName;//	用户名Id
        public   String itemCount;//	项目数量
        /**
         * Kept as text; parse it before any arithmetic.
         */
        public   String moneyCount;//	钱包金额数量
        public   String orderEmp;//	理发师信息
        public   String orderEmpId;//	理发师ID
        public   String orderPhoto;//	理发师头像
        public   String orderFendian;//	分店名称
        public 	 String dfdTime_Star;//	预约时间
        public 	 String ifdFendianId;//	分店ID
        public 	 String cfdEmployeeId;//	理发师编号
        public 	 String cfdPhone;//	用户电话
        public 	 String cfdPhoto;
        public String cfdOpeid;//	微信公众号Openeid
        public String ifdCustomer_Pk;//	用戶Id
        /**
         * The state code and its display name arrive as two separate Strings.
         */
        public String reserveState;//	预约状态
        public String reserveStateName;//	预约状态名称
        public String dfdCreateDate;//	预约时间
        public String createDate;//	点单的当前时间
        /**
         * Compare with "0" or "1" as Strings; an int comparison would not compile against this
         * field.
         */
        public String busState;//	订单状态 （“0” 显示支付，“1”显示订单详情
    }
}
