/*
 * The builder collects a context and a response error listener. build passes both to one new
 * ErrorHandlerFactory, which getmHandlerFactory then returns.
 */
package com.brivavan.shopping.error.core;

import android.content.Context;

import com.brivavan.shopping.error.handler.ErrorHandlerFactory;
import com.brivavan.shopping.error.handler.listener.ResponseErroListener;

public class RxErrorHandler {
    private final ErrorHandlerFactory mHandlerFactory;

    private RxErrorHandler(Builder builder) {
        mHandlerFactory = new ErrorHandlerFactory(builder.context, builder.listener);
    }

    public static Builder builder() {
        return new Builder();
    }

    public ErrorHandlerFactory getmHandlerFactory() {
        return mHandlerFactory;
    }

    public static final class Builder {
        private Context context;
        private ResponseErroListener listener;

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder responseErroListener(ResponseErroListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call makes a new handler with its own factory; any setter that was not called
         * passes null.
         */
        public RxErrorHandler build() {
            return new RxErrorHandler(this);
        }
    }
}
