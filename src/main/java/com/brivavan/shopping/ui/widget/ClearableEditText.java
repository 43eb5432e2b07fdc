/*
 * An AppCompatEditText with only the XML inflation constructor and no added behaviour.
 */
package com.brivavan.shopping.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class ClearableEditText extends AppCompatEditText {
    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
