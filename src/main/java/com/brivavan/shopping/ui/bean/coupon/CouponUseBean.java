/*
 * Holds format_type and format_intime strings plus is_add and num ints, all read-only; is_add
 * stays an int with no boolean helper.
 */
package com.brivavan.shopping.ui.bean.coupon;

public class CouponUseBean {
    private String format_type;
    private int is_add;
    private int num;
    private String format_intime;

    public String getFormat_type() {
        return format_type;
    }

    public int getIs_add() {
        return is_add;
    }

    public int getNum() {
        return num;
    }

    public String getFormat_intime() {
        return format_intime;
    }
}
