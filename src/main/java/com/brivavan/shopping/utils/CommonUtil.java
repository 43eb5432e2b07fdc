package com.brivavan.shopping.utils;

import com.brivavan.shopping.CustomApplication;
import com.brivavan.shopping.net.Api;

import java.io.File;

public class CommonUtil {

    /** A server-relative path gets the server host in front; full URLs and blanks stay. */
    public static String getAbsolutePath(String path) {
        if (StringUtil.isBlank(path) || path.startsWith("http")) {
            return path;
        }
        return Api.HOST + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** Wraps an HTML fragment in a page that fits images to the screen width. */
    public static String getHtmlData(String bodyHtml) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + StringUtil.formatString(bodyHtml) + "</body></html>";
    }

    /** A new file path in the cache folder for a picture being taken or cropped. */
    public static String tempFile() {
        return new File(CustomApplication.getContext().getCacheDir(), "temp_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }
}
