/*
 * Scales each page by its distance from the centre, shrinking linearly and never going below
 * minScale.
 */
package com.brivavan.shopping.ui.account.widget;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 两侧页面缩小，当前页原大
 */
public class ZoomPageTransformer implements ViewPager.PageTransformer {
    private final float minScale;

    public ZoomPageTransformer(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // With minScale 0.8, position 0.5 gives 1 - 0.5 * 0.2 = 0.9, and at |position| 1 or more
        // Math.max holds the scale at 0.8.
        float scale = Math.max(minScale, 1 - Math.abs(position) * (1 - minScale));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
