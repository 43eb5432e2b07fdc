/*
 * Withdrawal screen: queryWithdrawInfo loads the balance, real name, account and rules into
 * withdrawInfoBean, and bindData shows them. The account dialog edits that bean only in memory,
 * and submit reads it, checks the amount against the balance and the real-name flag, sends the
 * request, and on success clears the amount and reloads the info.
 */
package com.brivavan.shopping.ui.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseActivity;
import com.brivavan.shopping.error.handler.ErrorHandleSubscriber;
import com.brivavan.shopping.error.handler.RetryWithDelay;
import com.brivavan.shopping.ui.account.widget.CashOutAccountEditDialog;
import com.brivavan.shopping.ui.bean.BaseBean;
import com.brivavan.shopping.ui.bean.user.WithdrawInfoBean;
import com.brivavan.shopping.utils.RxUtils;
import com.brivavan.shopping.utils.StringUtil;
import com.brivavan.shopping.utils.UiUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 提现：可提现余额、实名、支付宝账号（CashOutAccountEditDialog 修改）和提现规则
 */
public class CashOutAc extends BaseActivity implements View.OnClickListener {

    private TextView tvBalance, tvAccount, tvRules;
    private EditText etMoney;
    /**
     * Last info from the server; null until the first successful load, and the edit and submit
     * actions do nothing while it is null.
     */
    private WithdrawInfoBean withdrawInfoBean;
    private CashOutAccountEditDialog accountDialog;

    public static void openPersonalAc(BaseActivity activity) {
        activity.startActivity(new Intent(activity, CashOutAc.class));
        activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_cash_out;
    }

    @Override
    protected boolean isContaineFragment() {
        return false;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.cash_out));
        tvBalance = findViewById(R.id.cash_balance_tv);
        tvAccount = findViewById(R.id.cash_account_tv);
        tvRules = findViewById(R.id.cash_rules_tv);
        etMoney = findViewById(R.id.et_cash_money);
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.cash_account_edit_tv).setOnClickListener(this);
        findViewById(R.id.cash_submit_tv).setOnClickListener(this);
        queryWithdrawInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.cash_account_edit_tv:
                // Editing needs the real name and current account from the loaded info.
                if (withdrawInfoBean != null) {
                    showAccountDialog();
                }
                break;
            case R.id.cash_submit_tv:
                submit();
                break;
        }
    }

    /**
     * The confirmed account is written only into the local bean and shown again; it reaches the
     * server only as the account sent by the next submit, and a reload from queryWithdrawInfo
     * replaces it.
     */
    private void showAccountDialog() {
        accountDialog = new CashOutAccountEditDialog.Builder(mActivity)
                .setRealName(withdrawInfoBean.getId_real_name())
                .setAccount(withdrawInfoBean.getAli_account())
                .setConfirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        withdrawInfoBean.setAli_account(accountDialog.getAccount());
                        bindData();
                        accountDialog.dismiss();
                    }
                }).create();
        accountDialog.show();
    }

    private void submit() {
        if (withdrawInfoBean == null) {
            return;
        }
        String money = etMoney.getText().toString().trim();
        if (StringUtil.isBlank(money)) {
            UiUtils.showToastShort(getString(R.string.please_input_cash_money));
            return;
        }
        double amount;
        // Unparseable text counts as 0 so it falls into the invalid-amount message; for example
        // "abc" gives 0, while "1e2" parses to 100.
        try {
            amount = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            UiUtils.showToastShort(getString(R.string.please_input_legal_cash_money));
            return;
        }
        // Compared as doubles against the loaded balance; with a balance of 50.00, 50 passes and
        // 50.01 is refused.
        if (amount > withdrawInfoBean.getMoney()) {
            UiUtils.showToastShort(getString(R.string.cash_money_over_balance));
            return;
        }
        if (!withdrawInfoBean.isIs_real_name()) {
            UiUtils.showToastShort(getString(R.string.please_real_name_first));
            return;
        }
        String aliAccount = withdrawInfoBean.getAli_account();
        if (StringUtil.isBlank(aliAccount)) {
            UiUtils.showToastShort(getString(R.string.please_input_ali_account));
            return;
        }
        // The trimmed text, not the parsed number, is sent, so "05" goes out as "05". The
        // doOnSubscribe step runs on the main thread set by the subscribeOn after it, so the
        // loading dialog is shown there while the call runs on io.
        mApplication.getRetrofitService().withdrawSubmit(money, aliAccount)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showLoadingDialog(getString(R.string.is_submiting)))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(this::dismissLoadingDialog)
                .compose(RxUtils.<BaseBean>bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<BaseBean>(mApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseBean bean) {
                        // The server message is shown whether or not the call succeeded.
                        UiUtils.showToastShort(bean.getMsg());
                        if (bean.isSuccess()) {
                            etMoney.setText("");
                            // Reload so the balance reflects the withdrawal.
                            queryWithdrawInfo();
                        }
                    }
                });
    }

    /**
     * Called from init and after each successful withdrawal; shows a loading dialog and retries
     * per RetryWithDelay before errors reach the subscriber.
     */
    private void queryWithdrawInfo() {
        mApplication.getRetrofitService().withdrawInfo()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(() -> showLoadingDialog(getString(R.string.loading)))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(this::dismissLoadingDialog)
                .compose(RxUtils.<BaseBean<WithdrawInfoBean>>bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<BaseBean<WithdrawInfoBean>>(mApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseBean<WithdrawInfoBean> bean) {
                        if (bean.isSuccess()) {
                            withdrawInfoBean = bean.getData();
                            bindData();
                        }
                    }
                });
    }

    private void bindData() {
        // String.format uses the default locale, so 12.5 shows as "12.50" or, in some locales,
        // "12,50".
        tvBalance.setText(String.format("%.2f", withdrawInfoBean.getMoney()));
        String name = TextUtils.isEmpty(withdrawInfoBean.getId_real_name()) ? getString(R.string.not_real_name) : withdrawInfoBean.getId_real_name();
        String aliAccount = withdrawInfoBean.getAli_account();
        // The format receives the account first, then the name; empty values are replaced by the
        // not-set and not-real-name texts.
        tvAccount.setText(getString(R.string.cash_account_format,
                TextUtils.isEmpty(aliAccount) ? getString(R.string.not_set) : aliAccount, name));
        tvRules.setText(withdrawInfoBean.getRoles());
    }
}
