/*
 * Read-only set of order_sn, partnerid, prepayid, noncestr, timestamp, package and sign values,
 * all held as strings.
 */
package com.brivavan.shopping.ui.bean.order;

import com.google.gson.annotations.SerializedName;

public class PayBackBean {
    private String order_sn;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * package is a Java keyword, so the field is named packageValue and Gson maps the key package
     * to it.
     */
    @SerializedName("package")
    private String packageValue;
    private String sign;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }
}
