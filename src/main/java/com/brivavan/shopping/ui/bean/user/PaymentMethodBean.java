/*
 * Holds a user's payment details: two QR code strings, an Alipay account and a real name.
 */
package com.brivavan.shopping.ui.bean.user;

public class PaymentMethodBean {

    /**
     * All four fields are plain Strings with no checks; each stays null until its setter is
     * called, and each getter returns exactly what was last set.
     */
    private String ali_pay_qrcode;//   支付宝二维码
    private String wx_pay_qrcode;//   微信二维码
    private String ali_pay_account;//   支付宝账号
    private String id_real_name;//   真实姓名


    public String getAli_pay_qrcode() {
        return ali_pay_qrcode;
    }

    public void setAli_pay_qrcode(String ali_pay_qrcode) {
        this.ali_pay_qrcode = ali_pay_qrcode;
    }

    public String getWx_pay_qrcode() {
        return wx_pay_qrcode;
    }

    public void setWx_pay_qrcode(String wx_pay_qrcode) {
        this.wx_pay_qrcode = wx_pay_qrcode;
    }

    public String getAli_pay_account() {
        return ali_pay_account;
    }

    public void setAli_pay_account(String ali_pay_account) {
        this.ali_pay_account = ali_pay_account;
    }

    public String getId_real_name() {
        return id_real_name;
    }

    public void setId_real_name(String id_real_name) {
        this.id_real_name = id_real_name;
    }
}
