/*
 * Holds a parsed result as a Table list of NotReadCount rows, each pairing a message type with an
 * unread count.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class NotReadCountEntity implements JsonBean{
    @Override
    public Map<String,String> getNameMap() {
        return null;
    }
    /**
     * Starts as an empty LinkedList rather than null.
     */
    public List<NotReadCount> Table=new LinkedList<NotReadCount>();
    public static class NotReadCount implements JsonBean{

        @Override
        public Map<String,String> getNameMap() {
            return null;
        }
        /**
         * A String, so the type values must be compared as text.
         */
        public String notUserNumber;//	消息类型	1   系统公告       2   系统消息
        /**
         * Text, so it must be parsed before it is shown as a badge number or summed.
         */
        public String notReadCount;//	未读条数
    }
}
