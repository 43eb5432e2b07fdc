/*
 * Gson maps JSON keys onto these public string fields of WeChat Pay parameters.
 */
package com.brivavan.shopping.ui.bean.login;

import com.google.gson.annotations.SerializedName;

public class WxPayBean {
    public String appid;
    public String partnerid;
    public String timestamp;
    public String noncestr;
    /**
     * package is a Java keyword, so the JSON key "package" is mapped onto packagValue.
     */
    @SerializedName("package")
    public String packagValue;
    public String sign;

    public String prepayid;
    public String paySign;
    public String signType;

    public String mweb_url;//  h5 支付url
    public String mch_id;
}
