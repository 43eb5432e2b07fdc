/*
 * Turns each error from a retryWhen stream into either a timed resubscribe or the error itself.
 */
package com.brivavan.shopping.error.handler;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * For retryWhen: resubscribes up to maxRetries times, delaySeconds apart, then lets the error pass.
 */
public class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {
    private final int maxRetries;
    private final int delaySeconds;

    public RetryWithDelay(int maxRetries, int delaySeconds) {
        this.maxRetries = maxRetries;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> errors) {
        return errors.flatMap(new Func1<Throwable, Observable<?>>() {
            // Lives in the Func1 made on each call, so each retryWhen subscription counts from
            // zero.
            private int retryCount;

            @Override
            public Observable<?> call(Throwable throwable) {
                // With maxRetries 2, errors one and two each wait delaySeconds and resubscribe;
                // the third error is passed on and ends the stream.
                if (++retryCount <= maxRetries) {
                    return Observable.timer(delaySeconds, TimeUnit.SECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}
