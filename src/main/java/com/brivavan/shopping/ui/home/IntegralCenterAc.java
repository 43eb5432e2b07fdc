/*
 * Shows the user's points summary. queryData fetches it on init and again on reload, and bindView
 * writes five figures and a buy link into the layout. On error, contentView is swapped for the
 * error view. A response that arrives but is not successful shows contentView without filling it.
 */
package com.brivavan.shopping.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseActivity;
import com.brivavan.shopping.error.handler.RetryWithDelay;
import com.brivavan.shopping.ui.bean.BaseBean;
import com.brivavan.shopping.ui.bean.home.IntegralCenterBean;
import com.brivavan.shopping.ui.widget.X5WebView;
import com.brivavan.shopping.utils.CommandTools;
import com.brivavan.shopping.utils.RxUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 积分中心: the points balance, today's, yesterday's, this and last month's points, and the buy link.
 */
public class IntegralCenterAc extends BaseActivity {
    /**
     * The view that the base class switches between its content and error states.
     */
    private View contentView;

    public static void openActivity(BaseActivity activity) {
        activity.startActivity(new Intent(activity, IntegralCenterAc.class));
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_integral_center;
    }

    @Override
    protected boolean isContaineFragment() {
        return false;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.integral_center);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        contentView = findViewById(R.id.integral_content_ll);
        queryData();
    }

    @Override
    protected void onClickReload() {
        queryData();
    }

    private void queryData() {
        // The request runs on io. The loading dialog shows on the main thread because of the later
        // subscribeOn, and it is dismissed after success or error.
        mApplication.getRetrofitService().integralCenter().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(() -> showLoadingDialog(getString(R.string.loading)))
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(this::dismissLoadingDialog)
                .compose(RxUtils.<BaseBean<IntegralCenterBean>>bindToLifecycle(this))
                .subscribe(new Subscriber<BaseBean<IntegralCenterBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showErrorView(contentView);
                    }

                    @Override
                    public void onNext(BaseBean<IntegralCenterBean> bean) {
                        showContentView(contentView);
                        if (bean.isSuccess()) {
                            bindView(bean.getData());
                        }
                    }
                });
    }

    /**
     * data is captured by the buy link's click lambda, so a tap uses the title and URL from the
     * most recent bind.
     */
    private void bindView(final IntegralCenterBean data) {
        setFigure(R.id.tv_integral, data.getIntegral());
        setFigure(R.id.tv_today, data.getToday());
        setFigure(R.id.tv_yesterday, data.getYesterday());
        setFigure(R.id.tv_this_month, data.getThis_month());
        setFigure(R.id.tv_last_month, data.getLast_month());
        TextView tvBuy = findViewById(R.id.tv_buy);
        tvBuy.setText(data.getBuy_title());
        // The link's text and the page it opens both come from the same response.
        tvBuy.setOnClickListener(v -> X5WebView.go(mActivity, data.getBuy_title(), data.getBuy_url(), true));
    }

    /**
     * The double passes through String.valueOf before formatting. So 12.5 reaches getTwoDotString
     * as "12.5", and values of ten million or more arrive in exponent form, such as "1.0E7".
     */
    private void setFigure(int id, double value) {
        ((TextView) findViewById(id)).setText(CommandTools.getTwoDotString(String.valueOf(value)));
    }
}
