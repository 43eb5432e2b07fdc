/*
 * Shows one status tab of zero-price orders as a paged list with pull-to-refresh and load-more,
 * and lets the user ask for a refund. A refresh sets the shared page counter to 1 and calls
 * queryOrderList, while load-more asks for the page the counter holds. Each successful reply is
 * checked by querySuccess against that counter, merged into the list the adapter shares, and then
 * advances the counter. A confirmed refund goes through doOrderRefund, whose success starts a new
 * refresh. The fragment must be built through newInstance so that init can read its tab.
 */
package com.brivavan.shopping.ui.account.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.brivavan.shopping.CustomApplication;
import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseFragment;
import com.brivavan.shopping.common.enumbean.OrderStateTab;
import com.brivavan.shopping.error.handler.ErrorHandleSubscriber;
import com.brivavan.shopping.error.handler.RetryWithDelay;
import com.brivavan.shopping.event.UpdateDataEvent;
import com.brivavan.shopping.ui.account.OrderDetailAc;
import com.brivavan.shopping.ui.account.adapter.ZeroOrderAdapter;
import com.brivavan.shopping.ui.bean.BaseBean;
import com.brivavan.shopping.ui.bean.ListBean;
import com.brivavan.shopping.ui.bean.body.ZeroOrderRefundBean;
import com.brivavan.shopping.ui.bean.order.ZeroOrderListBean;
import com.brivavan.shopping.ui.helper.share.ShareProxy;
import com.brivavan.shopping.ui.widget.ToastAliPayStyleCustom;
import com.brivavan.shopping.ui.widget.dialog.NormalDialog;
import com.brivavan.shopping.ui.widget.dialog.interfaces.DialogCallback;
import com.brivavan.shopping.utils.RxUtils;
import com.brivavan.shopping.utils.UiUtils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class FragZeroOrder extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.x_refresh_view)
    XRefreshView xRefreshview;

    /**
     * Bundle key written by newInstance and read by init. Both must use the same key for the tab
     * to reach the fragment.
     */
    private static final String INTENT_ORDER_STATE = "intent_order_state";
    /**
     * Next page to request, counted from 1. A refresh sets it to 1, and only an accepted reply
     * advances it, so after pages 1 and 2 have loaded it holds 3.
     */
    private int page = 1;
    private ZeroOrderAdapter adapter;
    private OrderStateTab orderStateTab;
    /**
     * The adapter is given this same list, and querySuccess changes it in place before notifying
     * the adapter. Reassigning the field would leave the adapter showing the old list.
     */
    private ArrayList<ZeroOrderListBean> data = new ArrayList<>();

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_my_order_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the bus lets go of this fragment once it is
        // destroyed.
        EventBus.getDefault().register(this);
    }

    /**
     * The tab goes into the arguments Bundle, which Android restores when it re-creates the
     * fragment. Without newInstance, getArguments() in init returns null and init fails.
     */
    public static FragZeroOrder newInstance(OrderStateTab orderState) {
        FragZeroOrder fragment = new FragZeroOrder();
        Bundle bundle = new Bundle();
        bundle.putSerializable(INTENT_ORDER_STATE, orderState);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        orderStateTab = (OrderStateTab) getArguments().getSerializable(INTENT_ORDER_STATE);
        setXRefreshview(mActivity, xRefreshview);
        // The view starts a refresh by itself, which reaches onRefresh and loads page 1, so init
        // sends no request directly.
        xRefreshview.setAutoRefresh(true);
        xRefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                // Going back to 1 also makes querySuccess clear the list and ignore a load-more
                // reply that is still on its way.
                page = 1;
                queryOrderList(page);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                // The counter is not reset here, so this asks for the page after the last accepted
                // one, for example 3 once pages 1 and 2 are shown.
                queryOrderList(page);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new ZeroOrderAdapter(mActivity, data);
        adapter.setOnClickListener(new ZeroOrderAdapter.OnClickListener() {
            @Override
            public void onClickItem(ZeroOrderListBean bean) {
                // The detail screen takes the order id as a String, so it is converted here and
                // again in onClickToPay.
                OrderDetailAc.openOrderDetailAc(mActivity, String.valueOf(bean.getOrder_id()));
            }

            @Override
            public void onClickComment(ZeroOrderListBean bean) {
            }

            @Override
            public void onClickViewLogistics(ZeroOrderListBean bean) {
            }

            @Override
            public void onClickToPay(ZeroOrderListBean bean) {
                OrderDetailAc.openOrderDetailAc(mActivity, String.valueOf(bean.getOrder_id()));
            }

            @Override
            public void onClickConfirmTake(ZeroOrderListBean bean) {
                new NormalDialog(mActivity).showConfirm("是否确认收货？", "取消", "确认", new DialogCallback<Boolean>() {
                    @Override
                    public void selectResult(Boolean result) {
                        result.booleanValue();
                    }
                });
            }

            @Override
            public void onClickCancelOrder(ZeroOrderListBean bean) {
                new NormalDialog(mActivity).showConfirm("确认取消订单？", "取消", "确认", new DialogCallback<Boolean>() {
                    @Override
                    public void selectResult(Boolean result) {
                        result.booleanValue();
                    }
                });
            }

            @Override
            public void onClickDeleteOrder(ZeroOrderListBean bean) {
                new NormalDialog(mActivity).showConfirm("确认删除订单？", "取消", "确认", new DialogCallback<Boolean>() {
                    @Override
                    public void selectResult(Boolean result) {
                        result.booleanValue();
                    }
                });
            }

            @Override
            public void onClickApplyRefund(ZeroOrderListBean bean) {
                new NormalDialog(mActivity).showConfirm("提交申请后，当天会退款成功！", "取消", "确认", new DialogCallback<Boolean>() {
                    @Override
                    public void selectResult(Boolean result) {
                        // The refund request is sent only when the user picks the confirming
                        // button. Cancelling the dialog sends nothing.
                        if (result) {
                            doOrderRefund(String.valueOf(bean.getOrder_id()));
                        }
                    }
                });
            }

            @Override
            public void onClickUrgeDelivery(ZeroOrderListBean bean) {
            }

            @Override
            public void onClickOrderSn(ZeroOrderListBean bean) {
                // Passes the order number of the tapped row to UiUtils.copyText.
                UiUtils.copyText(mActivity, bean.getOrder_sn());
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * The parameter hides the field of the same name. It is copied into a final local because the
     * callbacks run later, after querySuccess may have advanced the field.
     */
    private void queryOrderList(int page) {
        String order_status = CustomApplication.Empty;
        // Each of the three branches ends with the tab's own getOrderStateParameter(), so every
        // tab sends its own status filter.
        if (orderStateTab.getOrder_state() == OrderStateTab.Appointment.getOrder_state()) {
            order_status = orderStateTab.getOrderStateParameter();
        } else if (orderStateTab.getOrder_state() == OrderStateTab.AppointmentComplete.getOrder_state()) {
            order_status = orderStateTab.getOrderStateParameter();
        } else {
            order_status = orderStateTab.getOrderStateParameter();
        }
        adapter.setOrderType(String.valueOf(2));

        final int currentPage = page;
        // The request runs on the io scheduler, because the first subscribeOn is the one that
        // applies there. The later subscribeOn(mainThread) only moves doOnSubscribe, and observeOn
        // delivers results and the terminate action on the main thread.
        mApplication.getRetrofitService().zeroOrder(order_status, page)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Uses the captured page, because the field has already advanced on
                        // success. Page 1 stops the refresh spinner and any later page stops
                        // load-more, whether the request failed or not.
                        if (currentPage == 1) {
                            xRefreshview.stopRefresh();
                        } else {
                            xRefreshview.stopLoadMore();
                        }
                    }
                })
                .compose(RxUtils.bindToLifecycle(this))
                .subscribe(new Subscriber<BaseBean<ListBean<ZeroOrderListBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a failed first page shows the error view. A failed later page keeps
                        // the rows already shown.
                        if (currentPage == 1) {
                            showErrorView(xRefreshview);
                        }
                    }

                    @Override
                    public void onNext(BaseBean<ListBean<ZeroOrderListBean>> listBean) {
                        // A reply that is not isSuccess leaves the list unchanged, but
                        // doAfterTerminate still stops the spinner.
                        if (listBean.isSuccess()) {
                            showContentView(xRefreshview);
                            querySuccess(listBean.getData(), currentPage);
                        }
                    }
                });
    }

    private void querySuccess(ListBean<ZeroOrderListBean> listBean, int currentPage) {
        // A reply for another page than the one expected next (a load-more overtaken by a refresh)
        // is dropped.
        if (currentPage != page) return;
        showContentView(xRefreshview);
        // The field equals currentPage here. After any refresh it is 1.
        if (page == 1) {
            data.clear();
            if (listBean.getData() == null || listBean.getData().isEmpty()) {
                showEmptyView(xRefreshview);
            }
        }
        if (listBean.getData() != null) {
            data.addAll(listBean.getData());
        }
        // Ends load-more once the list holds as many rows as the server total, for example 40 rows
        // against a total of 40. An empty first page with a total of 0 ends it too.
        if (data.size() >= listBean.getTotal()) {
            xRefreshview.setLoadComplete(true);
        }
        adapter.notifyDataSetChanged();
        page += 1;
    }

    @Override
    protected void onClickReload() {
        super.onClickReload();
        // Reload from the error view reuses the pull path: startRefresh reaches onRefresh and
        // requests page 1.
        xRefreshview.startRefresh();
    }

    private ShareProxy shareProxy;

    /**
     * Builds the ShareProxy on the first call and returns that same instance on later calls.
     */
    public ShareProxy getShareProxy() {
        if (shareProxy == null) {
            shareProxy = new ShareProxy(mActivity);
        }
        return shareProxy;
    }

    private void cancelOrder(String order, int position) {
    }

    private void orderDestroy(String order) {
    }

    private void orderReceipt(String order) {
    }

    private void orderUrge(String order) {
    }

    private void showOrderCancelDialog(String order) {
    }

    /**
     * Sends one refund request for the given order id, with a loading dialog shown around it.
     * Unlike the list query, no retry step is placed before the subscriber.
     */
    private void doOrderRefund(String order) {
        ZeroOrderRefundBean bean = new ZeroOrderRefundBean();
        bean.setOrder_id(order);
        CustomApplication.getInstance().getRetrofitService().zeroOrderRefund(bean)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the main thread because of the subscribeOn(mainThread) placed
                        // below it, so the dialog can be shown from here.
                        showLoadingDialog(getString(R.string.is_dealing));
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Dismisses the dialog on success and on error alike, so it cannot stay on
                        // screen.
                        dismissLoadingDialog();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mActivity))
                .subscribe(new ErrorHandleSubscriber<BaseBean>(mApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (baseBean != null) {
                            // The toast style is set again before every message, and the server's
                            // message is shown whether the refund succeeded or not.
                            ToastUtils.initStyle(new ToastAliPayStyleCustom(mActivity));
                            ToastUtils.show(baseBean.getMsg());
                            if (baseBean.isSuccess()) {
                                // A successful refund reloads the list from page 1, so the changed
                                // order shows its new state.
                                xRefreshview.startRefresh();
                            }
                        }
                    }

                });
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @org.simple.eventbus.Subscriber(mode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateDataEvent event) {
    }

}
