/*
 * Shows the user's coupon balance and handles buying coupons, refunding them and setting a pay
 * password. A pull-to-refresh load fetches a CouponBean, and bindView stores it in thisCouponBean
 * and animates the count view. The buy and refund dialogs read from that bean, so they open only
 * after a successful load. A purchase goes through a PaymentProxy that is created once; its
 * success callback posts a PaySuccessEvent, which this fragment receives over EventBus to reload
 * the balance and close the buy dialog. A refund is posted directly and also reloads the balance
 * when the server reports success.
 */
package com.brivavan.shopping.ui.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewCustom;
import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseFragment;
import com.brivavan.shopping.error.handler.ErrorHandleSubscriber;
import com.brivavan.shopping.error.handler.RetryWithDelay;
import com.brivavan.shopping.event.PayCancelEvent;
import com.brivavan.shopping.event.PaySuccessEvent;
import com.brivavan.shopping.event.UpdateDataEvent;
import com.brivavan.shopping.ui.bean.BaseBean;
import com.brivavan.shopping.ui.bean.body.StoreBuyBody;
import com.brivavan.shopping.ui.bean.coupon.CouponBean;
import com.brivavan.shopping.ui.bean.login.PayNoteBean;
import com.brivavan.shopping.ui.coupon.CouponUseAc;
import com.brivavan.shopping.ui.coupon.widget.CouponBuyDialog;
import com.brivavan.shopping.ui.coupon.widget.CouponRefundDialog;
import com.brivavan.shopping.ui.coupon.widget.SetPayPwdDialog;
import com.brivavan.shopping.ui.helper.alipay.PaymentProxy;
import com.brivavan.shopping.ui.widget.ToastAliPayStyleCustom;
import com.brivavan.shopping.ui.widget.dialog.NormalDialog;
import com.brivavan.shopping.ui.widget.dialog.interfaces.DialogCallback;
import com.brivavan.shopping.utils.RxUtils;
import com.hjq.toast.ToastUtils;

