/*
 * Plain holder for one income record: the raw amount, state, creation time and type sit next to
 * display strings for the time, state and type, and each pair is read and written only through its
 * own getter and setter with no logic between them.
 */
package com.brivavan.shopping.ui.bean.user;

public class IncomeBean {

    /**
     * The amount is kept as a String, so no numeric parsing or rounding happens in this class.
     */
    private String money;//   金钱
    private int state;//   状态
    private int intime;//   创建时间
    private int wtype;//   收益类型
    private String err_msg;   // 错误信息
    /**
     * Separate from intime: setting the raw time never updates this display string, and the
     * reverse holds too, so callers must keep both in step.
     */
    private String format_intime;  //格式化时间
    private String format_state;  //格式化状态
    private String format_type;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIntime() {
        return intime;
    }

    public void setIntime(int intime) {
        this.intime = intime;
    }

    public int getWtype() {
        return wtype;
    }

    public void setWtype(int wtype) {
        this.wtype = wtype;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public void setErr_msg(String err_msg) {
        this.err_msg = err_msg;
    }

    public String getFormat_intime() {
        return format_intime;
    }

    public void setFormat_intime(String format_intime) {
        this.format_intime = format_intime;
    }

    public String getFormat_state() {
        return format_state;
    }

    public void setFormat_state(String format_state) {
        this.format_state = format_state;
    }

    public String getFormat_type() {
        return format_type;
    }

    public void setFormat_type(String format_type) {
        this.format_type = format_type;
    }
}
