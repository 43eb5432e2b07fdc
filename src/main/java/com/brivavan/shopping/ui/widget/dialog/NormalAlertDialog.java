/*
 * Builds its view tree in code rather than from a layout. Builder gathers settings, and build
 * calls the private constructor. That constructor stacks an optional title, a content text that
 * fills the remaining height, a divider and a button row. singleMode chooses one full-width button
 * with singleListener; otherwise two half-width buttons call the DialogOnClickListener. No click
 * path dismisses the dialog, so the caller must call dismiss. The left, right and single buttons
 * are created in every mode, so every setter works, though text set on a hidden button is never
 * seen.
 */
package com.brivavan.shopping.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivavan.shopping.ui.widget.dialog.interfaces.DialogOnClickListener;
import com.brivavan.shopping.utils.DeviceUtils;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * A message with either a left and a right button or one single button. Width and minimum height
 * are fractions of the screen.
 */
public class NormalAlertDialog {
    private final Dialog dialog;
    /**
     * Always non-null after construction, whichever mode was chosen.
     */
    private final TextView content, leftBtn, rightBtn, singleBtn;

    private NormalAlertDialog(final Builder b) {
        Context ctx = b.context;
        dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Defaults to true through Builder.
        dialog.setCanceledOnTouchOutside(b.canceledOnTouchOutside);

        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // With the default height of 0 there is no minimum and the dialog wraps its content.
        // Example: 0.3 on a 2000 px tall screen gives a minimum of 600 px.
        root.setMinimumHeight((int) (DeviceUtils.getScreenHeight(ctx) * b.height));
        if (b.titleVisible) {
            // Fixed title text at 18 sp in black, shown unless setTitleVisible(false) was called.
            TextView title = text(ctx, "提示", 18, android.R.color.black);
            root.addView(title, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        }
        content = text(ctx, b.contentText, b.contentTextSize, b.contentTextColor);
        // Zero height with weight 1 lets the content absorb whatever the minimum height leaves
        // after the title, divider and buttons.
        root.addView(content, new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1));
        View line = new View(ctx);
        line.setBackgroundColor(0xFFE5E5E5);
        // The divider is 1 pixel tall, not 1 dp.
        root.addView(line, new LinearLayout.LayoutParams(MATCH_PARENT, 1));

        // A LinearLayout is horizontal by default, which places the buttons side by side.
        LinearLayout buttons = new LinearLayout(ctx);
        leftBtn = text(ctx, b.leftText, b.buttonTextSize, b.leftTextColor);
        rightBtn = text(ctx, b.rightText, b.buttonTextSize, b.rightTextColor);
        singleBtn = text(ctx, b.singleText, b.buttonTextSize, b.singleTextColor);
        if (b.singleMode) {
            // Zero width with weight 1 makes the single button span the row. In two-button mode
            // the same parameters split the row in halves.
            buttons.addView(singleBtn, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1));
            // A null singleListener still leaves the button clickable, but a tap does nothing.
            singleBtn.setOnClickListener(b.singleListener);
        } else {
            buttons.addView(leftBtn, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1));
            buttons.addView(rightBtn, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1));
            // The lambdas read b.listener at tap time. A null listener makes a tap do nothing, and
            // a later setOnclickListener on the same Builder changes what this dialog does.
            leftBtn.setOnClickListener(v -> {
                if (b.listener != null) b.listener.clickLeftButton(v);
            });
            rightBtn.setOnClickListener(v -> {
                if (b.listener != null) b.listener.clickRightButton(v);
            });
        }
        root.addView(buttons, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // The transparent window background leaves only the white root visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Applied after setContentView. With the default 0.8 on a 1080 px wide screen this gives
        // 864 px.
        window.setLayout((int) (DeviceUtils.getScreenWidth(ctx) * b.width), WRAP_CONTENT);
    }

    /**
     * Shared factory for every label and button. Sizes are in sp. A colour resource of 0, the
     * Builder default, keeps the theme's text colour. Every label gets 12 dp padding on each side.
     */
    private static TextView text(Context ctx, String s, int sizeSp, int colorRes) {
        TextView tv = new TextView(ctx);
        tv.setText(s);
        tv.setTextSize(sizeSp);
        if (colorRes != 0) tv.setTextColor(ContextCompat.getColor(ctx, colorRes));
        tv.setGravity(Gravity.CENTER);
        int pad = DeviceUtils.dipToPX(12);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Can update the shown message after build, even while the dialog is open.
     */
    public void setMessage(String message) {
        content.setText(message);
    }

    public void setLeftBtnText(String text) {
        leftBtn.setText(text);
    }

    public void setRightBtnText(String text) {
        rightBtn.setText(text);
    }

    public void setSingleBtnText(String text) {
        singleBtn.setText(text);
    }

    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        dialog.setOnShowListener(listener);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    /**
     * Switches all three buttons, including whichever ones are hidden in the current mode.
     */
    public void setEnable(boolean enable) {
        setEnableLeft(enable);
        setEnableRight(enable);
        singleBtn.setEnabled(enable);
    }

    public void setEnableLeft(boolean enable) {
        leftBtn.setEnabled(enable);
    }

    public void setEnableRight(boolean enable) {
        rightBtn.setEnabled(enable);
    }

    public static class Builder {
        private final Context context;
        /**
         * The title is shown and outside taps cancel unless changed; singleMode starts false.
         */
        private boolean titleVisible = true, canceledOnTouchOutside = true, singleMode;
        /**
         * height starts at 0, meaning no minimum; width is 80% of the screen.
         */
        private float height, width = 0.8f;
        private String contentText, leftText, rightText, singleText;
        private int contentTextSize = 16, buttonTextSize = 16;
        /**
         * These hold colour resource ids, not colour values; 0 means unset.
         */
        private int contentTextColor, leftTextColor, rightTextColor, singleTextColor;
        private DialogOnClickListener listener;
        private View.OnClickListener singleListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitleVisible(boolean visible) {
            titleVisible = visible;
            return this;
        }

        public Builder setHeight(float height) {
            this.height = height;
            return this;
        }

        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public Builder setContentText(String text) {
            contentText = text;
            return this;
        }

        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        public Builder setContentTextColor(int colorRes) {
            contentTextColor = colorRes;
            return this;
        }

        public Builder setLeftButtonText(String text) {
            leftText = text;
            return this;
        }

        public Builder setRightButtonText(String text) {
            rightText = text;
            return this;
        }

        public Builder setButtonTextSize(int size) {
            buttonTextSize = size;
            return this;
        }

        public Builder setRightButtonTextColor(int colorRes) {
            rightTextColor = colorRes;
            return this;
        }

        public Builder setLeftButtonTextColor(int colorRes) {
            leftTextColor = colorRes;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        /**
         * Used only in two-button mode; ignored when singleMode is true.
         */
        public Builder setOnclickListener(DialogOnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSingleButtonText(String text) {
            singleText = text;
            return this;
        }

        public Builder setSingleButtonTextColor(int colorRes) {
            singleTextColor = colorRes;
            return this;
        }

        public Builder setSingleMode(boolean singleMode) {
            this.singleMode = singleMode;
            return this;
        }

        /**
         * Used only when singleMode is true.
         */
        public Builder setSingleListener(View.OnClickListener listener) {
            singleListener = listener;
            return this;
        }

        /**
         * Every call creates a new Dialog from the current settings, so one Builder can produce
         * several dialogs.
         */
        public NormalAlertDialog build() {
            return new NormalAlertDialog(this);
        }
    }
}
