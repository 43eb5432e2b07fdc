/*
 * Five amount values, money, today, yesterday, this_month and last_month, are kept as text with no
 * setters, so any arithmetic on them needs parsing first.
 */
package com.brivavan.shopping.ui.bean.user;

public class AccountCashBean {
    private String money;
    private String today;
    private String yesterday;
    private String this_month;
    private String last_month;

    public String getMoney() {
        return money;
    }

    public String getToday() {
        return today;
    }

    public String getYesterday() {
        return yesterday;
    }

    public String getThis_month() {
        return this_month;
    }

    public String getLast_month() {
        return last_month;
    }
}
