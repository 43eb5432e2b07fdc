/*
 * Read-only holder of rules and invite_code strings, one ShareEntity and a share_bg list of
 * ShareImg entries.
 */
package com.brivavan.shopping.ui.bean.user;

import java.util.List;

public class ShareInfoBean {
    private String rules;
    private String invite_code;
    private ShareEntity share;
    private List<ShareImg> share_bg;

    public String getRules() {
        return rules;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public ShareEntity getShare() {
        return share;
    }

    public List<ShareImg> getShare_bg() {
        return share_bg;
    }

    /**
     * Public and static so other beans can reuse it; GoodsDetailsBean and UserInfoBean declare
     * fields of this type.
     */
    public static class ShareEntity {
        private String url;
        private String title;
        private String content;
        private String img;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }
    }

    /**
     * Like ShareEntity it has img and title, but it has no url or content.
     */
    public static class ShareImg {
        private String img;
        private String title;

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }
    }
}
