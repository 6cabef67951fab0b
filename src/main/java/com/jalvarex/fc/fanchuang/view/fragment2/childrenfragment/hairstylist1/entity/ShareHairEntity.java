/*
 * Holds a Table list of share entries, each with a type value, title, description, image path and
 * link, all as strings. The list starts empty, and both getNameMap methods return null, so no name
 * map is supplied.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ShareHairEntity implements JsonBean {
    public List<ShareHair> Table = new LinkedList<>();

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class ShareHair implements JsonBean {
        public String ifdType;
        public String cfdTitle;//分享的标题
        public String cfdDesc;//分享的内容
        public String cfdImg;//分享图片的路径
        public String cfdUrl;//分享的链接

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
