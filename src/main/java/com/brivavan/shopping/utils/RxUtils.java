package com.brivavan.shopping.utils;

import com.brivavan.shopping.base.BaseActivity;
import com.brivavan.shopping.base.BaseFragment;

import rx.Observable;

/**
 * Ends a stream when the screen it updates is destroyed.
 */
public class RxUtils {

    public static <T> Observable.Transformer<T, T> bindToLifecycle(BaseActivity activity) {
        return observable -> observable.takeUntil(activity.destroyed);
    }

    public static <T> Observable.Transformer<T, T> bindToLifecycle(BaseFragment fragment) {
        return observable -> observable.takeUntil(fragment.destroyed);
    }
}
