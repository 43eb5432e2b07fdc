/*
 * Enum tying each verification kind to an int code that getType returns.
 */
package com.brivavan.shopping.ui.bean.login;

/**
 *
 * 功能：1：绑定手机号
 */

public enum VertifyType {
    BindMobile(1);
    private int type; //1：绑定手机号

    VertifyType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
