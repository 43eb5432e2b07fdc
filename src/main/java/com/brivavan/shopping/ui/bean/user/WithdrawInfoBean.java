/*
 * Holds the data behind a withdrawal: whether the user has passed real-name checks, the account
 * and name to pay out to, role text, and the withdrawable money and deducted points, each reached
 * through a plain getter and setter.
 */
package com.brivavan.shopping.ui.bean.user;

public class WithdrawInfoBean {

    private boolean is_real_name;//  是否实名认证
    private String ali_account;//  支付宝帐号
    private String id_real_name;//  实名认证名字
    private String roles;//  角色信息
    /**
     * Held as a double, unlike the String amount in IncomeBean, so a value such as 0.1 carries
     * binary floating-point rounding.
     */
    private double money;//   可提现金额
    private double deduct_integral;//  提现积分

    /**
     * The boolean getter puts the is prefix in front of the field name, which gives
     * isIs_real_name.
     */
    public boolean isIs_real_name() {
        return is_real_name;
    }

    public void setIs_real_name(boolean is_real_name) {
        this.is_real_name = is_real_name;
    }

    public String getAli_account() {
        return ali_account;
    }

    public void setAli_account(String ali_account) {
        this.ali_account = ali_account;
    }

    public String getId_real_name() {
        return id_real_name;
    }

    public void setId_real_name(String id_real_name) {
        this.id_real_name = id_real_name;
    }

    public String getRoles() {
        return roles;
    }

    public void setRoles(String roles) {
        this.roles = roles;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getDeduct_integral() {
        return deduct_integral;
    }

    public void setDeduct_integral(double deduct_integral) {
        this.deduct_integral = deduct_integral;
    }
}
