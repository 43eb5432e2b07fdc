/*
 * Shows one order-status tab of the user's orders as a paged list with pull-to-refresh and
 * load-more. A refresh sets the shared page counter to 1 and calls queryOrderList, while load-more
 * asks for the page the counter holds. Each successful reply passes through querySuccess, which
 * checks it against that counter, puts its rows into the list the adapter shares and then advances
 * the counter. Row taps open the order detail or logistics screen, copy the order number, or show
 * confirmation dialogs. The fragment must be built through newInstance so that init can read its
 * tab, and it is on EventBus from onCreate until onDestroy.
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
import com.brivavan.shopping.error.handler.RetryWithDelay;
import com.brivavan.shopping.event.UpdateDataEvent;
import com.brivavan.shopping.ui.account.OrderDetailAc;
import com.brivavan.shopping.ui.account.ViewLogisticsActivity;
import com.brivavan.shopping.ui.account.adapter.MyOrderAdapter;
import com.brivavan.shopping.ui.bean.BaseBean;
import com.brivavan.shopping.ui.bean.ListBean;
import com.brivavan.shopping.ui.bean.order.OrderListBean;
import com.brivavan.shopping.ui.helper.share.ShareProxy;
import com.brivavan.shopping.ui.widget.dialog.NormalDialog;
import com.brivavan.shopping.ui.widget.dialog.interfaces.DialogCallback;
import com.brivavan.shopping.utils.RxUtils;
import com.brivavan.shopping.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class FragMyOrder extends BaseFragment {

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
    private MyOrderAdapter adapter;
    private OrderStateTab orderStateTab;
    /**
     * The adapter is given this same list, and querySuccess changes it in place before notifying
     * the adapter. The field must therefore never be reassigned, or the adapter would keep showing
     * the old list.
     */
    private ArrayList<OrderListBean> data = new ArrayList<>();
    private List<String> cancel_reason;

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
     * fragment. A fragment built with the plain constructor has no arguments, so getArguments() in
     * init would return null and fail.
     */
    public static FragMyOrder newInstance(OrderStateTab orderState) {
        FragMyOrder fragment = new FragMyOrder();
        Bundle bundle = new Bundle();
        bundle.putSerializable(INTENT_ORDER_STATE, orderState);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        orderStateTab = (OrderStateTab) getArguments().getSerializable(INTENT_ORDER_STATE);
        setXRefreshview(mActivity, xRefreshview);
        // The view starts a refresh by itself, which reaches onRefresh below and loads page 1, so
        // init makes no request of its own.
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
                // one, for example page 3 once pages 1 and 2 are shown.
                queryOrderList(page);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new MyOrderAdapter(mActivity, data);
        adapter.setOnClickListener(new MyOrderAdapter.OnClickListener() {
            @Override
            public void onClickItem(OrderListBean bean) {
                // The detail screen takes the order id as a String, while the logistics screen
                // below takes it unchanged.
                OrderDetailAc.openOrderDetailAc(mActivity, String.valueOf(bean.getOrder_id()));
            }

            @Override
            public void onClickComment(OrderListBean bean) {
            }

            @Override
            public void onClickViewLogistics(OrderListBean bean) {
                ViewLogisticsActivity.openActivity(mActivity, bean.getOrder_id());
            }

            @Override
            public void onClickToPay(OrderListBean bean) {
                OrderDetailAc.openOrderDetailAc(mActivity, String.valueOf(bean.getOrder_id()));
            }

            @Override
            public void onClickConfirmTake(OrderListBean bean) {
                new NormalDialog(mActivity).showConfirm("是否确认收货？", "取消", "确认", new DialogCallback<Boolean>() {
                    @Override
                    public void selectResult(Boolean result) {
                        result.booleanValue();
                    }
                });
            }

            @Override
            public void onClickCancelOrder(OrderListBean bean) {
                new NormalDialog(mActivity).showConfirm("确认取消订单？", "取消", "确认", new DialogCallback<Boolean>() {
                    @Override
                    public void selectResult(Boolean result) {
                        result.booleanValue();
                    }
                });
            }

            @Override
            public void onClickDeleteOrder(OrderListBean bean) {
                new NormalDialog(mActivity).showConfirm("确认删除订单？", "取消", "确认", new DialogCallback<Boolean>() {
                    @Override
                    public void selectResult(Boolean result) {
                        result.booleanValue();
                    }
                });
            }

            @Override
            public void onClickUrgeDelivery(OrderListBean bean) {
            }

            @Override
            public void onClickOrderSn(OrderListBean bean) {
                // Passes the order number of the tapped row to UiUtils.copyText.
                UiUtils.copyText(mActivity, bean.getOrder_sn());
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * The parameter hides the field of the same name. Its value is copied into a final local so
     * the callbacks can use it, because the field may have moved on by the time they run.
     */
    private void queryOrderList(int page) {
        String order_status = CustomApplication.Empty;
        // The Appointment and AppointmentComplete tabs send CustomApplication.Empty as the status
        // filter, and every other tab sends its own getOrderStateParameter().
        if (orderStateTab.getOrder_state() == OrderStateTab.Appointment.getOrder_state()) {
            order_status = CustomApplication.Empty;
        } else if (orderStateTab.getOrder_state() == OrderStateTab.AppointmentComplete.getOrder_state()) {
            order_status = CustomApplication.Empty;
        } else {
            order_status = orderStateTab.getOrderStateParameter();
        }
        adapter.setOrderType(String.valueOf(2));

        final int currentPage = page;
        // The request runs on the io scheduler, because the first subscribeOn is the one that
        // applies there. The later subscribeOn(mainThread) only moves the doOnSubscribe action,
        // and observeOn delivers results and the terminate action on the main thread, where views
        // may be touched.
        mApplication.getRetrofitService().orderUser(order_status, page)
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
                        // Uses the captured page, not the field, which querySuccess has already
                        // advanced by this point. A first-page request stops the refresh spinner
                        // and any later one stops load-more, on success and on failure alike.
                        if (currentPage == 1) {
                            xRefreshview.stopRefresh();
                        } else {
                            xRefreshview.stopLoadMore();
                        }
                    }
                })
                .compose(RxUtils.bindToLifecycle(this))
                .subscribe(new Subscriber<BaseBean<ListBean<OrderListBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a failed first page replaces the list with the error view. A failed
                        // later page keeps the rows already shown and only stops the load-more
                        // spinner.
                        if (currentPage == 1) {
                            showErrorView(xRefreshview);
                        }
                    }

                    @Override
                    public void onNext(BaseBean<ListBean<OrderListBean>> listBean) {
                        // A reply that is not isSuccess changes nothing, but doAfterTerminate
                        // still stops the spinner.
                        if (listBean.isSuccess()) {
                            showContentView(xRefreshview);
                            querySuccess(listBean.getData(), currentPage);
                        }
                    }
                });
    }

    private void querySuccess(ListBean<OrderListBean> listBean, int currentPage) {
        // A reply for another page than the one expected next (a load-more overtaken by a refresh)
        // is dropped.
        if (currentPage != page) return;
        showContentView(xRefreshview);
        // The field equals the page argument here. It is 1 after any refresh.
        if (page == 1) {
            data.clear();
            if (listBean.getData() == null || listBean.getData().isEmpty()) {
                showEmptyView(xRefreshview);
            }
        }
        if (listBean.getData() != null) {
            data.addAll(listBean.getData());
        }
        // Stops further load-more once the list holds as many rows as the server total, for
        // example 25 rows against a total of 25. An empty first page with a total of 0 ends it
        // too.
        if (data.size() >= listBean.getTotal()) {
            xRefreshview.setLoadComplete(true);
        }
        adapter.notifyDataSetChanged();
        page += 1;
    }

    @Override
    protected void onClickReload() {
        super.onClickReload();
        // Reload from the error view takes the same path as a pull: startRefresh reaches onRefresh
        // and requests page 1.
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

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @org.simple.eventbus.Subscriber(mode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateDataEvent event) {
    }

}
