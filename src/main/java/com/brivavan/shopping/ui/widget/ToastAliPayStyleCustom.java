package com.brivavan.shopping.ui.widget;

import android.content.Context;

import com.hjq.toast.style.ToastBlackStyle;

/**
 * The toast look for server messages: darker and larger than the default black style.
 */
public class ToastAliPayStyleCustom extends ToastBlackStyle {

    public ToastAliPayStyleCustom(Context context) {
        super(context);
    }

    @Override
    public int getBackgroundColor() {
        return 0xEA000000;
    }

    @Override
    public float getTextSize() {
        return sp2px(16);
    }
}
