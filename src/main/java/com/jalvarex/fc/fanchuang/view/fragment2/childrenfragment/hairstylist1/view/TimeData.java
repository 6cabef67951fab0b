/*
 * A plain holder for one time slot: TimeView's adapter binds its name as the label, its id as the
 * item's tag and isavailable as the item's availability.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.view;

public class TimeData {
    public String name;
    public String id;
    public long data;
    /**
     * Slots are available unless set to false.
     */
    public boolean isavailable = true;

    public long getData() {
        return data;
    }

    public void setData(long data) {
        this.data = data;
    }

    public boolean getIsavailable() {
        return isavailable;
    }

    public void setIsavailable(boolean isavailable) {
        this.isavailable = isavailable;
    }

    public String getName() {
        return name;
    }

    /**
     * setName and setId return this so that creation and setting can be chained, as
     * SelectBarView.init does.
     */
    public TimeData setName(String name) {
        this.name = name;
        return this;
    }

    public String getId() {
        return id;
    }

    public TimeData setId(String id) {
        this.id = id;
        return this;
    }
}
