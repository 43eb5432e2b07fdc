/*
 * Holds one invite code, which can only be written: it has a setter and no getter.
 */
package com.brivavan.shopping.ui.bean.body;

public class BindRefereeBody {
    private String invite_code;

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }
}
