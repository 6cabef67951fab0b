/*
 * Holds a parsed result as a Table list of DeafultCard rows, one per member card, with the card
 * data kept as Strings.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DeafultCardEntity implements JsonBean{

    /**
     * Starts empty rather than null.
     */
    public List<DeafultCard> Table = new LinkedList<DeafultCard>();
    @Override
    public Map<String ,String > getNameMap() {
        return null;
    }

    public static class DeafultCard implements JsonBean {
        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
        /**
         * Unlike the String fields, these two are booleans that start false on every new row. They
         * are public, so any code holding a row can flip them.
         */
        public boolean isDisplayOptions = false;
        public boolean isSelected = false;
        public String cfdCClassname;//	会员卡品类名称 例如财富1号
        public String  cfdImgSrc;//	会员卡图片路径
        public String  cfdIsMain;//	是否主卡
        public String  cfdMemberId;//	会员卡号
        /**
         * Kept as text such as "50.00", so it needs parsing before any arithmetic.
         */
        public String  cfdSize;//	会员面值 例如 50.00
        public String  cfdType;//	会员卡类型 例如思源1号
        public String  ffdBalance;//	账户余额
        public String  ffdItemDis;//	会员卡规定的折扣
        /**
         * Compare this as a String: "0" and "1" are text here, not ints.
         */
        public String  ifdState;//	会员卡状态（是否挂失） 0为未挂失 1为已挂失

        public String unionCount;//联名组人数
        public String RelationNumber;//卡号显示









    }

}
