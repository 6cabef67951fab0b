/*
 * Holds a list of Star rows, each with an image and two dates. Unlike the other entity classes,
 * the outer class extends BaseObservable, so it can take part in Android data binding.
 */
package com.jalvarex.fc.fanchuang.entity;

import android.databinding.BaseObservable;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FirstpageStarEntity extends BaseObservable implements JsonBean {
    /**
     * Starts as an empty list; replacing or changing it sends no change notification by itself.
     */
    public List<Star> Table = new LinkedList<>();
    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class Star implements JsonBean{
        public String dfdLastUpdateDate;
        public String dfdCreateDate;
        public String cfdImg;
        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
