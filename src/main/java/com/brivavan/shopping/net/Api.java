package com.brivavan.shopping.net;

/**
 * Every server and h5 address, built from the host in the system property "api.host".
 */
public class Api {
    public static final String HOST = System.getProperty("api.host", "https://YOUR_API_HOST/");
    public static final String BASE_URL = HOST + "api/";
    public static final String BASE_HTML = HOST + "h5/";
    /** %s = token */
    public static final String INTEGRAL_TRADE = BASE_HTML + "integral-trade?token=%s";
    /** %s = article id */
    public static final String ARTICLE_ID = BASE_HTML + "article-info/%s";
    public static final String ARTICLE_LIST = BASE_HTML + "article-list";
    /** %s = token */
    public static final String USER_REVIVE_URL = BASE_HTML + "user-revive?token=%s";
}
