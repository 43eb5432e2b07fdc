/*
 * Holds one entry's data as a flat holder with no nested objects: ids, codes, counts and times as
 * ints, amounts and display text as Strings. Many keys match those in OrderDetailsBean, but the
 * two classes share no code, so a change to one does not reach the other. Each getter returns its
 * field and each setter replaces it.
 */
package com.brivavan.shopping.ui.bean.order;

/**
 * Fields take the snake_case JSON key names, so a name-based mapper fills them without
 * annotations. A missing key leaves ints at 0 and Strings at null, so a 0 in zero_state or a time
 * field may mean the key was absent.
 */
public class ZeroOrderListBean {

    private int order_id;
    private String order_sn;
    private int order_state;
    private int pay_type;
    private int order_type;
    private int voucher_num;
    private int integral_num;
    private int g_num;
    /**
     * The amount is text and needs parsing before any sum or comparison.
     */
    private String order_amount;
    private String name;
    private String cover;
    /**
     * join_time, exec_time, zero_retime, succ_time and apply_time are raw ints with no conversion
     * here, while format_time is a separate display string; nothing keeps them in step.
     */
    private int join_time;
    private int exec_time;
    private int zero_state;
    private int zero_retime;
    private int succ_time;
    private int apply_time;
    private String format_pay_type;
    private String format_state;
    private String format_remark;
    private String format_time;

    /**
     * charge is declared after its accessors; a mapper that binds by name ignores declaration
     * order, so this placement does not affect parsing. Like order_amount it is text and needs
     * parsing before arithmetic.
     */
    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    private String charge;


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

    public int getOrder_state() {
        return order_state;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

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

    public int getG_num() {
        return g_num;
    }

    public void setG_num(int g_num) {
        this.g_num = g_num;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getJoin_time() {
        return join_time;
    }

    public void setJoin_time(int join_time) {
        this.join_time = join_time;
    }

    public int getExec_time() {
        return exec_time;
    }

    public void setExec_time(int exec_time) {
        this.exec_time = exec_time;
    }

    public int getZero_state() {
        return zero_state;
    }

    public void setZero_state(int zero_state) {
        this.zero_state = zero_state;
    }

    public int getZero_retime() {
        return zero_retime;
    }

    public void setZero_retime(int zero_retime) {
        this.zero_retime = zero_retime;
    }

    public int getSucc_time() {
        return succ_time;
    }

    public void setSucc_time(int succ_time) {
        this.succ_time = succ_time;
    }

    public int getApply_time() {
        return apply_time;
    }

    public void setApply_time(int apply_time) {
        this.apply_time = apply_time;
    }

    public String getFormat_pay_type() {
        return format_pay_type;
    }

    public void setFormat_pay_type(String format_pay_type) {
        this.format_pay_type = format_pay_type;
    }

    public String getFormat_state() {
        return format_state;
    }

    public void setFormat_state(String format_state) {
        this.format_state = format_state;
    }

    public String getFormat_remark() {
        return format_remark;
    }

    public void setFormat_remark(String format_remark) {
        this.format_remark = format_remark;
    }

    public String getFormat_time() {
        return format_time;
    }

    public void setFormat_time(String format_time) {
        this.format_time = format_time;
    }
}
