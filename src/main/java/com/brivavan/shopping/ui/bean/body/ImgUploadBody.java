/*
 * Holds one img string, which can only be written: it has a setter and no getter.
 */
package com.brivavan.shopping.ui.bean.body;

public class ImgUploadBody {
    private String img;

    public void setImg(String img) {
        this.img = img;
    }
}
