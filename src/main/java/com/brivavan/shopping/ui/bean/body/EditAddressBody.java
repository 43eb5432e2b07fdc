/*
 * Request body naming an address by id. Its _method starts as "patch" on every new instance;
 * setDeleteMethod switches it to "delete", and set_method accepts any string.
 */
package com.brivavan.shopping.ui.bean.body;

public class EditAddressBody {
    private String _method = "patch";
    private int address_id;

    public String get_method() {
        return _method;
    }

    public void set_method(String method) {
        _method = method;
    }

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public void setDeleteMethod() {
        _method = "delete";
    }
}
