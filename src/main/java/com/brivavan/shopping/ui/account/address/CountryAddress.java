package com.brivavan.shopping.ui.account.address;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * The lowest level of the picker tree: a k and v pair with setters and no child list. The picker
 * shows v.
 */
public class CountryAddress implements IPickerViewData {
    private String k;
    private String v;

    public String getK() {
        return k;
    }

    public String getV() {
        return v;
    }

    public void setK(String k) {
        this.k = k;
    }

    public void setV(String v) {
        this.v = v;
    }

    @Override
    public String getPickerViewText() {
        return v;
    }
}
