/*
 * Pairs an int total with a list of FansRecordBean entries, both read-only.
 */
package com.brivavan.shopping.ui.bean.user;

import java.util.List;

public class FansPageRecordBean {
    private int total;
    private List<FansRecordBean> data;

    public int getTotal() {
        return total;
    }

    public List<FansRecordBean> getData() {
        return data;
    }
}
