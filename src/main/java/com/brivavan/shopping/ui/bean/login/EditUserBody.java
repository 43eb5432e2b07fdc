/*
 * Holds a nickname and an avatar string, each settable on its own; any value not set stays null.
 */
package com.brivavan.shopping.ui.bean.login;

public class EditUserBody {
    private String nickname;
    private String avatar;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
