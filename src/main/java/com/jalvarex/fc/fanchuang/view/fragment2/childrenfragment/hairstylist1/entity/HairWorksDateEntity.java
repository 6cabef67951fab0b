/*
 * Holds a Table list of schedule rows: date, on-duty and off-duty times, a dispose value, a class
 * id, the employee id and a month. Every field is a string, so dates and times need parsing before
 * any arithmetic. The list starts empty.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class HairWorksDateEntity implements JsonBean {

    public List<HairWorksDate> Table = new LinkedList<>();

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class HairWorksDate implements JsonBean {
        public String dfdDateTime;
        public String cfdOnDuty;
        public String cfdOffDuty;
        public String ifdDispose;
        public String ifdClassId;
        public String cfdEmployeeId;
        public String cfdMonth;

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
