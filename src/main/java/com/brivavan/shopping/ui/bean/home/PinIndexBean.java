/*
 * Pairs an activity_role string with a list of IndexBean.GoodsEntity items. getGoods hands back
 * the stored list itself, which is null until setGoods is called.
 */
package com.brivavan.shopping.ui.bean.home;

import java.util.List;

public class PinIndexBean {
    private String activity_role;
    private List<IndexBean.GoodsEntity> goods;

    public String getActivity_role() {
        return activity_role;
    }

    public void setActivity_role(String activity_role) {
        this.activity_role = activity_role;
    }

    public List<IndexBean.GoodsEntity> getGoods() {
        return goods;
    }

    public void setGoods(List<IndexBean.GoodsEntity> goods) {
        this.goods = goods;
    }
}
