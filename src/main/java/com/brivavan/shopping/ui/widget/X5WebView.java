package com.brivavan.shopping.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.brivavan.shopping.ui.web.WebActivity;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The X5 web view of the in-app web page (scripts on, links stay inside); go() opens that page.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    public static void go(Context context, String title, String url) {
        WebActivity.open(context, title, url);
    }

    public static void go(Context context, String title, String url, boolean flag) {
        go(context, title, url);
    }
}
