/*
 * Each owner keeps one instance. The error and empty views are inflated once and then reused. swap
 * decides which view is currently shown by checking which of them has a parent.
 */
package com.brivavan.shopping.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivavan.shopping.R;

/**
 * Swaps a content view with a shared error view (its button calls reload) or empty view, at the
 * content's place in its parent and with its layout params.
 */
final class StateViews {
    private final LayoutInflater inflater;
    private final Runnable reload;
    private View error, empty;

    StateViews(LayoutInflater inflater, Runnable reload) {
        this.inflater = inflater;
        this.reload = reload;
    }

    void showContent(View content) {
        swap(content, content);
    }

    void showError(View content) {
        if (error == null) {
            // Inflated without a root; its layout params come from the content view when it is
            // swapped in.
            error = inflater.inflate(R.layout.view_error, null);
            error.findViewById(R.id.btn_reload).setOnClickListener(v -> reload.run());
        }
        swap(content, error);
    }

    void showEmpty(View content, String text) {
        if (empty == null) {
            empty = inflater.inflate(R.layout.view_empty, null);
        }
        ((TextView) empty.findViewById(R.id.tv_empty)).setText(text);
        swap(content, empty);
    }

    private void swap(View content, View target) {
        // Currently shown view: content if it is attached, else error if it is attached, else
        // empty, which may itself be detached.
        View shown = content.getParent() != null ? content
                : error != null && error.getParent() != null ? error : empty;
        // If nothing is attached, or the target is already shown, the layout stays as is.
        if (shown == null || shown == target || shown.getParent() == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) shown.getParent();
        int index = parent.indexOfChild(shown);
        parent.removeViewAt(index);
        // Example: with content at index 2, showError removes index 2 and adds the error view
        // there; a later showContent finds the error view attached and puts content back at index
        // 2.
        parent.addView(target, index, content.getLayoutParams());
    }
}
