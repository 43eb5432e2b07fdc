/*
 * Four plain constants pairing the bind and edit actions with AliPay and WeChat Pay.
 */
package com.brivavan.shopping.common.enumbean;

/**
 * 支付方式Action
 */
public enum PaymentMethodActionType {
    BindAliPay, EditAliPay, BindWxPay, EditWxPay
}
