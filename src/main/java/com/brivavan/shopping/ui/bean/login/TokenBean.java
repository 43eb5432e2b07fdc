/*
 * token and user_id have getters; is_bind_mobile is public and is read directly.
 */
package com.brivavan.shopping.ui.bean.login;

public class TokenBean {
    private String token;
    private String user_id;
    public boolean is_bind_mobile;

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }
}
