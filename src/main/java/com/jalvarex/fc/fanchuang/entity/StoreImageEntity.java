/*
 * Holds a store's image list as a JsonBean. Each StoreImage row pairs a store id with an image id
 * and an image address.
 */
package com.jalvarex.fc.fanchuang.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 门店图集列表
 */
public class StoreImageEntity implements JsonBean {
    /**
     * Starts as an empty list rather than null.
     */
    public List<StoreImage> Table = new LinkedList<>();
    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class StoreImage implements JsonBean{
        public String ifdFendianId;//	886	分店Id
        public String cfdImgSrc;//	Url
        public String ifdFendianImgId;//	191	分店图集Id
        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
