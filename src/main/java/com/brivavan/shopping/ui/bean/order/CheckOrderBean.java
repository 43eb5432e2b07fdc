/*
 * Holds an order check result: the order id and order_sn, a numeric state and order_type, an
 * auction flag, zero_is_join, a share_uuid and a text. isPaySuccess is the only derived value, and
 * it reads state alone.
 */
package com.brivavan.shopping.ui.bean.order;

public class CheckOrderBean {
    private String share_uuid;
    //是否是竞拍
    private boolean is_auction;
    private int order_id;
    private String order_sn;
    private int state;
    private int order_type;
    private int zero_is_join;//是否参与了零元

    private String text;


    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Only state 2 counts as paid. A state of 0 (unset or missing) and every other value give
     * false; order_type and is_auction play no part.
     */
    public boolean isPaySuccess() {
        return state == 2;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public String getShare_uuid() {
        return share_uuid;
    }

    public void setShare_uuid(String share_uuid) {
        this.share_uuid = share_uuid;
    }

    public boolean isIs_auction() {
        return is_auction;
    }

    public void setIs_auction(boolean is_auction) {
        this.is_auction = is_auction;
    }

    public int getZero_is_join() {
        return zero_is_join;
    }

    public void setZero_is_join(int zero_is_join) {
        this.zero_is_join = zero_is_join;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
