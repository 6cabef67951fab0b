/*
 * Holds a list of stylist rows as a JsonBean. Each Stylist carries store id and name, employee id,
 * name, level and photo, and the store's coordinates, all as strings.
 */
package com.jalvarex.fc.fanchuang.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FirstpageStylistEntity implements JsonBean {
    /**
     * Starts as an empty list rather than null.
     */
    public List<Stylist> Table = new LinkedList<>();
    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class Stylist implements JsonBean{
        public String ifdFendianId ;
        public String cfdEmployeeName ;
        public String cfdLevel ;
        public String cfdFendianName ;
        /**
         * Coordinates are strings and must be parsed to numbers before any distance calculation.
         */
        public String cfdLocationX ;
        public String cfdLocationY ;
        public String cfdPhoto ;
        public String cfdEmployeeId ;
        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
