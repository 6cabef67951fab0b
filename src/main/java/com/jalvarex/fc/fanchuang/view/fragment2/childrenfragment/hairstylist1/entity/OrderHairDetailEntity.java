/*
 * Holds a Table list of order detail rows. Each row has item, stylist name and photo, two phone
 * fields, booking time, creation date, order id, customer name, state name, branch name and
 * address. The coordinates are strings too, so they must be parsed before any numeric use. The
 * list starts empty.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

//订单详情
public class OrderHairDetailEntity implements JsonBean {

    public List<OrderHairDetail> Table = new LinkedList<>();

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class OrderHairDetail implements JsonBean {
        public String cfdItemName;//项目名称
        public String cfdEmployeeName;//发型师名字
        public String cfdPhoto;//头像
        public String cfdTelA;//电话
        public String dfdTime_Star;//预约时间
        public String ifdReserveId;//订单ID
        public String cfdName;//客户名字
        public String StateName;//状态
        public String dfdCreateDate;//预约日期
        public String cfdFendianName;//预约店名
        public String cfdPhone;//电话
        public String cfdAddress;//地址
        public String cfdLocationX;//x坐标
        public String cfdLocationY;//y坐标

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
