/*
 * Holds one evaluation item: the name is fixed when the object is built, while the score can be
 * replaced later through setValue.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity;

/**
 * One graded evaluation item: the item name (e.g. 洗剪吹) and its score as text ("1" to "5").
 */
public class HairGradeEnity {
    private String name;
    private String value;

    public HairGradeEnity(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
