/*
 * Maps five payment channels to the non-contiguous codes 3, 5, 7, 8 and 9, and resolves a code
 * back to its constant.
 */
package com.brivavan.shopping.common.enumbean;

public enum PayType {

    WeChat(3), AliPay(5), WeChatFriend(7), AliPayFriend(8),Unionpay(9);

    private int type;

    PayType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Checks each constant in turn; a code outside that set, such as 4 or 6, returns null.
     */
    public static PayType getPayType(int type) {
        for (PayType payType : PayType.values()) {
            if (type == payType.getType()) {
                return payType;
            }
        }
        return null;
    }
}
