/*
 * Read-only order summary: an int id, string order_sn and format_state, an int type, int voucher
 * and integral counts, and a list of GoodsEntity lines.
 */
package com.brivavan.shopping.ui.bean.order;

import java.util.List;

public class OrderListBean {
    private int order_id;
    private String order_sn;
    private String format_state;
    private int order_type;
    private int voucher_num;
    private int integral_num;
    /**
     * The list is returned as held, so it is null when absent and shared with callers.
     */
    private List<GoodsEntity> goods;

    public int getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getFormat_state() {
        return format_state;
    }

    public int getOrder_type() {
        return order_type;
    }

    public int getVoucher_num() {
        return voucher_num;
    }

    public int getIntegral_num() {
        return integral_num;
    }

    public List<GoodsEntity> getGoods() {
        return goods;
    }

    /**
     * Each line keeps price as a string but num, score and vou_num as ints, which default to 0
     * when absent.
     */
    public static class GoodsEntity {
        private String name;
        private String cover;
        private String price;
        private int num;
        private int score;
        private int vou_num;

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getPrice() {
            return price;
        }

        public int getNum() {
            return num;
        }

        public int getScore() {
            return score;
        }

        public int getVou_num() {
            return vou_num;
        }
    }
}
