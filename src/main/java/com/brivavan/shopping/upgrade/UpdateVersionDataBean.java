package com.brivavan.shopping.upgrade;

public class UpdateVersionDataBean {
    private String app_name;
    private String content;
    private String url;
    private String version;
    private String slogan;
    private int is_force;

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSlogan() {
        return slogan;
    }

    public int getIs_force() {
        return is_force;
    }

    public void setIs_force(int is_force) {
        this.is_force = is_force;
    }
}
