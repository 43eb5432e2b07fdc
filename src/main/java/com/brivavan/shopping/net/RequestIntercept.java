package com.brivavan.shopping.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class RequestIntercept implements Interceptor {
    private final GlobeHttpHandler mHandler;

    public RequestIntercept(GlobeHttpHandler handler) {
        mHandler = handler;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(mHandler.onHttpRequestBefore(chain, chain.request()));
        // peekBody copies the text (charset from the content type) and leaves the body unread.
        String text = response.body() == null ? "" : response.peekBody(Long.MAX_VALUE).string();
        return mHandler.onHttpResultResponse(text, chain, response);
    }
}
