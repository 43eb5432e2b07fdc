// Stand-in for InputPsw (com.cretin.tools:inputpsw), not served by any registry: only the members this app calls.
package com.cretin.tools.inputpsw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PswInputDialog extends Dialog {
    private final EditText pswEdit;
    private final TextView forgetTv;
    private int pswCount = 6;
    private OnPopWindowClickListener listener;

    public interface OnPopWindowClickListener {
        void onPopWindowClickListener(String psw, boolean isFinish);
    }

    public PswInputDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 40, 40, 40);
        TextView title = new TextView(context);
        title.setText("请输入支付密码");
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        pswEdit = new EditText(context);
        pswEdit.setTag("psw_input");
        pswEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        pswEdit.setGravity(Gravity.CENTER);
        pswEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pswCount)});
        pswEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String psw = s.toString();
                boolean finish = psw.length() >= pswCount;
                if (listener != null) listener.onPopWindowClickListener(psw, finish);
                if (finish) dismiss();
            }
        });
        root.addView(pswEdit);
        forgetTv = new TextView(context);
        forgetTv.setText("忘记密码？");
        forgetTv.setGravity(Gravity.END);
        root.addView(forgetTv);
        setContentView(root);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public void showPswDialog() {
        show();
        pswEdit.requestFocus();
    }

    public void hideForgetPswClickListener() {
        forgetTv.setVisibility(View.GONE);
    }

    public void setOnForgetPswClickListener(View.OnClickListener onClickListener) {
        forgetTv.setOnClickListener(onClickListener);
    }

    public void setPswCount(int pswCount) {
        this.pswCount = pswCount;
        pswEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pswCount)});
    }

    public void setListener(OnPopWindowClickListener listener) {
        this.listener = listener;
    }
}
