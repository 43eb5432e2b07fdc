// Stand-in for XRefreshView (com.huxq17.xrefreshview:xrefreshview), not served by any registry: only the members this app calls.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class XRefreshView extends LinearLayout {
    private XRefreshViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = true;
    private boolean refreshing;
    private boolean loading;
    private boolean loadComplete;
    private float downY;
    private boolean gestureHandled;
    private final int threshold;

    public interface XRefreshViewListener {
        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    private final Runnable autoRefreshTask = new Runnable() {
        @Override
        public void run() {
            startRefresh();
        }
    };

    public void setAutoRefresh(boolean autoRefresh) {
        removeCallbacks(autoRefreshTask);
        if (autoRefresh) {
            post(autoRefreshTask);
        }
    }

    /**
     * Ignored in this stub; in the library, auto load-more calls onLoadMore once the content
     * reaches the bottom without a pull.
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
    }

    public void startRefresh() {
        refresh(false);
    }

    public void stopRefresh() {
        refreshing = false;
    }

    public void stopLoadMore() {
        loading = false;
    }

    public void setLoadComplete(boolean hasComplete) {
        loadComplete = hasComplete;
        loading = false;
    }

    private void refresh(boolean isPullDown) {
        if (refreshing) return;
        refreshing = true;
        loadComplete = false;
        if (listener != null) listener.onRefresh(isPullDown);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                gestureHandled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View content = getChildAt(0);
                if (gestureHandled || content == null) break;
                // This stub fires refresh as soon as a downward drag passes four touch slops and
                // draws no header; the library shows a header and refreshes on release past its
                // height.
                if (dy > threshold && pullRefreshEnable && !content.canScrollVertically(-1)) {
                    gestureHandled = true;
                    refresh(true);
                } else if (dy < -threshold && pullLoadEnable && !loadComplete && !loading && !refreshing
                        && !content.canScrollVertically(1)) {
                    gestureHandled = true;
                    loading = true;
                    if (listener != null) listener.onLoadMore(false);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
