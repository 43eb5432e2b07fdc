/*
 * Holds one order's detail data as plain fields that Gson, imported here for two renamed fields,
 * fills from JSON. The outer class carries the order's own ids, codes, amounts and display
 * strings. Three nested classes group the related objects: CommonEntity for the common object,
 * StoreEntity for store and GiveGoodsEntity for give_goods. The goods list reuses the item type
 * from OrderListBean. No method computes anything; each getter returns its field and each setter
 * overwrites it, so readers see whatever Gson or the last setter left.
 */
package com.brivavan.shopping.ui.bean.order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderDetailsBean {

    private int order_id;//订单ID
    private int user_id;//买家ID
    /**
     * This store_id and the id inside store come from different keys, and nothing here checks that
     * they agree.
     */
    private int store_id;
    private String order_sn;//订单编号
    private String pay_sn;//支付单号
    /**
     * The amount is kept as text, not a number, so this class does no arithmetic on it; code that
     * sums or compares amounts must parse it first and handle null when the key is absent.
     */
    private String order_amount;//总金额
    /**
     * intime, payment_time and the other int time fields hold raw numbers, while the format_
     * fields beside them hold display strings; the two are filled independently and nothing here
     * keeps them in step.
     */
    private int intime;
    /**
     * order_state is a raw code and format_state and format_state_title carry text for it; this
     * class maps no code to text, so callers branch on the number and show the strings separately.
     */
    private int order_state;//订单状态
    private int order_type;
    private int pay_type;
    private int payment_time;
    /**
     * Unlike the int time fields, the two delivery window bounds are Strings, so they are shown or
     * parsed as given and are null when missing.
     */
    private String deliver_stime;
    private String deliver_etime;
    private int deliver_state;
    private String format_intime;
    private String format_payment_time;
    private String format_deliver_time;
    /**
     * Like order_amount, the shipping fee is text and must be parsed before it takes part in any
     * sum.
     */
    private String shipping_fee;//运费
    private String format_pay_type;
    private String format_state;
    /**
     * voucher_num and integral_num are plain ints read from the JSON; nothing here derives or
     * limits them, and both stay 0 when absent.
     */
    private int voucher_num;//凭证数量
    private int integral_num;

    /**
     * Null when the JSON has no common object, so every read through getCommon needs a null check
     * on this field first.
     */
    private CommonEntity common;
    private StoreEntity store;
    /**
     * This top-level cancel_reason is a list of strings, while CommonEntity has a single String
     * with the same name; Gson treats a type mismatch as a parse failure, so the JSON must send an
     * array here and a plain string inside common.
     */
    private List<String> cancel_reason;

    /**
     * The element type comes from OrderListBean, so a change to that class also changes how each
     * goods entry of this order is parsed.
     */
    private List<OrderListBean.GoodsEntity> goods;
    private String format_state_title;
    private GiveGoodsEntity give_goods;



    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }


    public int getVoucher_num() {
        return voucher_num;
    }

    public void setVoucher_num(int voucher_num) {
        this.voucher_num = voucher_num;
    }



    public int getIntegral_num() {
        return integral_num;
    }

    public void setIntegral_num(int integral_num) {
        this.integral_num = integral_num;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getOrder_state() {
        return order_state;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }

    public int getDeliver_state() {
        return deliver_state;
    }

    public void setDeliver_state(int deliver_state) {
        this.deliver_state = deliver_state;
    }

    /**
     * g_num and pay_method are declared among the accessors; Gson binds fields by name, not by
     * position, so their placement has no effect on parsing.
     */
    private int g_num;

    public int getG_num() {
        return g_num;
    }

    public void setG_num(int g_num) {
        this.g_num = g_num;
    }

    private int pay_method;

    public int getPay_method() {
        return pay_method;
    }

    public void setPay_method(int pay_method) {
        this.pay_method = pay_method;
    }

    public String getDeliver_stime() {
        return deliver_stime;
    }

    public void setDeliver_stime(String deliver_stime) {
        this.deliver_stime = deliver_stime;
    }

    public String getDeliver_etime() {
        return deliver_etime;
    }

    public void setDeliver_etime(String deliver_etime) {
        this.deliver_etime = deliver_etime;
    }

    public int getPayment_time() {
        return payment_time;
    }

    public void setPayment_time(int payment_time) {
        this.payment_time = payment_time;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getPay_sn() {
        return pay_sn;
    }

    public void setPay_sn(String pay_sn) {
        this.pay_sn = pay_sn;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getIntime() {
        return intime;
    }

    public void setIntime(int intime) {
        this.intime = intime;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public String getFormat_intime() {
        return format_intime;
    }

    public void setFormat_intime(String format_intime) {
        this.format_intime = format_intime;
    }

    public String getFormat_payment_time() {
        return format_payment_time;
    }

    public void setFormat_payment_time(String format_payment_time) {
        this.format_payment_time = format_payment_time;
    }

    public String getFormat_deliver_time() {
        return format_deliver_time;
    }

    public void setFormat_deliver_time(String format_deliver_time) {
        this.format_deliver_time = format_deliver_time;
    }

    /**
     * The getter hands out the nested object itself, so a caller that changes it through its
     * setters changes this bean's state too.
     */
    public CommonEntity getCommon() {
        return common;
    }

    public void setCommon(CommonEntity common) {
        this.common = common;
    }

    public StoreEntity getStore() {
        return store;
    }

    public void setStore(StoreEntity store) {
        this.store = store;
    }


    /**
     * Display text for pay_type, which holds the raw code; StoreEntity has its own pay_type filled
     * from the store object, so the two codes are separate values.
     */
    public String getFormat_pay_type() {
        return format_pay_type;
    }

    public void setFormat_pay_type(String format_pay_type) {
        this.format_pay_type = format_pay_type;
    }

    /**
     * The list itself is returned, not a copy, so adding or removing entries through it changes
     * this bean.
     */
    public List<String> getCancel_reason() {
        return cancel_reason;
    }

    public void setCancel_reason(List<String> cancel_reason) {
        this.cancel_reason = cancel_reason;
    }

    public List<OrderListBean.GoodsEntity> getGoods() {
        return goods;
    }

    public void setGoods(List<OrderListBean.GoodsEntity> goods) {
        this.goods = goods;
    }

    public String getFormat_state_title() {
        return format_state_title;
    }

    public void setFormat_state_title(String format_state_title) {
        this.format_state_title = format_state_title;
    }


    public String getFormat_state() {
        return format_state;
    }

    public void setFormat_state(String format_state) {
        this.format_state = format_state;
    }


    public GiveGoodsEntity getGive_goods() {
        return give_goods;
    }

    public void setGive_goods(GiveGoodsEntity give_goods) {
        this.give_goods = give_goods;
    }

    public static class GiveGoodsEntity {

        private String goods_name;
        private String goods_cover;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_cover() {
            return goods_cover;
        }

        public void setGoods_cover(String goods_cover) {
            this.goods_cover = goods_cover;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSg_id() {
            return sg_id;
        }

        public void setSg_id(int sg_id) {
            this.sg_id = sg_id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        /**
         * The accessor names follow the Java field store_idX, not the JSON key store_id, so code
         * reading this value calls getStore_idX.
         */
        public int getStore_idX() {
            return store_idX;
        }

        public void setStore_idX(int store_idX) {
            this.store_idX = store_idX;
        }

        public int getGive_sg_id() {
            return give_sg_id;
        }

        public void setGive_sg_id(int give_sg_id) {
            this.give_sg_id = give_sg_id;
        }

        public int getGive_goods_id() {
            return give_goods_id;
        }

        public void setGive_goods_id(int give_goods_id) {
            this.give_goods_id = give_goods_id;
        }

        public int getTotal_num() {
            return total_num;
        }

        public void setTotal_num(int total_num) {
            this.total_num = total_num;
        }

        public int getSingle() {
            return single;
        }

        public void setSingle(int single) {
            this.single = single;
        }

        public String getGive_value() {
            return give_value;
        }

        public void setGive_value(String give_value) {
            this.give_value = give_value;
        }

        public int getLabel() {
            return label;
        }

        public void setLabel(int label) {
            this.label = label;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getIntimeX() {
            return intimeX;
        }

        public void setIntimeX(int intimeX) {
            this.intimeX = intimeX;
        }

        public int getAlready_num() {
            return already_num;
        }

        public void setAlready_num(int already_num) {
            this.already_num = already_num;
        }

        public int getSurplus_num() {
            return surplus_num;
        }

        public void setSurplus_num(int surplus_num) {
            this.surplus_num = surplus_num;
        }

        /**
         * price and give_value are text like the outer amounts and need parsing before any
         * arithmetic.
         */
        private String price;
        private int id;
        private int sg_id;
        private int goods_id;
        /**
         * The annotation binds the JSON key store_id to this field; renaming the Java field is
         * harmless, but changing or removing the annotation value leaves the field at 0, because
         * no key named store_idX arrives.
         */
        @SerializedName("store_id")
        private int store_idX;
        private int give_sg_id;
        private int give_goods_id;
        private int total_num;
        private int single;
        private String give_value;
        private int label;
        private int state;
        /**
         * Binds the key intime the same way; without the annotation this field would no longer be
         * filled from that key.
         */
        @SerializedName("intime")
        private int intimeX;
        /**
         * already_num and surplus_num are independent ints from the JSON; nothing here checks them
         * against total_num.
         */
        private int already_num;
        private int surplus_num;


        /**
         * labels is a single String, separate from the int label above; the two come from
         * different keys and are filled independently.
         */
        private String labels;//活动标签

        public String getLabels() {
            return labels;
        }

        public void setLabels(String labels) {
            this.labels = labels;
        }

    }


    /**
     * Holds the store object; star_rating is a double, so the JSON may send a fractional value,
     * while id and pay_type are ints that default to 0 when absent.
     */
    public static class StoreEntity {

        private int id;
        private String name;
        private String logo;
        private int pay_type;
        private double star_rating;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public int getPay_type() {
            return pay_type;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public double getStar_rating() {
            return star_rating;
        }

        public void setStar_rating(double star_rating) {
            this.star_rating = star_rating;
        }
    }

    /**
     * Holds the common object: receiver, message, refund, cancel, receipt, delete, urge and
     * shipping values. The cancel, receipt, delete and shipping times each have a format_ display
     * string beside the int, while urge_time has none; each pair is filled separately.
     */
    public static class CommonEntity {

        private String address;
        private String reciver_name;
        private String reciver_mobile;
        private String reciver_area;
        private String message;
        /**
         * refund_amount is text and needs parsing before arithmetic; return_code and shipping_code
         * are Strings and are kept exactly as received.
         */
        private String refund_amount;
        private String return_code;
        private int cancel_time;
        private int receipt_time;
        private int del_time;
        private int cancel_id;
        private int urge_time;
        private String format_shipping_time;
        private String format_cancel_time;
        private String format_receipt_time;
        private String format_del_time;
        /**
         * One String here, unlike the outer list of the same name, so the JSON must send a plain
         * string at this level.
         */
        private String cancel_reason;
        private String shipping_code;
        private int shipping_time;

        public String getShipping_code() {
            return shipping_code;
        }

        public void setShipping_code(String shipping_code) {
            this.shipping_code = shipping_code;
        }

        public int getShipping_time() {
            return shipping_time;
        }

        public void setShipping_time(int shipping_time) {
            this.shipping_time = shipping_time;
        }

        public String getReturn_code() {
            return return_code;
        }

        public void setReturn_code(String return_code) {
            this.return_code = return_code;
        }

        public String getRefund_amount() {
            return refund_amount;
        }

        public void setRefund_amount(String refund_amount) {
            this.refund_amount = refund_amount;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getReciver_name() {
            return reciver_name;
        }

        public void setReciver_name(String reciver_name) {
            this.reciver_name = reciver_name;
        }

        public String getReciver_mobile() {
            return reciver_mobile;
        }

        public void setReciver_mobile(String reciver_mobile) {
            this.reciver_mobile = reciver_mobile;
        }

        public String getReciver_area() {
            return reciver_area;
        }

        public void setReciver_area(String reciver_area) {
            this.reciver_area = reciver_area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getCancel_time() {
            return cancel_time;
        }

        public void setCancel_time(int cancel_time) {
            this.cancel_time = cancel_time;
        }

        public int getReceipt_time() {
            return receipt_time;
        }

        public void setReceipt_time(int receipt_time) {
            this.receipt_time = receipt_time;
        }

        public int getDel_time() {
            return del_time;
        }

        public void setDel_time(int del_time) {
            this.del_time = del_time;
        }

        public int getCancel_id() {
            return cancel_id;
        }

        public void setCancel_id(int cancel_id) {
            this.cancel_id = cancel_id;
        }

        public int getUrge_time() {
            return urge_time;
        }

        public void setUrge_time(int urge_time) {
            this.urge_time = urge_time;
        }

        public String getFormat_shipping_time() {
            return format_shipping_time;
        }

        public void setFormat_shipping_time(String format_shipping_time) {
            this.format_shipping_time = format_shipping_time;
        }

        public String getFormat_cancel_time() {
            return format_cancel_time;
        }

        public void setFormat_cancel_time(String format_cancel_time) {
            this.format_cancel_time = format_cancel_time;
        }

        public String getFormat_receipt_time() {
            return format_receipt_time;
        }

        public void setFormat_receipt_time(String format_receipt_time) {
            this.format_receipt_time = format_receipt_time;
        }

        public String getFormat_del_time() {
            return format_del_time;
        }

        public void setFormat_del_time(String format_del_time) {
            this.format_del_time = format_del_time;
        }

        public String getCancel_reason() {
            return cancel_reason;
        }

        public void setCancel_reason(String cancel_reason) {
            this.cancel_reason = cancel_reason;
        }
    }


}
