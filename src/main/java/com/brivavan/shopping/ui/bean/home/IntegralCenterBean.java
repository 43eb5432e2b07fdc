/*
 * Holds an integral summary: a total plus today, yesterday, this-month and last-month amounts, all
 * doubles, and a buy_title and buy_url string pair. The explicit 0 initializers equal the Java
 * default for double, so each amount reads 0 until it is set. The two strings start as null.
 */
package com.brivavan.shopping.ui.bean.home;

public class IntegralCenterBean {
    private String buy_title;
    private String buy_url;
    private double integral = 0;
    private double today = 0;
    private double yesterday = 0;
    private double this_month = 0;
    private double last_month = 0;

    public String getBuy_title() {
        return buy_title;
    }

    public void setBuy_title(String buy_title) {
        this.buy_title = buy_title;
    }

    public String getBuy_url() {
        return buy_url;
    }

    public void setBuy_url(String buy_url) {
        this.buy_url = buy_url;
    }

    public double getIntegral() {
        return integral;
    }

    public void setIntegral(double integral) {
        this.integral = integral;
    }

    public double getToday() {
        return today;
    }

    public void setToday(double today) {
        this.today = today;
    }

    public double getYesterday() {
        return yesterday;
    }

    public void setYesterday(double yesterday) {
        this.yesterday = yesterday;
    }

    public double getThis_month() {
        return this_month;
    }

    public void setThis_month(double this_month) {
        this.this_month = this_month;
    }

    public double getLast_month() {
        return last_month;
    }

    public void setLast_month(double last_month) {
        this.last_month = last_month;
    }
}
