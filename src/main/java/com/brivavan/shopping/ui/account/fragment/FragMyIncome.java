/*
 * Shows one page-by-page list of income records. When the type from the arguments is "1" it loads
 * cashReward pages; any other value loads withdraw pages. Both requests use the same retry,
 * threading and lifecycle chain. Both pass their reply straight to querySuccess, which merges it
 * into the data list shared with the adapter and advances the page. Pulling down resets to page 1,
 * and loading more requests the current page.
 */
package com.brivavan.shopping.ui.account.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseFragment;
import com.brivavan.shopping.error.handler.RetryWithDelay;
import com.brivavan.shopping.event.UpdateDataEvent;
import com.brivavan.shopping.ui.account.adapter.MyIncomeAdapter;
import com.brivavan.shopping.ui.bean.BaseBean;
import com.brivavan.shopping.ui.bean.ListBean;
import com.brivavan.shopping.ui.bean.user.IncomeBean;
import com.brivavan.shopping.ui.helper.share.ShareProxy;
import com.brivavan.shopping.utils.RxUtils;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class FragMyIncome extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView     recyclerView;
    @BindView(R.id.x_refresh_view)
    XRefreshView     xRefreshview;

    private MyIncomeAdapter adapter;
    /**
     * Next page to request: set to 1 on refresh and increased by querySuccess after each accepted
     * page.
     */
    private int page = 1;
    /**
     * The default is replaced in init by the argument value, which may be null. Because the check
     * is "1".equals(incomeType), a null type picks the withdraw branch.
     */
    private String incomeType = "1";
    /**
     * The adapter holds this same instance, so it must be changed in place, never reassigned.
     */
    private ArrayList<IncomeBean> data = new ArrayList<>();
    private ShareProxy shareProxy;

    private static final String INTENT_INCOME_TYPE = "intent_income_type";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * The type must travel in the arguments, because init reads them with getArguments() and a
     * plain constructor leaves them null.
     */
    public static FragMyIncome newInstance(String type) {
        FragMyIncome fragment = new FragMyIncome();
        Bundle args = new Bundle();
        args.putString(INTENT_INCOME_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.x_refresh_recycle_view;
    }

    @Override
    protected void init() {

        incomeType = getArguments().getString(INTENT_INCOME_TYPE);

        setXRefreshview(mActivity,xRefreshview);
        // No query is started directly in init, so the first page arrives through onRefresh.
        xRefreshview.setAutoRefresh(true);
        xRefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                // Going back to 1 first makes querySuccess clear old rows and ignore late
                // load-more replies.
                page = 1;
                queryIncomeList(page);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                // page was already advanced past the last accepted page, so it is requested as is.
                queryIncomeList(page);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new MyIncomeAdapter(mActivity,data);
        recyclerView.setAdapter(adapter);
    }

    private void queryIncomeList(final int currentPage) {
        // Only the exact string "1" selects this branch; every other value falls to withdraw.
        if("1".equals(incomeType)){//返现
            // Background fetch with up to 3 retries spaced by 2, and delivery on the main thread,
            // bound to the fragment's lifecycle.
            mApplication.getRetrofitService().cashReward(currentPage)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2)) // 遇到错误时重试，第一个参数为重试几次，第二个参数为重试的间隔
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread()) // UI线程处理
                    .observeOn(AndroidSchedulers.mainThread()) // UI线程处理
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                            // Called after either completion or error. Page 1 belongs to a refresh
                            // and any later page to load-more, so the matching indicator is
                            // stopped.
                            if(currentPage==1){
                                xRefreshview.stopRefresh();
                            }else{
                                xRefreshview.stopLoadMore();
                            }
                        }
                    })
                    .compose(RxUtils.<BaseBean<ListBean<IncomeBean>>>bindToLifecycle(this))
                    .subscribe(new Subscriber<BaseBean<ListBean<IncomeBean>>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A later page that fails keeps the rows already loaded, and only its
                            // load-more indicator stops.
                            if(currentPage==1){
                                showErrorView(xRefreshview);
                            }
                        }

                        @Override
                        public void onNext(BaseBean<ListBean<IncomeBean>> resultBean) {
                            // A reply that is not a success is ignored apart from stopping the
                            // indicator.
                            if (resultBean.isSuccess()) {
                                showContentView(xRefreshview);
                                // Unlike the fans list, the list bean is the data itself, with no
                                // extra level.
                                querySuccess(resultBean.getData(),currentPage);
                            }
                        }
                    });
        }else{ //提现
            // Same chain as the branch above, but against the withdraw request.
            mApplication.getRetrofitService().withdraw(currentPage)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2)) // 遇到错误时重试，第一个参数为重试几次，第二个参数为重试的间隔
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread()) // UI线程处理
                    .observeOn(AndroidSchedulers.mainThread()) // UI线程处理
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                            if (currentPage == 1) {
                                xRefreshview.stopRefresh();
                            } else {
                                xRefreshview.stopLoadMore();
                            }
                        }
                    })
                    .compose(RxUtils.<BaseBean<ListBean<IncomeBean>>>bindToLifecycle(this))
                    .subscribe(new Subscriber<BaseBean<ListBean<IncomeBean>>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only an empty screen, meaning a failed first page, switches to the
                            // error view.
                            if (currentPage == 1) {
                                showErrorView(xRefreshview);
                            }
                        }

                        @Override
                        public void onNext(BaseBean<ListBean<IncomeBean>> resultBean) {
                            if (resultBean.isSuccess()) {
                                showContentView(xRefreshview);
                                // Both branches end in the same merge, so records from either
                                // source look alike to the adapter.
                                querySuccess(resultBean.getData(), currentPage);
                            }
                        }
                    });
        }
    }

    private void querySuccess(ListBean<IncomeBean> result,int currentPage) {
        // A reply for another page than the one expected next (a load-more overtaken by a
        // refresh) is dropped.
        if(currentPage!=page){
            return;
        }
        showContentView(xRefreshview);
        // A first page clears earlier rows. If it carries no records, the empty view replaces the
        // content view shown just above.
        if(page==1){
            data.clear();
            if(result.getData()==null||result.getData().isEmpty()){
                showEmptyView(xRefreshview);
            }
        }
        // A null record list adds nothing but still lets the total check and page advance run.
        if(result.getData()!=null){
            data.addAll(result.getData());
        }
        // Example: with a total of 12 and 12 rows held, load-more is switched off. With 10 held it
        // stays on.
        if(data.size()>=result.getTotal()){
            //完成刷新
            xRefreshview.setLoadComplete(true);
        }
        adapter.notifyDataSetChanged();
        // Only accepted replies move the page, so a failed load-more retries the same page next
        // time.
        page++;
    }

    @Override
    protected void onClickReload() {
        super.onClickReload();
        // Reload starts a refresh, which resets to page 1 through onRefresh.
        xRefreshview.startRefresh();
    }

    public ShareProxy getShareProxy(){
        // Built lazily on first call and cached for later calls.
        if(shareProxy==null){
            shareProxy = new ShareProxy(mActivity);
        }
        return shareProxy;
    }

    @Override
    public void onDestroy() {
        // Undoes the EventBus registration made in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @org.simple.eventbus.Subscriber(mode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateDataEvent event){
    }

}
