/*
 * Mutable pair of strings, an id and a name, with a getter and setter for each; both start null.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.store3.entity;

/**
 * One entry of the store area filter: the id sent to the server and the name shown.
 */
public class AreaData {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