import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import ru.bullyboo.text_animation.AnimationBuilder;
import ru.bullyboo.text_animation.TextCounter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CouponFragment extends BaseFragment {


    @BindView(R.id.ivBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.head_bottom_line)
    View headBottomLine;
    @BindView(R.id.coupon_refund_tv)
    TextView couponRefundTv;
    @BindView(R.id.coupon_record_tv)
    TextView couponRecordTv;
    @BindView(R.id.coupon_count_tv)
    TextView couponCountTv;
    @BindView(R.id.x_refresh_view)
    XRefreshViewCustom xRefreshView;
    @BindView(R.id.coupon_set_pwd_tv)
    TextView couponSetPwdTv;

    private StoreBuyBody storeBuyBody = new StoreBuyBody();
    private CouponBuyDialog couponBuyDialog;
    private CouponRefundDialog couponRefundDialog;
    private SetPayPwdDialog setPayPwdDialog;
    private PaymentProxy paymentProxy;
    /**
     * Latest coupon data from a successful load. It is null until then, and a null payload leaves
     * the previous value in place.
     */
    private CouponBean thisCouponBean;

    /**
     * Creates the proxy on first use and returns the same instance afterwards, so the listener
     * below is attached only once; setNeedCheckOrder(false) is applied on every call, including
     * the first.
     */
    public PaymentProxy getPaymentProxy() {
        if (paymentProxy == null) {
            paymentProxy = new PaymentProxy(mActivity, mApplication, new PaymentProxy.OnComfirmSuccessListener() {
                @Override
                public void onSuccess(PayNoteBean payNoteBean) {
                    // On success this posts an UpdateDataEvent of type PAY_SUCCESS for other
                    // subscribers and shows a toast. It then waits 1500 ms and posts a
                    // PaySuccessEvent, which reaches onPaySuccessEvent to reload the balance and
                    // dismiss the buy dialog.
                    EventBus.getDefault().post(new UpdateDataEvent(UpdateDataEvent.Type.PAY_SUCCESS, ""));
                    ToastUtils.show("购买成功！");
                    // Rx delay emits on a background scheduler by default, so observeOn moves the
                    // event post back to the main thread.
                    Observable.just(1).delay(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Integer>() {
                                @Override
                                public void call(Integer integer) {
                                    EventBus.getDefault().post(new PaySuccessEvent());
                                }
                            });

                }

                @Override
                public void onFail() {

                }
            });
        }

        paymentProxy.setNeedCheckOrder(false);
        return paymentProxy;
    }

    /**
     * The arguments Bundle is empty and nothing in this class reads it.
     */
    public static CouponFragment newInstance() {
        CouponFragment fragment = new CouponFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected void init() {
        tvTitle.setText("拼团劵");
        imgBack.setVisibility(View.INVISIBLE);
        // ToastUtils keeps this style statically, so it also applies to toasts shown later from
        // other screens.
        ToastUtils.initStyle(new ToastAliPayStyleCustom(mActivity));
        setXRefreshview(mActivity, xRefreshView);
        // Auto refresh and load-more are turned off, so data loads only on a pull-down and on the
        // startRefresh call below.
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                // Each pull-down reloads the coupon data; indexCoupon's doAfterTerminate stops the
                // indicator again.
                indexCoupon();
            }
        });

        // Starts the first refresh as soon as the view is set up.
        xRefreshView.startRefresh();

    }

    /**
     * Fetches coupon data on the io scheduler; failures are resubscribed through RetryWithDelay
     * before they reach the error subscriber. Results are observed on the main thread, the refresh
     * indicator stops after either success or error, and only a response whose isSuccess is true
     * is bound.
     */
    private void indexCoupon() {
        mApplication.getRetrofitService().voucherIndex()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        xRefreshView.stopRefresh();
                    }
                })
                .compose(RxUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<BaseBean<CouponBean>>(mApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseBean<CouponBean> couponBeanBaseBean) {
                        if (couponBeanBaseBean.isSuccess()) {
                            bindView(couponBeanBaseBean.getData());
                        }
                    }
                });
    }

    /**
     * A null payload returns early and keeps the previous bean and count on screen. For example, a
     * bean with is_pay_password false shows the set-password link, and one with it true hides the
     * link.
     */
    private void bindView(CouponBean couponBean) {
        if (couponBean == null) return;
        thisCouponBean = couponBean;
        couponSetPwdTv.setVisibility(thisCouponBean != null && !thisCouponBean.isIs_pay_password() ? View.VISIBLE : View.GONE);
        // The counter animates the text from 1 up to refund_num each time data is bound, including
        // the reloads after a purchase or a refund.
        AnimationBuilder builder = AnimationBuilder.newBuilder()
                .addPart(1000, 10)
                .build();
        TextCounter.newBuilder()
                .setTextView(couponCountTv)
                .setType(5)
                .setCustomAnimation(builder)
                .from(1)
                .to(couponBean.getRefund_num())
                .build()
                .start();

    }

    @OnClick({R.id.coupon_buy_tv, R.id.coupon_refund_tv, R.id.coupon_record_tv, R.id.coupon_set_pwd_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.coupon_buy_tv:
                // Buying needs thisCouponBean for the dialog content and the pay mode, so clicks
                // before the first successful load do nothing.
                if (thisCouponBean != null)
                    showCouponBuyDialog();
                break;
            case R.id.coupon_refund_tv:
                // the refund dialog needs the loaded coupon data
                if (thisCouponBean != null)
                    showCouponRefundDialog();
                break;
            // The record page and the password dialog don't use the loaded data, so they open at
            // any time.
            case R.id.coupon_record_tv:
                CouponUseAc.openActivity(mActivity);
                break;
            case R.id.coupon_set_pwd_tv:
                showSetPwdDialog();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration and the unregister in onDestroy bound the period in which the
        // Subscriber methods below receive payment events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onPaySuccessEvent(PaySuccessEvent event) {
        indexCoupon();
        if (couponBuyDialog != null) {
            couponBuyDialog.dismiss();
        }
        couponSetPwdTv.setVisibility(thisCouponBean != null && !thisCouponBean.isIs_pay_password() ? View.VISIBLE : View.GONE);
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onPayCancelEvent(PayCancelEvent event) {
        if (couponBuyDialog != null) {
            couponBuyDialog.dismiss();
        }
    }

    /**
     * On confirm, a preset option counts only when the adapter exists and both selectedIndex and
     * selectedNum are not -1. That selection wins over the typed count. With neither a selection
     * nor a typed count above 0, only a toast is shown. storeBuyBody is shared across purchases;
     * only pay_mode and num are overwritten each time, and pay_mode comes from the loaded bean.
     */
    public void showCouponBuyDialog() {//购买拼团劵
        // Each call builds a new dialog and replaces the field, so the cancel button and the event
        // handlers dismiss the most recent dialog.
        couponBuyDialog = new CouponBuyDialog.Builder(mActivity)
                .setCouponBean(thisCouponBean)
                .setCancle(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        couponBuyDialog.dismiss();
                    }
                })
                .setConfirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (couponBuyDialog.couponPriceAdapter != null && couponBuyDialog.couponPriceAdapter.selectedIndex != -1
                                && couponBuyDialog.couponPriceAdapter.selectedNum != -1) {
                            storeBuyBody.setPay_mode(thisCouponBean.getPay_mode());
                            storeBuyBody.setNum(couponBuyDialog.couponPriceAdapter.selectedNum);
                            // getPaymentProxy returns the cached instance, so this assignment
                            // doesn't replace it; Alipay is enabled before each submitGoods.
                            paymentProxy = getPaymentProxy();
                            paymentProxy.setAlipayOpen(true);
                            paymentProxy.submitGoods(storeBuyBody);
                        } else if (TextUtils.isEmpty(couponBuyDialog.couponCustomCount.getText().toString())
                                || Integer.parseInt(couponBuyDialog.couponCustomCount.getText().toString()) <= 0) {
                            ToastUtils.show("请选择购买数量");
                        } else {
                            storeBuyBody.setPay_mode(thisCouponBean.getPay_mode());
                            storeBuyBody.setNum(Integer.parseInt(couponBuyDialog.couponCustomCount.getText().toString()));
                            paymentProxy = getPaymentProxy();
                            paymentProxy.setAlipayOpen(true);
                            paymentProxy.submitGoods(storeBuyBody);
                        }

                    }
                }).create();

        couponBuyDialog.show();
    }

    public void showCouponRefundDialog() {//申请退款
        // The dialog receives refund_num from the loaded bean.
        couponRefundDialog = new CouponRefundDialog.Builder(mActivity)
                .setRefundNum(thisCouponBean.getRefund_num())
                .setCancle(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        couponRefundDialog.dismiss();
                    }
                })
                .setConfirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty text or a value of 0 or less shows a toast and keeps the dialog
                        // open. A value such as "2" closes the dialog and requests a refund of 2.
                        if (TextUtils.isEmpty(couponRefundDialog.inputRefundNumTv.getText().toString())
                                || Integer.parseInt(couponRefundDialog.inputRefundNumTv.getText().toString()) <= 0) {
                            ToastUtils.show("请输入退款数量");
                        } else {
                            couponRefundDialog.dismiss();
                            applyRefund(couponRefundDialog.inputRefundNumTv.getText().toString());
                        }
                    }
                }).create();

        couponRefundDialog.show();
    }

    public void showSetPwdDialog() {//输入资金密码
        setPayPwdDialog = new SetPayPwdDialog.Builder(mActivity)
                .setCancle(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setPayPwdDialog.dismiss();
                    }
                })
                .setConfirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm hides the link at once without a reload; the next bindView
                        // recomputes its visibility from is_pay_password.
                        setPayPwdDialog.dismiss();
                        couponSetPwdTv.setVisibility(View.GONE);
                    }
                }).create();

        setPayPwdDialog.show();
    }

    /**
     * Posts a refund of num coupons using a new StoreBuyBody, so the shared purchase body is
     * untouched and only num is set. Unlike indexCoupon, this request has no retry.
     */
    private void applyRefund(String num) {
        StoreBuyBody body = new StoreBuyBody();
        body.setNum(Integer.parseInt(num));
        mApplication.getRetrofitService().voucherRefund(body)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadingDialog(getResources().getString(R.string.is_submiting));
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        dismissLoadingDialog();
                    }
                }).compose(RxUtils.bindToLifecycle(mActivity))
                .subscribe(new ErrorHandleSubscriber<BaseBean>(mApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        // On success the balance is reloaded and the server's message appears in a
                        // single-button dialog whose result is ignored; a non-success response
                        // shows nothing here.
                        if (baseBean.isSuccess()) {
                            indexCoupon();
                            NormalDialog dialog = new NormalDialog(mActivity);
                            dialog.showSingle(baseBean.getMsg(), getResources().getString(R.string.ok), new DialogCallback<Boolean>() {
                                @Override
                                public void selectResult(Boolean result) {
                                }
                            });
                        }
                    }
                });
    }

}
