package com.brivavan.shopping.ui.account.address;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;

/**
 * The top level of the picker tree: a k and v pair whose n list holds CityAddress entries, which
 * in turn hold CountryAddress entries. The picker shows v.
 */
public class ProvinceAddress implements IPickerViewData {
    private String k;
    private String v;
    private ArrayList<CityAddress> n;

    public String getK() {
        return k;
    }

    public String getV() {
        return v;
    }

    public ArrayList<CityAddress> getN() {
        return n;
    }

    @Override
    public String getPickerViewText() {
        return v;
    }
}
