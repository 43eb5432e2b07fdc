package com.brivavan.shopping.ui.bean;

import java.util.List;

/**
 * One page of a list: total rows, rows per page and this page's rows.
 */
public class ListBean<T> {
    private int total;
    private int per_page;
    private List<T> data;

    public int getTotal() {
        return total;
    }

    public int getPer_page() {
        return per_page;
    }

    public List<T> getData() {
        return data;
    }
}
