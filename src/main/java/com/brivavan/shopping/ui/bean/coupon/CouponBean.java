/*
 * Holds a pay_password flag, a refund count and role, a list of integer prices and a pay_mode
 * entry, all read-only; with no setters, unset fields keep Java defaults of false, 0 and null.
 */
package com.brivavan.shopping.ui.bean.coupon;

import java.io.Serializable;
import java.util.List;

public class CouponBean {
    private boolean is_pay_password;
    private int refund_num;
    private String refund_role;
    private List<Integer> prices;
    private PayModeEntity pay_mode;

    public boolean isIs_pay_password() {
        return is_pay_password;
    }

    public int getRefund_num() {
        return refund_num;
    }

    public String getRefund_role() {
        return refund_role;
    }

    public List<Integer> getPrices() {
        return prices;
    }

    public PayModeEntity getPay_mode() {
        return pay_mode;
    }

    /**
     * PayModeEntity and PayEntity are Serializable although CouponBean is not, so the pay_mode
     * part can be serialized on its own.
     */
    public static class PayModeEntity implements Serializable {
        private PayEntity alipay;
        private PayEntity wxpay;

        public PayEntity getAlipay() {
            return alipay;
        }

        public PayEntity getWxpay() {
            return wxpay;
        }
    }

    public static class PayEntity implements Serializable {
        private String title;
        private String icon;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }
    }
}
