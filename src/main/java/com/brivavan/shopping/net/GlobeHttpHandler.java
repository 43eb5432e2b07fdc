/*
 * Hooks RequestIntercept calls per call: one returns the request to send, the other the response,
 * given its body text.
 */
package com.brivavan.shopping.net;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface GlobeHttpHandler {
    Request onHttpRequestBefore(Interceptor.Chain chain, Request request);

    Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response);
}
