/*
 * Holds a parsed result as a Table list of Address rows, one per saved address, with every field
 * kept as a String.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AddressEntity implements JsonBean {

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    /**
     * Starts as an empty LinkedList rather than null.
     */
    public List<Address> Table = new LinkedList<Address>();

    public static class Address implements JsonBean {

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }

        public String  cfdAddress ;//  c用户地址
        public String  cfdArea;//  c用户所在城市id   e:50101010
        public String  cfdName;//    c用户名
        public String  cfdPhone  ;//   c用户手机
        public String  ifdCustomerAddr_Pk ;//   p地址id

        /**
         * A String rather than a boolean, so callers must compare its text to decide which address
         * is the default.
         */
        public String isDefault;//是否是默认地址
    }

}
