/*
 * Abstract RxJava subscriber that prints the stack trace of each error. It then passes the error
 * to the ErrorHandlerFactory taken from the given RxErrorHandler.
 */
package com.brivavan.shopping.error.handler;

import com.brivavan.shopping.error.core.RxErrorHandler;

import rx.Subscriber;

public abstract class ErrorHandleSubscriber<T> extends Subscriber<T> {
    private ErrorHandlerFactory mHandlerFactory;

    public ErrorHandleSubscriber(RxErrorHandler handler) {
        mHandlerFactory = handler.getmHandlerFactory();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        mHandlerFactory.handleError(e);
    }

    /**
     * Completion takes no action here, so subclasses only need to implement onNext.
     */
    @Override
    public void onCompleted() {

    }
}
