package com.brivavan.shopping.ui.account.address;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;

/**
 * A city entry for the picker: a k and v pair plus its n list of CountryAddress entries. The
 * picker shows v.
 */
public class CityAddress implements IPickerViewData {
    private String k;
    private String v;
    private ArrayList<CountryAddress> n;

    public String getK() {
        return k;
    }

    public String getV() {
        return v;
    }

    public ArrayList<CountryAddress> getN() {
        return n;
    }

    @Override
    public String getPickerViewText() {
        return v;
    }
}
