/*
 * Read-only holder of a UserEntity, an is_revive flag with its title, a StatisEntity, a
 * qrcode_title, and an integral_share entry typed as ShareInfoBean.ShareEntity; with no setters,
 * missing parts read as null or false.
 */
package com.brivavan.shopping.ui.bean.user;

public class UserInfoBean {
    private UserEntity user;
    private boolean is_revive;
    private String revive_title;
    private StatisEntity statis;
    private String qrcode_title;
    /**
     * Shares the ShareInfoBean.ShareEntity type with GoodsDetailsBean.share, so a change to that
     * class affects both.
     */
    private ShareInfoBean.ShareEntity integral_share;

    public UserEntity getUser() {
        return user;
    }

    public boolean isIs_revive() {
        return is_revive;
    }

    public String getRevive_title() {
        return revive_title;
    }

    public StatisEntity getStatis() {
        return statis;
    }

    public String getQrcode_title() {
        return qrcode_title;
    }

    public ShareInfoBean.ShareEntity getIntegral_share() {
        return integral_share;
    }

    /**
     * All eight fields are strings, including mobile and invite_code, so none defaults to 0;
     * absent ones are null.
     */
    public static class UserEntity {
        private String nickname;
        private String avatar;
        private String mobile;
        private String id_real_name;
        private String format_identity;
        private String referee_nickname;
        private String partner_nickname;
        private String invite_code;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public String getId_real_name() {
            return id_real_name;
        }

        public String getFormat_identity() {
            return format_identity;
        }

        public String getReferee_nickname() {
            return referee_nickname;
        }

        public String getPartner_nickname() {
            return partner_nickname;
        }

        public String getInvite_code() {
            return invite_code;
        }
    }

    /**
     * Only integral is a double; money, today and yesterday stay strings, so mixing them in
     * arithmetic needs parsing.
     */
    public static class StatisEntity {
        private String money;
        private double integral;
        private String today;
        private String yesterday;

        public String getMoney() {
            return money;
        }

        /**
         * Returns 0.0 when integral was never set, since a primitive double cannot be null.
         */
        public double getIntegral() {
            return integral;
        }

        public String getToday() {
            return today;
        }

        public String getYesterday() {
            return yesterday;
        }
    }
}
