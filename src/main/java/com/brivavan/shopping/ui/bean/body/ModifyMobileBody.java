/*
 * Holds mobile, code and pay_password as strings; each has only a setter, and any value left unset
 * stays null.
 */
package com.brivavan.shopping.ui.bean.body;

public class ModifyMobileBody {
    private String mobile;
    private String code;
    private String pay_password;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPay_password(String pay_password) {
        this.pay_password = pay_password;
    }
}
