/*
 * Eight tab constants, each pairing an integer code with a Chinese title. The codes run from 0 to
 * 5, plus 300 and 301 for the two appointment tabs. The enum also offers a reverse lookup by code
 * and the code as a text parameter.
 */
package com.brivavan.shopping.common.enumbean;

import com.brivavan.shopping.utils.StringUtil;

public enum OrderStateTab {
    ALL(0, "全部"),
    UnPay(1, "待支付"),
    UnSent(2, "待配送"),
    UnReceiver(3, "待收货"),
    Comment(4, "待评价"),
    SaleService(5, "服务"),
    /**
     * 300 and 301 differ from every other code here, so getEnumState can resolve each appointment
     * tab without ambiguity.
     */
    Appointment(300, "我的预约-预约中-自定义"),
    AppointmentComplete(301, "我的预约-已完成-自定义");

    private int order_state;
    private String title;

    OrderStateTab(int order_state, String title) {
        this.order_state = order_state;
        this.title = title;
    }

    /**
     * An unknown code falls back to UnPay, not ALL, so 6 returns UnPay.
     */
    public static OrderStateTab getEnumState(int origin_order_state) {
        for (OrderStateTab state : OrderStateTab.values()) {
            if (origin_order_state == state.getOrder_state()) {
                return state;
            }
        }
        return OrderStateTab.UnPay;
    }

    /**
     * Converts the code with StringUtil.intToString, so Appointment gives the text form of 300; -1
     * would give an empty string.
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
