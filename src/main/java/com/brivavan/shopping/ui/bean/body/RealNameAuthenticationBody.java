/*
 * Carries a real name and an ID number as plain strings with no validation; an unset field stays
 * null.
 */
package com.brivavan.shopping.ui.bean.body;

public class RealNameAuthenticationBody {
    private String id_real_name;
    private String id_number;

    public String getId_real_name() {
        return id_real_name;
    }

    public void setId_real_name(String id_real_name) {
        this.id_real_name = id_real_name;
    }

    public String getId_number() {
        return id_number;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }
}
