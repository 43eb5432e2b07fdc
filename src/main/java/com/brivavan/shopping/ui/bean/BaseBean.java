package com.brivavan.shopping.ui.bean;

/**
 * The server's reply {code, msg, data}; code 200 means success.
 */
public class BaseBean<T> {
    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == 200;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
