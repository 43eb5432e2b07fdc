/*
 * Contains only an empty static nested PayTypeEntity, which has no fields or methods.
 */
package com.brivavan.shopping.ui.bean.order;

public class ConfirmGoodsBean {
    public static class PayTypeEntity {
    }
}
