/*
 * Opens one URL in the X5 web view with a back button that finishes the screen. open puts the
 * title and url into the intent. init reads them back: it shows a non-empty title as given, and
 * otherwise follows the page's own title via a WebChromeClient. openCommonActivity always passes a
 * null title, so such pages show their document title.
 */
package com.brivavan.shopping.ui.web;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseActivity;
import com.brivavan.shopping.ui.widget.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * A titled page showing one URL; without a given title the page's own title is shown.
 */
public class WebActivity extends BaseActivity {
    /**
     * Extra keys shared by open and init; both sides must use the same strings.
     */
    private static final String INTENT_TITLE = "title";
    private static final String INTENT_URL = "url";

    public static void openCommonActivity(BaseActivity activity, String url) {
        open(activity, null, url);
    }

    /**
     * Takes any Context, so callers outside BaseActivity, such as X5WebView.go, can use it.
     */
    public static void open(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(INTENT_TITLE, title);
        intent.putExtra(INTENT_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_web;
    }

    @Override
    protected boolean isContaineFragment() {
        return false;
    }

    @Override
    protected void init() {
        final TextView tvTitle = findViewById(R.id.tvTitle);
        X5WebView webView = findViewById(R.id.web_view);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        String title = getIntent().getStringExtra(INTENT_TITLE);
        // isEmpty treats null and "" alike, so either one switches to the page title.
        if (TextUtils.isEmpty(title)) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String pageTitle) {
                    // Called again on each new page title, so the header follows navigation inside
                    // the view.
                    tvTitle.setText(pageTitle);
                }
            });
        } else {
            tvTitle.setText(title);
        }
        // Loading starts after the chrome client is set, so the first page's title is not missed.
        webView.loadUrl(getIntent().getStringExtra(INTENT_URL));
    }
}
