/*
 * Shows the details of one order whose id arrives in the "ORDER_ID" intent extra. The
 * pull-to-refresh listener and the reload hook both call queryOrder, which fetches the order off
 * the main thread, stores the result in orderDetailsBean and calls bindData to fill the views. The
 * loading dialog and refresh spinner are cleared whether the request succeeds or fails. The
 * activity registers with EventBus in init and unregisters in onDestroy, so these two calls must
 * stay paired.
 */
package com.brivavan.shopping.ui.account;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewCustom;
import com.andview.refreshview.XScrollView;
import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseActivity;
import com.brivavan.shopping.common.ConstantConfig;
import com.brivavan.shopping.error.handler.RetryWithDelay;
import com.brivavan.shopping.event.UpdateDataEvent;
import com.brivavan.shopping.ui.account.adapter.MyOrderGoodsAdapter;
import com.brivavan.shopping.ui.bean.BaseBean;
import com.brivavan.shopping.ui.bean.order.OrderDetailsBean;
import com.brivavan.shopping.utils.RxUtils;
import com.brivavan.shopping.utils.UiUtils;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class OrderDetailAc extends BaseActivity {


    @BindView(R.id.my_root_view)
    LinearLayout myRootView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.recycler_order_goods)
    RecyclerView recyclerOrderGoods;
    @BindView(R.id.receive_icon)
    ImageView receiveIcon;
    @BindView(R.id.receive_name_tv)
    TextView receiveNameTv;
    @BindView(R.id.receive_mobile_tv)
    TextView receiveMobileTv;
    @BindView(R.id.receive_address_tv)
    TextView receiveAddressTv;
    @BindView(R.id.x_scroll_view)
    XScrollView xScrollView;
    @BindView(R.id.x_refresh_view)
    XRefreshViewCustom xRefreshView;
    @BindView(R.id.order_state_text_tv)
    TextView orderStateTextTv;
    @BindView(R.id.order_sn_tv)
    TextView orderSnTv;
    @BindView(R.id.order_amount_tv)
    TextView orderAmountTv;
    @BindView(R.id.order_time_tv)
    TextView orderTimeTv;
    /**
     * Set once in init from the intent and sent with every query, so a refresh always reloads the
     * same order.
     */
    private String orderId;
    /**
     * Holds the last successful response; it is null until the first success, which is why
     * bindData checks it first.
     */
    private OrderDetailsBean orderDetailsBean;
    private List<String> cancel_reason;


    @Override
    protected void init() {

        // The key must match the one openOrderDetailAc writes, or orderId stays null and every
        // query goes out without an id.
        this.orderId = getIntent().getStringExtra("ORDER_ID");
        tvTitle.setText(getString(R.string.mine_order_info));
        setXRefreshview(mActivity, xRefreshView);
        // Pull-up loading is turned off because the screen shows a single record, not a paged
        // list.
        xRefreshView.setPullLoadEnable(false);
        // Nothing in init calls queryOrder directly, so the first load depends on the refresh view
        // calling onRefresh after auto-refresh is enabled.
        xRefreshView.setAutoRefresh(true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                queryOrder();
            }

        });
        EventBus.getDefault().register(this);
    }

    private void queryOrder() {
        // Chain order matters: the request runs on the io thread, failures are retried through
        // RetryWithDelay, and only the final error reaches onError.
        mApplication.getRetrofitService().orderFind(orderId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadingDialog(getString(R.string.loading));
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        dismissLoadingDialog();
                        xRefreshView.stopRefresh();
                    }
                })
                .compose(RxUtils.<BaseBean<OrderDetailsBean>>bindToLifecycle(this))
                .subscribe(new Subscriber<BaseBean<OrderDetailsBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Switches to the error view, whose reload action reaches onClickReload
                        // and queries again.
                        showErrorView(xRefreshView);
                    }

                    @Override
                    public void onNext(BaseBean<OrderDetailsBean> bean) {
                        // A reply whose success flag is false changes nothing on screen; only the
                        // dialog and spinner are cleared by doAfterTerminate.
                        if (bean.isSuccess()) {
                            orderDetailsBean = bean.getData();
                            cancel_reason = bean.getData().getCancel_reason();
                            showContentView(xRefreshView);
                            bindData();
                        }
                    }

                });
    }

    /**
     * Copies the fields of orderDetailsBean into the views and can run again on every refresh;
     * each step overwrites the previous values.
     */
    private void bindData() {
        if (orderDetailsBean == null) return;
        orderSnTv.setText(orderDetailsBean.getOrder_sn());
        // The listener reads orderDetailsBean when it is clicked, so after a refresh it copies the
        // newest order number.
        orderSnTv.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UiUtils.copyText(mActivity, orderDetailsBean.getOrder_sn());
            }
        });
        orderStateTextTv.setText(orderDetailsBean.getFormat_state());

        // A new adapter and layout manager are attached on each refresh; when goods is null the
        // previous list stays on screen.
        if (orderDetailsBean.getGoods() != null) {
            MyOrderGoodsAdapter adapter = new MyOrderGoodsAdapter(orderDetailsBean.getGoods(), mActivity, orderDetailsBean.getOrder_type());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerOrderGoods.setLayoutManager(linearLayoutManager);
            recyclerOrderGoods.setAdapter(adapter);
        }
        // Only group-buy and integral orders set the amount text (voucher count or integral
        // count); for any other type the view keeps its old or layout text.
        if (orderDetailsBean.getOrder_type() == ConstantConfig.GoodsType.GroupBuy.getType()) {
            orderAmountTv.setText(getString(R.string.format_buy_limit_count, orderDetailsBean.getVoucher_num()));
        } else if (orderDetailsBean.getOrder_type() == ConstantConfig.GoodsType.IntegralBuy.getType()) {
            orderAmountTv.setText(getString(R.string.format_integral_count_int, orderDetailsBean.getIntegral_num()));
        }
        if (orderDetailsBean.getCommon() != null) {
            receiveNameTv.setText(orderDetailsBean.getCommon().getReciver_name());
            receiveMobileTv.setText(orderDetailsBean.getCommon().getReciver_mobile());
            // Area and address are joined directly with no separator between them.
            receiveAddressTv.setText(orderDetailsBean.getCommon().getReciver_area() + orderDetailsBean.getCommon().getAddress());
        }
        orderTimeTv.setText(orderDetailsBean.getFormat_intime());

    }


    public static void openOrderDetailAc(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailAc.class);
        // Writes the same key that init reads back.
        intent.putExtra("ORDER_ID", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onClickReload() {
        super.onClickReload();
        // Retries the same order id after the error view's reload is pressed.
        queryOrder();
    }

    private void cancelOrder(String orderId, int reasonIndex) {
    }

    private void orderDestroy(String orderId) {
    }

    private void orderReceipt(String orderId) {
    }

    private void orderUrge(String orderId) {
    }

    private void showOrderCancelDialog(String orderId) {
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected boolean isContaineFragment() {
        return false;
    }


    @org.simple.eventbus.Subscriber(mode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateDataEvent event) {
    }

    @OnClick(R.id.ivBack)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so the bus never calls onMessageEvent on a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
