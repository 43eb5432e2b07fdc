/*
 * Pairs each of seven order states with an integer code from 0 to 6 and a Chinese display title.
 * getEnumState turns a raw code back into its constant, and getOrderStateParameter turns a
 * constant into its code as text.
 */
package com.brivavan.shopping.common.enumbean;

import com.brivavan.shopping.utils.StringUtil;

public enum OrderState {
    //已取消 待支付 待配送  待收货 待评价 已完成 退货退款
    Cancel(0, "已取消"),
    UnPay(1, "待支付"),
    UnSent(2, "待配送"),
    UnReceive(3, "待收货"),
    Comment(4, "待评价"),
    Complete(5, "已完成"),
    Refund(6, "退货退款");

    private int order_state;
    private String title;

    OrderState(int order_state, String title) {
        this.order_state = order_state;
        this.title = title;
    }

    /**
     * An unmatched code falls back to UnPay, not null, so an unknown code such as 9 is treated as
     * UnPay.
     */
    public static OrderState getEnumState(int origin_order_state) {
        for (OrderState state : OrderState.values()) {
            if (origin_order_state == state.getOrder_state()) {
                return state;
            }
        }
        return OrderState.UnPay;
    }

    /**
     * Converts the code with StringUtil.intToString, so Refund gives the text form of 6; a code of
     * -1 would give an empty string instead.
     */
    public String getOrderStateParameter() {
        int state = order_state;
        return state == -1 ? "" : StringUtil.intToString(state);
    }

    public int getOrder_state() {
        return order_state;
    }

    public String getTitle() {
        return title;
    }

}
