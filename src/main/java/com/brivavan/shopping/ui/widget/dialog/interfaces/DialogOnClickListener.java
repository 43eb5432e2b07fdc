/*
 * A callback pair for a dialog's left and right buttons, each receiving the clicked view.
 */
package com.brivavan.shopping.ui.widget.dialog.interfaces;

import android.view.View;

public interface DialogOnClickListener {
    void clickLeftButton(View view);
    void clickRightButton(View view);
}
