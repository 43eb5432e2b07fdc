/*
 * Tracks an order_sn, a used flag and a PayType, which isWxChatNeedComfirm reads together.
 */
package com.brivavan.shopping.ui.bean.login;

import com.brivavan.shopping.common.enumbean.PayType;
import com.brivavan.shopping.utils.StringUtil;

public class PayNoteBean {
    private String order_sn;
    private boolean hasUse;
    private PayType payType;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public boolean isHasUse() {
        return hasUse;
    }

    public void setHasUse(boolean hasUse) {
        this.hasUse = hasUse;
    }

    public PayType getPayType() {
        return payType;
    }

    public void setPayType(PayType payType) {
        this.payType = payType;
    }

    /**
     * True only for a non-blank order_sn that is not yet marked used and has PayType.WeChat. For
     * example, order_sn "A1" with hasUse false and WeChat gives true; setHasUse(true) then flips
     * the result to false.
     */
    public boolean isWxChatNeedComfirm() {
        return !StringUtil.isBlank(order_sn) && !hasUse && payType == PayType.WeChat;
    }
}
