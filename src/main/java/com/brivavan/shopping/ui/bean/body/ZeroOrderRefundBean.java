/*
 * Holds one order_id string, which its only method sets; it has no getter.
 */
package com.brivavan.shopping.ui.bean.body;

public class ZeroOrderRefundBean {
    private String order_id;

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
