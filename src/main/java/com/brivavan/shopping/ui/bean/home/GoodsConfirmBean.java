/*
 * Serializable snapshot of an address, a goods type, a double total_money, several display
 * strings, a voucher flag and a list of GoodsListsEntity items.
 */
package com.brivavan.shopping.ui.bean.home;

import com.brivavan.shopping.ui.bean.order.AddressBean;

import java.io.Serializable;
import java.util.List;

public class GoodsConfirmBean implements Serializable {
    /**
     * AddressBean and GoodsListsEntity both implement Serializable, which Java serialization of
     * this whole object requires; a non-serializable field type here would make writeObject fail.
     */
    private AddressBean address;
    private int goods_type;
    /**
     * total_money is held as a double, whereas each item's goods_price and goods_marketprice are
     * strings.
     */
    private double total_money;
    private String remark;
    private String voucher_text;
    private String price_title;
    private String btn_title;
    /**
     * is_voucher_enough is false when never set, just as unset ints read 0 and unset references
     * read null.
     */
    private boolean is_voucher_enough;
    private List<GoodsListsEntity> goods_lists;

    public AddressBean getAddress() {
        return address;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public double getTotal_money() {
        return total_money;
    }

    public String getRemark() {
        return remark;
    }

    public String getVoucher_text() {
        return voucher_text;
    }

    public String getPrice_title() {
        return price_title;
    }

    public String getBtn_title() {
        return btn_title;
    }

    public boolean isIs_voucher_enough() {
        return is_voucher_enough;
    }

    /**
     * Returns the held list itself, or null when it is absent.
     */
    public List<GoodsListsEntity> getGoods_lists() {
        return goods_lists;
    }

    /**
     * Being static, it can exist without a GoodsConfirmBean; goods_integral, goods_price and
     * goods_marketprice are strings, while goods_num and buy_limit are ints.
     */
    public static class GoodsListsEntity implements Serializable {
        private String goods_name;
        private String goods_cover;
        private int goods_num;
        private String goods_attr;
        private String goods_attr_text;
        private int goods_type;
        private int buy_limit;
        private String goods_integral;
        private String goods_price;
        private String goods_marketprice;

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_cover() {
            return goods_cover;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public String getGoods_attr() {
            return goods_attr;
        }

        public String getGoods_attr_text() {
            return goods_attr_text;
        }

        public int getGoods_type() {
            return goods_type;
        }

        public int getBuy_limit() {
            return buy_limit;
        }

        public String getGoods_integral() {
            return goods_integral;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_marketprice() {
            return goods_marketprice;
        }
    }
}
