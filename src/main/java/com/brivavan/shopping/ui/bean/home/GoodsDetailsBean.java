/*
 * Holds the data for one goods item together with two boolean flags, a buy-button title, referee
 * reward text and amount, a list of service texts, and a share entry reused from ShareInfoBean.
 * GoodsEntity nests spec groups, each with child options, and goods_storage rows keyed by a
 * spec_value_ids string. Only is_mobile and goods_limits have setters, so those two can change
 * after the object is filled; everything else is read-only.
 */
package com.brivavan.shopping.ui.bean.home;

import com.brivavan.shopping.ui.bean.user.ShareInfoBean;

import java.util.List;

public class GoodsDetailsBean {
    private boolean is_mobile;
    private boolean is_referee;
    private String btn_buy_title;
    /**
     * referee_reward is text while referee_reward_price is a double; neither is derived from the
     * other here.
     */
    private String referee_reward;
    private double referee_reward_price;
    private GoodsEntity goods;
    private List<ServiceTextEntity> service;
    /**
     * Typed as ShareInfoBean.ShareEntity, so it has the same url, title, content and img layout as
     * UserInfoBean's integral_share.
     */
    private ShareInfoBean.ShareEntity share;

    public boolean isIs_mobile() {
        return is_mobile;
    }

    public void setIs_mobile(boolean is_mobile) {
        this.is_mobile = is_mobile;
    }

    public boolean isIs_referee() {
        return is_referee;
    }

    public String getBtn_buy_title() {
        return btn_buy_title;
    }

    public String getReferee_reward() {
        return referee_reward;
    }

    public double getReferee_reward_price() {
        return referee_reward_price;
    }

    public GoodsEntity getGoods() {
        return goods;
    }

    public List<ServiceTextEntity> getService() {
        return service;
    }

    public ShareInfoBean.ShareEntity getShare() {
        return share;
    }

    public static class GoodsEntity {
        private int goods_id;
        private String goods_name;
        private String goods_cover;
        private List<String> images;
        private int goods_type;
        /**
         * Price, integral and market price are strings, so any numeric use needs parsing;
         * buy_limit, stock_num and goods_limits are ints that default to 0.
         */
        private String goods_price;
        private String goods_integral;
        private String goods_marketprice;
        private int buy_limit;
        private int stock_num;
        private int goods_limits;
        private String goods_content;
        private List<SpecDataEntity> spec_data;
        private List<goodsStorageEntity> goods_storage;

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_cover() {
            return goods_cover;
        }

        public List<String> getImages() {
            return images;
        }

        public int getGoods_type() {
            return goods_type;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_integral() {
            return goods_integral;
        }

        public String getGoods_marketprice() {
            return goods_marketprice;
        }

        public int getBuy_limit() {
            return buy_limit;
        }

        public int getStock_num() {
            return stock_num;
        }

        public int getGoods_limits() {
            return goods_limits;
        }

        /**
         * Overwrites goods_limits in place; getGoods hands out this same object, so every holder
         * of it sees the change.
         */
        public void setGoods_limits(int goods_limits) {
            this.goods_limits = goods_limits;
        }

        public String getGoods_content() {
            return goods_content;
        }

        public List<SpecDataEntity> getSpec_data() {
            return spec_data;
        }

        /**
         * Returns the held list itself, or null when it is absent; each row pairs a spec_value_ids
         * string with storage, gs_buy_limit and oprice.
         */
        public List<goodsStorageEntity> getGoods_storage() {
            return goods_storage;
        }

        /**
         * A named spec group with an int id and a list of ChildrenEntity options, each of which is
         * an id and a name.
         */
        public static class SpecDataEntity {
            private int id;
            private String name;
            private List<ChildrenEntity> children;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ChildrenEntity> getChildren() {
                return children;
            }

            public static class ChildrenEntity {
                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }

        /**
         * storage and gs_buy_limit are ints that default to 0, oprice is a string, and
         * spec_value_ids is held as one unparsed string.
         */
        public static class goodsStorageEntity {
            private String spec_value_ids;
            private int storage;
            private int gs_buy_limit;
            private String oprice;

            public String getSpec_value_ids() {
                return spec_value_ids;
            }

            public int getStorage() {
                return storage;
            }

            public int getGs_buy_limit() {
                return gs_buy_limit;
            }

            public String getOprice() {
                return oprice;
            }
        }
    }

    /**
     * A title and content pair with the same shape as QuestionBean.QuestionsEntity, but a separate
     * type.
     */
    public static class ServiceTextEntity {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
