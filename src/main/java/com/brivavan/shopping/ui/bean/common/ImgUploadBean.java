/*
 * Exposes one name string; with no setter, it stays null unless set by reflection.
 */
package com.brivavan.shopping.ui.bean.common;

public class ImgUploadBean {
    private String name;

    public String getName() {
        return name;
    }
}
