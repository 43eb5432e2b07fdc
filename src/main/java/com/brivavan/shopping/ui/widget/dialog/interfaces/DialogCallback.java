/*
 * A generic callback that hands a selected result of type T back to the caller.
 */
package com.brivavan.shopping.ui.widget.dialog.interfaces;

public interface DialogCallback<T> {
    void selectResult(T t);
}
