/*
 * Holds a Table list of default contact rows, each a reservation name and a phone as strings. The
 * list starts empty, so it is not null unless reassigned, and getNameMap returns null.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DefultPeopleEntity implements JsonBean {

    public List<DefultPeople> Table = new LinkedList<>();

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class DefultPeople implements JsonBean {
        public String cfdReserveName;
        public String cfdReservePhone;

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }

    }
}
