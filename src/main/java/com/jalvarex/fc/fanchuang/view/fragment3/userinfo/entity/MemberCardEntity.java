/*
 * Plain data holder with a discount text, a card number text and a numeric balance. Unlike the
 * JsonBean classes, it has getters and setters.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity;

public class MemberCardEntity {
    public String zhe;
    public String numNo;
    /**
     * The only numeric field; it is a double, so it takes arithmetic directly, while the other two
     * stay text.
     */
    public double balance;

    public String getZhe() {
        return zhe;
    }

    public void setZhe(String zhe) {
        this.zhe = zhe;
    }

    public String getNumNo() {
        return numNo;
    }

    public void setNumNo(String numNo) {
        this.numNo = numNo;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
