/*
 * Plain holder for a pay password change: the new pay_password, its confirm_pay_password copy and
 * a code, all strings. Nothing here compares the two passwords or checks the code, and the setters
 * store whatever they get, null included.
 */
package com.brivavan.shopping.ui.bean.body;

public class ModifyPayPwdBody {
    private String confirm_pay_password;
    private String code;
    private String pay_password;

    public String getConfirm_pay_password() {
        return confirm_pay_password;
    }

    public void setConfirm_pay_password(String confirm_pay_password) {
        this.confirm_pay_password = confirm_pay_password;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPay_password() {
        return pay_password;
    }

    public void setPay_password(String pay_password) {
        this.pay_password = pay_password;
    }
}
