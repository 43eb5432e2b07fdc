/*
 * Abstract callbacks that a subclass implements to hear a job's start, its progress, success with
 * a path, failure with a message, or cancellation.
 */
package com.brivavan.shopping.upgrade;

public abstract class AbsFileProgressCallback {

    public abstract void onStart();

    public abstract void onProgress(long progress, long total, boolean done);

    public abstract void onSuccess(String path);

    public abstract void onFailed(String msg);

    public abstract void onCancle();


}
