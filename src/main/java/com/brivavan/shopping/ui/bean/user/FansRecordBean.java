/*
 * Read-only record of five strings; getForamt_intime returns format_intime, and format_is_oreward
 * is held as text rather than as a boolean.
 */
package com.brivavan.shopping.ui.bean.user;

public class FansRecordBean {
    private String nickname;
    private String mobile;
    private String avatar;
    private String format_intime;
    private String format_is_oreward;

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getForamt_intime() {
        return format_intime;
    }

    public String getFormat_is_oreward() {
        return format_is_oreward;
    }
}
