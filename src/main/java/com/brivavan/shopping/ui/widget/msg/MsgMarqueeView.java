package com.brivavan.shopping.ui.widget.msg;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A vertical list that moves up one row every 3 s. The adapter repeats its first page at the end,
 * so at the bottom it jumps back to the top without a visible change.
 */
public class MsgMarqueeView extends RecyclerView {
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            View first = getChildAt(0);
            if (first != null) {
                if (canScrollVertically(1)) {
                    smoothScrollBy(0, first.getHeight());
                } else {
                    scrollToPosition(0);
                }
            }
            postDelayed(this, 3000);
        }
    };

    public MsgMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void startScroll() {
        removeCallbacks(step);
        postDelayed(step, 3000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(step);
    }
}
