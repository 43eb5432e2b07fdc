/*
 * Serializable record with order_sn, order_time, pay_title and order_amount as strings and
 * order_type, voucher_num and integral_num as ints; with no setters, it is filled by reflection or
 * keeps defaults of null and 0.
 */
package com.brivavan.shopping.ui.bean.home;

import java.io.Serializable;

public class PaySuccessBean implements Serializable {
    private String order_sn;
    private String order_time;
    private int order_type;
    private String pay_title;
    private String order_amount;
    private int voucher_num;
    private int integral_num;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOrder_time() {
        return order_time;
    }

    public int getOrder_type() {
        return order_type;
    }

    public String getPay_title() {
        return pay_title;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public int getVoucher_num() {
        return voucher_num;
    }

    public int getIntegral_num() {
        return integral_num;
    }
}
