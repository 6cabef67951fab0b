/*
 * Plain item holder read by WaitPayProject.setData: porject becomes the row label, price is added
 * to the total, and line_price is shown struck through.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity;

public class RealPayEntity {
    public String porject;
    /**
     * Both prices are doubles, so zero or negative values pass straight into the displayed sum.
     */
    public double price;
    public double line_price;

    public RealPayEntity() {
    }

    public String getPorject() {
        return porject;
    }

    public void setPorject(String porject) {
        this.porject = porject;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getLine_price() {
        return line_price;
    }

    public void setLine_price(double line_price) {
        this.line_price = line_price;
    }
}
