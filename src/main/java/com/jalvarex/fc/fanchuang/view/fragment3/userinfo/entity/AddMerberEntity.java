/*
 * Holds a parsed result as a Table list of AddMerber rows, each carrying four String fields for a
 * member card.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AddMerberEntity implements JsonBean {

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    /**
     * Starts empty, so code that reads it before it is filled sees no rows rather than null.
     */
    public  List<AddMerber> Table=new LinkedList<AddMerber>();

    public static class AddMerber implements JsonBean{

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }

        /**
         * Declared as String, so the id is kept as text and any numeric use needs a conversion.
         */
        public   String cfdMemberId;//	Long	删除会员卡p1
        public  String  cfdMemberName;//	String	C名称
        public  String  cfdMoTel;//	String	C手机号
        public  String  cfdSize;//	String	C卡面值m
    }
}
