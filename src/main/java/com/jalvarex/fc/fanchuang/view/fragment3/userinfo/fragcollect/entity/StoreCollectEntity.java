/*
 * Holds the rows of a collected-store reply as a Table list of StoreCollect records, each a set of
 * public String fields read by StoreCollectBean. getNameMap returns null at both levels.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.fragcollect.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class StoreCollectEntity implements JsonBean{
    public StoreCollectEntity(){}

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public List<StoreCollect> Table = new LinkedList<StoreCollect>();

    public static class  StoreCollect implements JsonBean{

        public String   cfdTelA;
        public String	cfdLocationY;                           //y坐标
        public String	cfdLocationX;                           //X坐标
        public String   ifdFendianId;    //门店id
        public String   cfdFendianName;  //门店名称
        public String   cfdAddress;      //门店地址
        public String   cfdImgSrc;       //门店图片
        /**
         * Either the literal "NO", which hides the distance, or a number in text form that
         * StoreCollectBean parses.
         */
        public String   distance;         //距离

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
