/*
 * Read-only holder for the app-update reply. It has no setters or constructor, so whatever builds
 * it writes the fields directly. A missing app_version reads back as null, and missing flags read
 * back as false or 0.
 */
package com.brivavan.shopping.ui.login;

/**
 * The app-update reply: the latest Android version, its notes and whether it is forced.
 */
public class ReturnAppInfo {
    private AppVersionEntity app_version;
    private String update_text;
    private boolean android_is_force;

    public AppVersionEntity getApp_version() {
        return app_version;
    }

    public String getUpdate_text() {
        return update_text;
    }

    public boolean isAndroid_is_force() {
        return android_is_force;
    }

    /**
     * The version string, download url and is_verify value of the newest package.
     */
    public static class AppVersionEntity {
        private String version;
        private String url;
        private int is_verify;

        public String getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }

        public int getIs_verify() {
            return is_verify;
        }
    }
}
