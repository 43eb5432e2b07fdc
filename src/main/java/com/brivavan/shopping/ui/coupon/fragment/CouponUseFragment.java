/*
 * Shows page-by-page coupon usage records for the type passed to newInstance, with pull-to-refresh
 * and load-more. init reads the type, sets up the refresh view and the list, then fetches the
 * first page. Refresh resets page to 1 before fetching, while load-more fetches whatever page
 * currently holds. getUserCoupon requests that page and stops both refresh indicators when the
 * call ends. It hands successful results to bindData, which fills the shared dataList read by the
 * adapter and advances page only after a full page arrives.
 */
package com.brivavan.shopping.ui.coupon.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseFragment;
import com.brivavan.shopping.error.handler.ErrorHandleSubscriber;
import com.brivavan.shopping.listener.OnRecyclerViewListener;
import com.brivavan.shopping.ui.bean.BaseBean;
import com.brivavan.shopping.ui.bean.ListBean;
import com.brivavan.shopping.ui.bean.coupon.CouponUseBean;
import com.brivavan.shopping.ui.coupon.adapter.CouponUseListAdapter;
import com.brivavan.shopping.utils.CollectionUtils;
import com.brivavan.shopping.utils.RxUtils;
import com.brivavan.shopping.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class CouponUseFragment extends BaseFragment {

    public static final String OPT_TYPE = "opt_type";

    private String optType;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.x_refresh_view)
    XRefreshView xRefreshview;

    /**
     * The next page to request: it starts at 1, is reset by refresh and is incremented only in
     * bindData.
     */
    private int page = 1;
    CouponUseListAdapter adapter;
    /**
     * The fragment owns this list and the adapter reads it directly, so every change must be
     * followed by a notify call.
     */
    private List<CouponUseBean> dataList = new ArrayList<>();

    public static CouponUseFragment newInstance(int optType) {
        CouponUseFragment fragment = new CouponUseFragment();
        Bundle bundle = new Bundle();
        // The int is stored as a string; init reads it back with getString and sends it unchanged
        // with the request.
        bundle.putString(OPT_TYPE, String.valueOf(optType));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        optType = getArguments().getString(OPT_TYPE);
        setXRefreshview(mActivity, xRefreshview);

        xRefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                // page must be reset before the fetch so bindData treats the result as page 1 and
                // replaces the list instead of appending to it.
                page = 1;
                getUserCoupon();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                getUserCoupon();
            }
        });

        adapter = new CouponUseListAdapter(mActivity, dataList);
        LinearLayoutManager mlayoutManager = new LinearLayoutManager(mActivity);
        mlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new SpaceItemDecoration(30));
        recyclerView.setLayoutManager(mlayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        adapter.setOnItemClickListener(new OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position, Object data) {

            }
        });

        getUserCoupon();
    }


    public void getUserCoupon() {
        mApplication.getRetrofitService().couponUse(optType, page)
                .subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // The view may already be unbound by the time the request ends, so it is
                        // checked for null first.
                        if (xRefreshview != null) {
                            xRefreshview.stopRefresh();
                            xRefreshview.stopLoadMore();
                        }
                    }
                })
                .compose(RxUtils.<BaseBean<ListBean<CouponUseBean>>>bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<BaseBean<ListBean<CouponUseBean>>>(mApplication.getRxErrorHandler()) {
                    @Override
                    public void onError(Throwable e) {
                        // Only a failed first page swaps the content for the error view; a failed
                        // later page keeps the rows already shown.
                        if (page == 1)
                            showErrorView(xRefreshview);
                    }

                    @Override
                    public void onNext(BaseBean<ListBean<CouponUseBean>> bean) {
                        if (bean.isSuccess()) {
                            // The current page is passed so bindData knows which page these rows
                            // belong to; a response that is not a success changes nothing.
                            bindData(bean.getData(), page);
                        }
                    }
                });
    }

    private void bindData(ListBean<CouponUseBean> listBean, int currentPage) {
        showContentView(xRefreshview);
        if (currentPage == 1) {
            dataList.clear();
            // An empty first page returns with the list cleared, the adapter notified and
            // load-more off.
            if (CollectionUtils.isEmpty(listBean.getData())) {
                xRefreshview.setPullLoadEnable(false);
                adapter.notifyDataSetChanged();
                return;
            }
        }
        if (CollectionUtils.isNotEmpty(listBean.getData())) {
            dataList.addAll(listBean.getData());
        }

        // A page of at least per_page rows means more may follow. With per_page 10, a page of 10
        // rows moves page from 1 to 2 and enables load-more. A page of 7 rows disables load-more
        // and leaves page as it is.
        if (listBean.getData() != null && listBean.getData().size() >= listBean.getPer_page()) {
            page++;
            xRefreshview.setPullLoadEnable(true);
        } else {
            xRefreshview.setPullLoadEnable(false);
        }
        // Loading is marked complete once the list holds at least total rows, for example 20 of a
        // total of 20; a total of 0 never marks it.
        if (dataList.size() >= listBean.getTotal()&&listBean.getTotal()!=0) {
            xRefreshview.setLoadComplete(true);
        } else {
            xRefreshview.setLoadComplete(false);
        }
        adapter.notifyDataSetChanged();
        if (getActivity()instanceof  OnRecyclerViewListener){

        }
    }


    @Override
    protected void onClickReload() {
        super.onClickReload();
        // The reload goes through the refresh view so its indicator shows while the list is
        // fetched again.
        xRefreshview.startRefresh();
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_coupon_use_list;
    }
}
