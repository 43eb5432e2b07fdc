/*
 * Holds a Context and a ResponseErroListener, and forwards each error to that listener together
 * with the stored context.
 */
package com.brivavan.shopping.error.handler;

import android.content.Context;

import com.brivavan.shopping.error.handler.listener.ResponseErroListener;

public class ErrorHandlerFactory {

    public final String TAG = this.getClass().getSimpleName();
    private Context mContext;
    private ResponseErroListener mResponseErroListener;

    public ErrorHandlerFactory(Context context, ResponseErroListener listener) {
        this.mResponseErroListener = listener;
        this.mContext = context;
    }

    public void handleError(Throwable t) {
        // The cast to Exception means a Throwable that is not an Exception, such as an Error,
        // raises ClassCastException here instead of reaching the listener.
        mResponseErroListener.handleResponseError(mContext, (Exception) t);
    }
}
