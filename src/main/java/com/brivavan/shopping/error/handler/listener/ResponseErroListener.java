/*
 * Callback that receives a failed response's exception along with a context.
 */
package com.brivavan.shopping.error.handler.listener;

import android.content.Context;

public interface ResponseErroListener {
    void handleResponseError(Context context, Exception e);
}
