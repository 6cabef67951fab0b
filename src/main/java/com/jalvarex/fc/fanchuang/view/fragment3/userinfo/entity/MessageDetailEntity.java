/*
 * Holds a parsed message as a Table list of MessageDetail rows, each with title, content, dates,
 * id and type as Strings.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MessageDetailEntity implements JsonBean {
    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    /**
     * Starts as an empty LinkedList rather than null.
     */
    public List<MessageDetail> Table = new LinkedList<MessageDetail>();

    public static class MessageDetail implements JsonBean {
            public String cfdTitle;//	消息标题	退款信息
            /**
             * The sample values show two date layouts: this field has a T between date and time,
             * and payDateTime has a space. Any parser must handle each one.
             */
            public String CreateDate;//	时间		2015-10-30T00:00:00
            public String cfdContent;//	 消息内容	您已经退款成功
            public String payDateTime;//	付款日期	2015-10-20 15:27:11
            public String cfdId;//	消息ID	1
            public String ifdTypeId;//	消息类型	1 系统消息 1  个人消息 2

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
