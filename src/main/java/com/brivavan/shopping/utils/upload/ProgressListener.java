package com.brivavan.shopping.utils.upload;

/**
 * Upload progress callback; bytesWritten grows toward contentLength, and done marks the final
 * call.
 */
public interface ProgressListener {

    /**
     * 上传进度监听回调
     * @param bytesWritten 已写字节
     * @param contentLength 总长度
     * @param done 是否写入完成
     */
    void onProgress(long bytesWritten, long contentLength,boolean done);
}
