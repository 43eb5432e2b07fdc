/*
 * Public fields for a payment result: a pay string, a money amount and order_sn.
 */
package com.brivavan.shopping.ui.bean.login;

public class AliPayBean {
    public String pay;
    public double money;
    public String order_sn;
}
