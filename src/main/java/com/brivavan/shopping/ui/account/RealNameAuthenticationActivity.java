/*
 * Collects a real name and an ID number and submits them to the server. The screen is opened for a
 * result, so the caller can learn that the submit succeeded. The name field is prefilled from the
 * intent extra. submit checks that both fields are not blank before building the request body. On
 * a successful reply it shows the server's message, sets RESULT_OK and closes.
 */
package com.brivavan.shopping.ui.account;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseActivity;
import com.brivavan.shopping.error.handler.ErrorHandleSubscriber;
import com.brivavan.shopping.ui.bean.BaseBean;
import com.brivavan.shopping.ui.bean.body.RealNameAuthenticationBody;
import com.brivavan.shopping.utils.RxUtils;
import com.brivavan.shopping.utils.StringUtil;
import com.brivavan.shopping.utils.UiUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 实名认证：提交真实姓名和身份证号
 */
public class RealNameAuthenticationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key carrying the name used to prefill the name field.
     */
    private static final String INTENT_REAL_NAME = "intent_real_name";
    private EditText etRealName;
    private EditText etIdNumber;

    public static void openActivity(BaseActivity activity, String realName, int requestCode) {
        Intent intent = new Intent(activity, RealNameAuthenticationActivity.class);
        intent.putExtra(INTENT_REAL_NAME, StringUtil.formatString(realName));
        // requestCode comes from the caller. RESULT_OK is set only after a successful submit.
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
    }

    @Override
    protected boolean isContaineFragment() {
        return false;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_real_name_authentication;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tvTitle)).setText("实名认证");
        etRealName = findViewById(R.id.et_real_name);
        etIdNumber = findViewById(R.id.et_id_number);
        etRealName.setText(getIntent().getStringExtra(INTENT_REAL_NAME));
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any click other than back means submit. Only ivBack and tv_submit get this listener.
        if (view.getId() == R.id.ivBack) {
            finish();
        } else {
            submit();
        }
    }

    private void submit() {
        // The trimmed text is both checked and sent, so leading or trailing spaces never reach the
        // server.
        String realName = etRealName.getText().toString().trim();
        if (StringUtil.isBlank(realName)) {
            UiUtils.showToastShort("请输入真实姓名");
            return;
        }
        String idNumber = etIdNumber.getText().toString().trim();
        if (StringUtil.isBlank(idNumber)) {
            UiUtils.showToastShort("请输入身份证号");
            return;
        }
        RealNameAuthenticationBody body = new RealNameAuthenticationBody();
        body.setId_real_name(realName);
        body.setId_number(idNumber);
        // The first subscribeOn runs the request on the io scheduler, and the second runs
        // doOnSubscribe on the main thread so the dialog can show. There is no retryWhen here, so
        // a failed submit is not resent.
        mApplication.getRetrofitService().realNameAuthentication(body)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadingDialog(getString(R.string.is_submiting));
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        dismissLoadingDialog();
                    }
                })
                .compose(RxUtils.<BaseBean>bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<BaseBean>(mApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseBean bean) {
                        // On a reply that is not a success, nothing happens here. The dialog is
                        // still dismissed and the form stays open for another try.
                        if (bean.isSuccess()) {
                            toast(StringUtil.formatString(bean.getMsg()));
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }
}
