/*
 * Holds reservation contact rows in the Table list, each with a name, a phone and a reservation
 * key, all as strings. The list starts empty rather than null, and both getNameMap methods return
 * null.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AddOrderPeopleEntity implements JsonBean {

    public List<AddOrderPeople> Table = new LinkedList<>();

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class AddOrderPeople implements JsonBean {
        public String cfdReserveName;
        public String cfdReservePhone;
        public String ifdReserve_Pk;


        @Override
        public Map<String, String> getNameMap() {
            return null;
        }

    }
}
