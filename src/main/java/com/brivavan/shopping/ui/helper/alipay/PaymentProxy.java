/*
 * Drives a store purchase from order submission to confirmed payment for WeChat and Alipay.
 * submitGoods stores the request body and, when isAlipayOpen is set, first asks the user for a pay
 * type through PayTypeDialogHelper. orderStore then posts the body to the server for the chosen
 * type. A WeChat reply is handed to PayUtils, while an Alipay reply is paid through PayTask on a
 * worker thread whose result comes back to mHandler. A success status there either polls the
 * server through checkOrder and doCheck or goes straight to the listener, depending on
 * needCheckOrder; payNoteBean carries the pay type and order number through all of these steps and
 * is what the listener finally receives.
 */
package com.brivavan.shopping.ui.helper.alipay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.brivavan.shopping.CustomApplication;
import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseActivity;
import com.brivavan.shopping.common.enumbean.PayType;
import com.brivavan.shopping.error.handler.ErrorHandleSubscriber;
import com.brivavan.shopping.error.handler.RetryWithDelay;
import com.brivavan.shopping.event.PayCancelEvent;
import com.brivavan.shopping.ui.bean.BaseBean;
import com.brivavan.shopping.ui.bean.body.StoreBuyBody;
import com.brivavan.shopping.ui.bean.login.AliPayBean;
import com.brivavan.shopping.ui.bean.login.PayNoteBean;
import com.brivavan.shopping.ui.bean.order.CheckOrderBean;
import com.brivavan.shopping.ui.bean.order.ConfirmGoodsBean;
import com.brivavan.shopping.ui.bean.order.PayBackBean;
import com.brivavan.shopping.ui.widget.ToastAliPayStyleCustom;
import com.brivavan.shopping.utils.PayUtils;
import com.brivavan.shopping.utils.RxUtils;
import com.brivavan.shopping.utils.UiUtils;
import com.hjq.toast.ToastUtils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class PaymentProxy {
    /**
     * Only read and written through its accessor pair here; the pay type that drives orderStore
     * comes from payNoteBean instead.
     */
    private   ConfirmGoodsBean.PayTypeEntity pay_type;
    private  BaseActivity activity;
    private  CustomApplication mApplication;
    private OnComfirmSuccessListener onComfirmSuccessListener;
    private CheckOrderHelper checkOrderHelper;
    private PayTypeDialogHelper payTypeDialogHelper;
    /**
     * Set by submitGoods and read by orderStore, which does nothing while it is null, so
     * submitGoods must run before any order request is sent.
     */
    public StoreBuyBody mStoreBuyBody;
    /**
     * Shared across the whole flow: orderStore reads its pay type, the order replies and the check
     * reply write its order number, and this same instance is passed to
     * OnComfirmSuccessListener.onSuccess.
     */
    public PayNoteBean payNoteBean=new PayNoteBean();
    /**
     * Number of successful check replies that still reported the order unpaid; reset by checkOrder
     * and capped at 5 in doCheck.
     */
    private int checkNum=0;
    /**
     * When true, submitGoods shows the pay-type dialog first; when false, whatever pay type
     * payNoteBean already holds is used as is.
     */
    private boolean isAlipayOpen=false;

    public ConfirmGoodsBean.PayTypeEntity getPay_type() {
        return pay_type;
    }

    public void setPay_type(ConfirmGoodsBean.PayTypeEntity pay_type) {
        this.pay_type = pay_type;
    }

    /**
     * Chooses what an Alipay success status triggers: true polls the server through checkOrder,
     * false calls onSuccess at once.
     */
    private boolean needCheckOrder=true;

    public void setNeedCheckOrder(boolean needCheckOrder) {
        this.needCheckOrder = needCheckOrder;
    }

    /**
     * Created on first call and the same instance returned afterwards.
     */
    public CheckOrderHelper getCheckOrderHelper() {
        if (checkOrderHelper == null)
        {
            checkOrderHelper=new CheckOrderHelper();
        }
        return checkOrderHelper;
    }

    /**
     * Created on first call and reused; submitGoods obtains the dialog helper through this getter.
     */
    public PayTypeDialogHelper getPayTypeDialogHelper() {
        if (payTypeDialogHelper == null) {
            payTypeDialogHelper = new PayTypeDialogHelper();
        }
        return payTypeDialogHelper;
    }


    /**
     * The activity is used for dialogs, toasts, PayTask and lifecycle binding, the application for
     * the Retrofit service and the Rx error handler, and the listener receives the final outcome.
     */
    public PaymentProxy(BaseActivity activity, CustomApplication mApplication, OnComfirmSuccessListener onComfirmSuccessListener)
    {
        this.activity=activity;
        this.mApplication=mApplication;
        this.onComfirmSuccessListener=onComfirmSuccessListener;
    }


    /**
     * Opens the given URL with an ACTION_VIEW intent, letting the system pick an app that can
     * handle it.
     */
    private void gotoBrower(String url)
    {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        activity.startActivity(intent);
    }

    /**
     * The what value that tags messages carrying an Alipay result, so mHandler can tell them apart
     * from any other message.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs PaymentProxy, so
     * the object must be built on a thread with a Looper, normally the main thread; handleMessage
     * then runs its toasts and listener calls there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // With checking on, the server must confirm the order before success is
                        // reported; otherwise the SDK status alone counts as success.
                        if (needCheckOrder)
                        {
                            checkOrder();
                        }
                        else
                        {
                            if (onComfirmSuccessListener!=null)
                            {
                                onComfirmSuccessListener.onSuccess(payNoteBean);
                            }
                        }
                    } else {
                        // The custom toast style is installed before the failure message is shown,
                        // so this toast uses the ToastAliPayStyleCustom look.
                        ToastUtils.initStyle(new ToastAliPayStyleCustom(activity));
                        ToastUtils.show(activity.getString(R.string.pay_fail));
                        if (onComfirmSuccessListener!=null)
                        {
                            onComfirmSuccessListener.onFail();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the user finishes or leaves the Alipay flow, so it runs on a new thread
     * and hands the result map to mHandler, which moves handling back to the handler's thread.
     */
    public void payByAlipay(final String orderInfo) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The stored body is what orderStore sends. With isAlipayOpen set, the request waits for the
     * user's pick in the dialog, which is written into payNoteBean before orderStore runs;
     * otherwise orderStore runs at once with the pay type payNoteBean already holds.
     */
    public void submitGoods(StoreBuyBody storeBuyBody)
    {
        this.mStoreBuyBody=storeBuyBody;
        if (isAlipayOpen){
            if (payTypeDialogHelper==null)
            {
                payTypeDialogHelper=getPayTypeDialogHelper();
            }
            payTypeDialogHelper.setPay_mode(storeBuyBody.getPay_mode());
            payTypeDialogHelper.show(activity, new PayTypeDialogHelper.OnClickListener() {
                @Override
                public void onChoosePayType(PayType payType) {
                    payNoteBean.setPayType(payType);
                    orderStore();
                }
            });
        }else
        {
            mStoreBuyBody.setPay_mode(storeBuyBody.getPay_mode());
            orderStore();
        }
    }

    /**
     * Entry point for polling: shows the confirming dialog once for the whole series and resets
     * checkNum so each new payment gets a fresh set of attempts.
     */
    public void checkOrder()
    {
        activity.showLoadingDialog(activity.getString(R.string.order_confirming));
        checkNum=0;
        doCheck();

    }

    /**
     * Each call sends one check for payNoteBean's order number; the reply is delayed one second,
     * which spaces successive polls, and failed requests are retried by RetryWithDelay before
     * onError is reached. The second subscribeOn(mainThread) only governs the actions between it
     * and the first one, so the request itself stays on the io scheduler.
     */
    private void doCheck()
    {
        mApplication.getRetrofitService().checkOrder(payNoteBean.getOrder_sn(),1).delay(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())// 指定主线程
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .compose(RxUtils.<BaseBean<CheckOrderBean>>bindToLifecycle(activity))

                .subscribe(new Subscriber<BaseBean<CheckOrderBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached only after the retries are used up; the dialog is closed and the
                        // outcome reported as a failure.
                        activity.dismissLoadingDialog();
                        UiUtils.showToastShort(activity.getString(R.string.internet_error));
                        onComfirmSuccessListener.onFail();
                    }

                    @Override
                    public void onNext(BaseBean<CheckOrderBean> checkOrderBaseBean) {
                        // Marks the note as checked by the server, in contrast to the false set
                        // after a WeChat order reply.
                        payNoteBean.setHasUse(true);
                        if (checkOrderBaseBean.isSuccess())
                        {
                             CheckOrderBean checkOrderBean=checkOrderBaseBean.getData();
                            // Only successful replies are counted; a rejected reply or a network
                            // error ends polling instead of using up an attempt.
                            checkNum++;

                            if (checkOrderBean.isPaySuccess())
                            {
                                activity.dismissLoadingDialog();
                                payNoteBean.setOrder_sn(checkOrderBaseBean.getData().getOrder_sn());
                                onComfirmSuccessListener.onSuccess(payNoteBean);
                            }else {
                                // Trace: the fifth unpaid reply brings checkNum to 5, the test
                                // fails, and polling stops after five replies in all, with a toast
                                // and no listener call on this path.
                                if (checkNum<5)
                                {
                                    doCheck();
                                }else
                                {
                                    activity.dismissLoadingDialog();
                                    UiUtils.showToastShort("交易失败");
                                }
                            }
                        }
                        else
                        {
                            // The reply's message is shown by the app-wide response handler.
                            activity.dismissLoadingDialog();
                            onComfirmSuccessListener.onFail();
                        }
                    }
                });
    }

    public boolean isAlipayOpen() {
        return isAlipayOpen;
    }

    public void setAlipayOpen(boolean alipayOpen) {
        isAlipayOpen = alipayOpen;
    }

    private void orderStore()
    {
        if (mStoreBuyBody==null)
        {
            return;
        }
        // payNoteBean.getPayType() must already be set here; the chosen type is copied into the
        // body and also picks which endpoint is called below.
        mStoreBuyBody.setPay_type(payNoteBean.getPayType().getType());
        if (payNoteBean.getPayType().getType()==PayType.WeChat.getType()) {

            // The WeChat order goes through voucherStore without retries; errors are left to
            // ErrorHandleSubscriber with the application's error handler.
            mApplication.getRetrofitService().voucherStore(mStoreBuyBody).subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // Runs on the main thread because the subscribeOn(mainThread) after
                            // this action controls where doOnSubscribe executes; doAfterTerminate
                            // below closes the dialog on success and on error alike.
                            activity.showLoadingDialog(activity.getString(R.string.is_dealing));
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())// 指定主线程
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                            activity.dismissLoadingDialog();
                        }
                    }).compose(RxUtils.<BaseBean<PayBackBean>>bindToLifecycle(activity))
                    .subscribe(new ErrorHandleSubscriber<BaseBean<PayBackBean>>(mApplication.getRxErrorHandler()) {
                        @Override
                        public void onNext(BaseBean<PayBackBean> t) {
                            if (t.isSuccess()) {
                                // hasUse stays false for a WeChat order that has not been checked
                                // yet; doCheck sets it to true.
                                payNoteBean.setHasUse(false);
                                payNoteBean.setOrder_sn(t.getData().getOrder_sn());
                                // A PayCancelEvent is posted before the WeChat payment starts; an
                                // unsuccessful WeChat reply posts nothing and calls no listener.
                                EventBus.getDefault().post(new PayCancelEvent());
                                new PayUtils(activity).wxPay(t.getData());

                            }
                        }

                    });
        } else if (payNoteBean.getPayType().getType()==PayType.AliPay.getType())
        {
            // Unlike the WeChat request, the Alipay order request is retried through
            // RetryWithDelay before errors reach ErrorHandleSubscriber.
            mApplication.getRetrofitService().voucherStoreAlipay(mStoreBuyBody).subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            activity.showLoadingDialog(activity.getString(R.string.is_dealing));
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())// 指定主线程
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                            activity.dismissLoadingDialog();
                        }
                    }).compose(RxUtils.<BaseBean<AliPayBean>>bindToLifecycle(activity))
                    .subscribe(new ErrorHandleSubscriber<BaseBean<AliPayBean>>(mApplication.getRxErrorHandler()) {
                        @Override
                        public void onNext(BaseBean<AliPayBean> t) {
                            if (t.isSuccess()) {
                                // The order number is stored before payByAlipay so a later check
                                // can use it. pay is the order string handed to PayTask.
                                payNoteBean.setOrder_sn(t.getData().order_sn);
                                payByAlipay(t.getData().pay);
                            }else
                            {
                                // A rejected Alipay order is announced only through a
                                // PayCancelEvent; the listener is not called.
                                EventBus.getDefault().post(new PayCancelEvent());

                            }
                        }

                    });
        }
    }


    /**
     * onSuccess gets payNoteBean itself. Within this class, onFail is called for a non-9000
     * Alipay status and for an order check that fails or is rejected.
     */
    public interface OnComfirmSuccessListener
    {
        void onSuccess( PayNoteBean entity );
        void onFail();
    }

}
