/*
 * Holds a list of reservation contacts as a JsonBean. Each OrderPeople row has customer and
 * reserve ids, a contact name and phone, two dates and a default marker.
 */
package com.jalvarex.fc.fanchuang.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class OrderPeopleEntity implements JsonBean {
    /**
     * Starts as an empty list rather than null.
     */
    public List<OrderPeople> Table = new LinkedList<>();
    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class OrderPeople implements JsonBean{
        public String ifdCustomer_Pk ;
        public String ifdReserve_Pk ;
        public String cfdReserveName ;
        public String cfdReservePhone ;
        public String dfdCreateDate ;
        public String dfdLastModiDate ;
        /**
         * The default marker is a String, not a boolean, so it is compared as text.
         */
        public String dfdIsDefault ;
        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
