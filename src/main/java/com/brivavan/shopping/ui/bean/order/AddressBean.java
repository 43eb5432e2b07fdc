/*
 * Serializable address record in which address_id and is_default can be overwritten and the other
 * fields are read-only.
 */
package com.brivavan.shopping.ui.bean.order;

import java.io.Serializable;

public class AddressBean implements Serializable {
    private int address_id;
    private int is_default;
    private String name;
    private String mobile;
    private String cityinfo;
    private String areainfo;

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    /**
     * True only when is_default is exactly 1: 1 gives true, while 0, 2 or an unset field (0) give
     * false.
     */
    public boolean isDefaultAddress() {
        return is_default == 1;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCityinfo() {
        return cityinfo;
    }

    public String getAreainfo() {
        return areainfo;
    }
}
