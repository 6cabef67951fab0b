/*
 * Holds a parsed message list as a Table of MessageList rows, each with an unread count, title,
 * content, date and type as Strings.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.Map;

public class MessageListEntity implements JsonBean {
    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    /**
     * Declared as LinkedList rather than List, so callers can use LinkedList methods such as
     * getFirst directly.
     */
    public LinkedList<MessageList> Table = new LinkedList<MessageList>();

    public static class MessageList implements JsonBean {
        /**
         * A String, so it must be parsed before it is treated as a count.
         */
        public String notReadCount;//	未读数
        public String cfdTitle;//	消息标题
        public String cfdContent;//	 消息内容
        public String dfdCreateDate;//	创建日期
        public String ifdTypeId;//	消息类型

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
