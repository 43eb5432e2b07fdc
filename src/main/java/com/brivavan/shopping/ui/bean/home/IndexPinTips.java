/*
 * A read-only pair of nickname and name strings, null until set by reflection.
 */
package com.brivavan.shopping.ui.bean.home;

public class IndexPinTips {
    private String nickname;
    private String name;

    public String getNickname() {
        return nickname;
    }

    public String getName() {
        return name;
    }
}
