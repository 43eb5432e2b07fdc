/*
 * Holds one id, kept as a string rather than a number.
 */
package com.brivavan.shopping.ui.bean.user;

public class RedPaperBean {
    private String id;

    public String getId() {
        return id;
    }
}
