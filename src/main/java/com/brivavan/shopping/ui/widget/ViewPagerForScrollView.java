/*
 * Sizes the pager to the page view registered for the current position. Callers register page
 * views with setObjectForPosition and call resetHeight on page change. Positions with no
 * registered view fall back to normal ViewPager measuring.
 */
package com.brivavan.shopping.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

/**
 * A ViewPager inside a scroll view: as tall as the current page's registered view.
 */
public class ViewPagerForScrollView extends ViewPager {
    private final SparseArray<View> pageViews = new SparseArray<>();
    /**
     * Starts at 0, so the view registered for position 0 sets the first height.
     */
    private int current;

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        pageViews.put(position, view);
    }

    /**
     * Example: after resetHeight(2), the next layout makes the pager exactly as tall as the view
     * registered at 2.
     */
    public void resetHeight(int position) {
        current = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = pageViews.get(current);
        if (page != null) {
            // An UNSPECIFIED height lets the page report its full content height. EXACTLY then
            // pins the pager to that height.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
