/*
 * Generic callback carrying an int type, with or without a data object.
 */
package com.brivavan.shopping.listener;

public interface CommonCallBack {
    void callback(int type, Object data);

    void callback(int type);
}
