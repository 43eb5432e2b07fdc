/*
 * Runs the two sign-in requests through the shared Retrofit service of CustomApplication: one by
 * mobile number with a verification code and the device id, the other with a WeChat body. Both
 * chains are built the same way. The request runs on an io thread, a loading dialog is shown and
 * hidden on the main thread, and the subscription is tied to the calling activity's lifecycle. A
 * successful response stores the token and user id on the application and then opens MainActivity.
 * A response that is not a success does nothing in onNext, and stream errors go to the
 * application's RxErrorHandler.
 */
package com.brivavan.shopping.ui.login.presenter;

import com.brivavan.shopping.CustomApplication;
import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseActivity;
import com.brivavan.shopping.error.handler.ErrorHandleSubscriber;
import com.brivavan.shopping.error.handler.RetryWithDelay;
import com.brivavan.shopping.ui.bean.BaseBean;
import com.brivavan.shopping.ui.bean.login.TokenBean;
import com.brivavan.shopping.ui.bean.login.WeChatLoginBody;
import com.brivavan.shopping.ui.main.MainActivity;
import com.brivavan.shopping.utils.RxUtils;
import com.brivavan.shopping.utils.UiUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class LoginPresenter {
    static public void login(int index, final BaseActivity baseActivity, String mobile, String verify_code) {
        // A missing or finishing activity gets no request, since the chain below shows dialogs on
        // it and starts MainActivity from it.
        if (baseActivity == null || baseActivity.isFinishing()) {
            return;
        }
        final CustomApplication application=CustomApplication.getInstance();
        application.getRetrofitService().login(mobile, verify_code, application.getDevice_id()).
                subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        baseActivity.showLoadingDialog(UiUtils.getString(R.string.is_logining));
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        baseActivity.dismissLoadingDialog();
                    }
                }).compose(RxUtils.<BaseBean<TokenBean>>bindToLifecycle(baseActivity))
                .subscribe(new ErrorHandleSubscriber<BaseBean<TokenBean>>(application.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseBean<TokenBean> result) {
                        if (result.isSuccess()) {
                            application.setToken(result.getData().getToken());
                            application.setUserId(result.getData().getUser_id());
                            MainActivity.openActivity(baseActivity);
                        }
                    }
                });
    }

    static public void loginByWechat(final BaseActivity baseActivity,WeChatLoginBody bean){
        CustomApplication.getInstance().getRetrofitService().loginByWeChat(bean).
                subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        baseActivity.showLoadingDialog(UiUtils.getString(R.string.is_logining));
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        baseActivity.dismissLoadingDialog();
                    }
                }).compose(RxUtils.<BaseBean<TokenBean>>bindToLifecycle(baseActivity))
                .subscribe(new ErrorHandleSubscriber<BaseBean<TokenBean>>(CustomApplication.getInstance().getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseBean<TokenBean> result) {
                        if (result.isSuccess()) {
                            CustomApplication.getInstance().setUserId(result.getData().getUser_id());
                            CustomApplication.getInstance().setToken(result.getData().getToken());
                            MainActivity.openActivity(baseActivity);
                        }
                    }
                });
    }

}
