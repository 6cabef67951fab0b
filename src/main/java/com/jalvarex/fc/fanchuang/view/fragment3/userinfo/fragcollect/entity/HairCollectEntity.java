/*
 * Holds the rows of a collected-stylist reply as a Table list of HairCollect records.
 * HairCollectBean reads their public String fields for display and for the jump. getNameMap
 * returns null in both classes.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.fragcollect.entity;

import android.databinding.BaseObservable;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class HairCollectEntity extends BaseObservable implements JsonBean {
    public HairCollectEntity(){}

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    /**
     * Starts as an empty list, so code that reads Table sees size zero instead of null when
     * nothing is added.
     */
    public List<HairCollect> Table = new LinkedList<HairCollect>();

    public static class HairCollect implements JsonBean{
        public String	rowCounts;
        public String	dfdCreateDate;
        public String	cfdLevel;           //级别
        public String	cfdEmployeeId;      //id
        public String	cfdEmployeeName;    //名称
        public String	cfdPhoto;           //图片
        public String CutLevelIndex;        //剪发显示比例
        public String DyeLevelIndex;        //染发显示比例
        public String PermLevelIndex;       //烫发显示比例

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
