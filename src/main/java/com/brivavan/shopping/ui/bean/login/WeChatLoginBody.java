/*
 * Pairs code and device_id, which only the constructor sets and no getter exposes.
 */
package com.brivavan.shopping.ui.bean.login;

public class WeChatLoginBody {
    private String code;
    private String device_id;

    public WeChatLoginBody(String code, String device_id) {
        this.code = code;
        this.device_id = device_id;
    }
}
