/*
 * Holds a Table list of stylist rows whose fields HairNoSelectBean displays: id, name, branch
 * name, photo, level, and the cut, dye and perm level indexes. All are strings, which lets the
 * bean pass them straight to setText. The list starts empty.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class HairNoSelectEntity implements JsonBean {


    public List<HairNoSelect> Table = new LinkedList<>();

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class HairNoSelect implements JsonBean {
        public String cfdEmployeeId;
        public String cfdEmployeeName;
        public String cfdFendianName;
        public String CutLevelIndex;
        public String DyeLevelIndex;
        public String PermLevelIndex;
        public String cfdPhoto;
        public String cfdLevel;

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
