/*
 * Read-only holder of nav entries, one adv_cover string, banners, goods groups that each carry a
 * gc_name and its pingoods items, and an article list. There are no setters, so absent lists come
 * back null and callers must check before iterating.
 */
package com.brivavan.shopping.ui.bean.home;

import java.io.Serializable;
import java.util.List;

public class IndexBean {
    private List<NavEntity> nav;
    private String adv_cover;
    private List<BannerEntity> banner;
    private List<GoodsEntity> goods;
    private List<ArticleListEntity> article_list;

    public List<NavEntity> getNav() {
        return nav;
    }

    public String getAdv_cover() {
        return adv_cover;
    }

    public List<BannerEntity> getBanner() {
        return banner;
    }

    public List<GoodsEntity> getGoods() {
        return goods;
    }

    public List<ArticleListEntity> getArticle_list() {
        return article_list;
    }

    /**
     * Each nav entry has an int id, which reads 0 when absent, plus title, url and icon strings.
     */
    public static class NavEntity {
        private int id;
        private String title;
        private String url;
        private String icon;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getIcon() {
            return icon;
        }
    }

    /**
     * key_id is an int, so a missing value reads as 0 rather than null.
     */
    public static class BannerEntity {
        private String cover;
        private String url;
        private int key_id;

        public String getCover() {
            return cover;
        }

        public String getUrl() {
            return url;
        }

        public int getKey_id() {
            return key_id;
        }
    }

    /**
     * A group made of gc_name and its own list of PingoodsEntity, giving goods a two-level
     * structure.
     */
    public static class GoodsEntity {
        private String gc_name;
        private List<PingoodsEntity> pingoods;

        public String getGc_name() {
            return gc_name;
        }

        /**
         * Returns the held list itself, not a copy.
         */
        public List<PingoodsEntity> getPingoods() {
            return pingoods;
        }

        /**
         * Only this nested type is Serializable, so single items can be serialized without the
         * enclosing IndexBean, which is not.
         */
        public static class PingoodsEntity implements Serializable {
            private int goods_id;
            private String goods_name;
            private String goods_cover;
            private int goods_type;
            private int buy_limit;
            /**
             * goods_price and goods_integral are strings, unlike the int goods_id, goods_type and
             * buy_limit.
             */
            private String goods_price;
            private String goods_integral;

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_cover() {
                return goods_cover;
            }

            public int getGoods_type() {
                return goods_type;
            }

            public int getBuy_limit() {
                return buy_limit;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_integral() {
                return goods_integral;
            }
        }
    }

    /**
     * article_id is an int and article_title a string; neither has a setter.
     */
    public static class ArticleListEntity {
        private int article_id;
        private String article_title;

        public int getArticle_id() {
            return article_id;
        }

        public String getArticle_title() {
            return article_title;
        }
    }
}
