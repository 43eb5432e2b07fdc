/*
 * Shows the given rules text in a dialog with the dialogSupply style, closed by its close button.
 * The helper holds no state, so one instance can show any number of dialogs.
 */
package com.brivavan.shopping.ui.account.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseActivity;

/**
 * 分享规则对话框
 */
public class ShareRulesDialogHelper {
    public void showDialog(BaseActivity activity, String rules) {
        View view = View.inflate(activity, R.layout.dialog_share_rules, null);
        ((TextView) view.findViewById(R.id.share_rules_tv)).setText(rules);
        // Each call creates a new dialog. It is final so the close listener dismisses this same
        // one.
        final Dialog dialog = new Dialog(activity, R.style.dialogSupply);
        view.findViewById(R.id.share_rules_close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }
}
