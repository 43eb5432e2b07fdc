/*
 * Five read-only int counts, total, today, yesterday, have_grant and not_grant, each of which
 * reads 0 when never set.
 */
package com.brivavan.shopping.ui.bean.user;

public class FansStatisticsBean {
    private int total;
    private int today;
    private int yesterday;
    private int have_grant;
    private int not_grant;

    public int getTotal() {
        return total;
    }

    public int getToday() {
        return today;
    }

    public int getYesterday() {
        return yesterday;
    }

    public int getHave_grant() {
        return have_grant;
    }

    public int getNot_grant() {
        return not_grant;
    }
}
