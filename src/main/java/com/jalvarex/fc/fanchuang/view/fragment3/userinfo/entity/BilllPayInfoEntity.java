/*
 * Holds a parsed bill-payment result as a Table list of BilllPayInfo rows. Each row has fifteen
 * public String fields covering the order, the branch, the stylist, the user and the times. Every
 * value, including ids and dates, arrives as text, so callers parse whatever they compute with.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BilllPayInfoEntity implements JsonBean{

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }
    /**
     * Starts as an empty LinkedList, so it is non-null until replaced.
     */
    public List<BilllPayInfo> Table=new LinkedList<BilllPayInfo>();
    public static class BilllPayInfo implements JsonBean{

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
        public String busReserveId;//订单编号
        public String cfdAddress;//	地址
        public String cfdEmployeeId;//	理发师ID
        public String cfdFendianName;//	分店名称
        public String cfdItemName;//	理发项目
        public String cfdName;//	用户姓名
        public String cfdOpeid;//	微信公众号Openeid
        public String cfdPhone;//	用户电话
        public String cfdPhoto;//	理发师头像
        public String cfdStageName;//	理发师名称
        /**
         * This field and the two time fields below are plain Strings, and nothing here checks
         * their format.
         */
        public String dfdCreateDate;//	点单时间
        public String dfdDateTime;//	发式到店时间（日期）
        public String dfdTime_Star;//	理发到店时间
        public String ifdFendianId;//	分店ID
        public String ifdReserveId;//	订单号ID
    }

}
