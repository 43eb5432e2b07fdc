// Stand-in for hjq ToastUtils (com.hjq:toast), not served by any registry: only the members this app calls.
package com.hjq.toast;

public interface IToastStyle {
    int getGravity();

    int getXOffset();

    int getYOffset();

    int getCornerRadius();

    int getBackgroundColor();

    int getTextColor();

    float getTextSize();

    int getPaddingStart();

    int getPaddingTop();
}
