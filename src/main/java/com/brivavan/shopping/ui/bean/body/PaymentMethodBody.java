/*
 * Plain holder for payment method details: an Alipay account, Alipay and WeChat Pay QR code values
 * and a code, all strings. The setters keep values exactly as given with no format check, and any
 * field left unset stays null.
 */
package com.brivavan.shopping.ui.bean.body;

public class PaymentMethodBody {
    private String ali_pay_account;
    private String ali_pay_qrcode;
    private String code;
    private String wx_pay_qrcode;

    public String getAli_pay_qrcode() {
        return ali_pay_qrcode;
    }

    public void setAli_pay_qrcode(String ali_pay_qrcode) {
        this.ali_pay_qrcode = ali_pay_qrcode;
    }

    public String getAli_pay_account() {
        return ali_pay_account;
    }

    public void setAli_pay_account(String ali_pay_account) {
        this.ali_pay_account = ali_pay_account;
    }

    public String getWx_pay_qrcode() {
        return wx_pay_qrcode;
    }

    public void setWx_pay_qrcode(String wx_pay_qrcode) {
        this.wx_pay_qrcode = wx_pay_qrcode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
