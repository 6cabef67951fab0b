/*
 * Holds a store's service tags as a JsonBean. StoreService has exactly the same fields as
 * StoreTrafficEntity.StoreTraffic, and the two are told apart only by the ifdType value their rows
 * carry.
 */
package com.jalvarex.fc.fanchuang.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 门店服务列表
 */
public class StoreServiceEntity implements JsonBean {
    /**
     * Starts as an empty list rather than null.
     */
    public List<StoreService> Table = new LinkedList<>();
    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class StoreService implements JsonBean{
        public String ifdFendianId;//	886	分店id
        public String ifdFendianTag_Pk;//	3176	运营标签id
        public String cfdFendianTagName;//	运营标签名称
        public String cfdImgSrc;//	/FCFenDianImages/3176.png	图片url
        /**
         * Because both classes share this layout, a change to one row type likely needs the same
         * change in the other.
         */
        public String ifdType;//	1	0:交通 1:服务
        public String cfdFendiandesc;//	/svg/logo.htm	超链接
        public String ifdState;//	0	0：正常使用；-1：删除；1：异常
        public String ifdFendianTag_Pk1;//	1	连表id

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
