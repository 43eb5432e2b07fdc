/*
 * Lists points goods in a two-column grid, with pull-down refresh and pull-up paging. XRefreshView
 * drives loading: refresh resets page to 1, load-more increments it, and both call queryData.
 * queryData sends the trimmed search text with the page, then replaces goodsList (page 1) or
 * appends to it. The keyboard's search action and the reload action both start a refresh instead
 * of calling queryData directly, so the page reset always happens first. Tapping a cell opens the
 * goods detail screen.
 */
package com.brivavan.shopping.ui.home;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseActivity;
import com.brivavan.shopping.error.handler.RetryWithDelay;
import com.brivavan.shopping.ui.bean.BaseBean;
import com.brivavan.shopping.ui.bean.ListBean;
import com.brivavan.shopping.ui.bean.home.IndexBean;
import com.brivavan.shopping.ui.home.adapter.HomeCategoryGoodsAdapter;
import com.brivavan.shopping.ui.widget.XEditText;
import com.brivavan.shopping.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 积分商城: points goods, searched by the keyword in the search box, a page per pull-up.
 */
public class IntegralShopListAc extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.head_bottom_line)
    View headBottomLine;
    @BindView(R.id.my_root_view)
    LinearLayout myRootView;
    @BindView(R.id.edt_search)
    XEditText edtSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.x_refresh_view)
    XRefreshView xRefreshView;

    /**
     * The adapter's backing list; it is changed in place so the adapter sees each update.
     */
    private List<IndexBean.GoodsEntity.PingoodsEntity> goodsList = new ArrayList<>();
    private HomeCategoryGoodsAdapter mAdapter;
    /**
     * Page numbers start at 1. The page is moved before each request and moved back when a
     * load-more request fails.
     */
    private int page = 1;

    public static void openActivity(BaseActivity activity, String title) {
        activity.startActivity(new Intent(activity, IntegralShopListAc.class).putExtra("title", title));
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_integral_shop_list;
    }

    @Override
    protected boolean isContaineFragment() {
        return false;
    }

    @Override
    protected void init() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        ivShare.setVisibility(View.GONE);
        mAdapter = new HomeCategoryGoodsAdapter(this, goodsList);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((position, item) ->
                GoodsDetailActivity.start(mActivity, item.getGoods_name(), String.valueOf(item.getGoods_id())));
        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A search runs as a refresh, so a new keyword starts again from page 1 and
                // replaces the list.
                xRefreshView.startRefresh();
                return true;
            }
            return false;
        });
        setXRefreshview(this, xRefreshView);
        xRefreshView.setPullLoadEnable(true);
        // init never calls queryData itself, so the first page comes through the refresh listener.
        xRefreshView.setAutoRefresh(true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                page = 1;
                queryData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                page++;
                queryData();
            }
        });
    }

    @Override
    protected void onClickReload() {
        xRefreshView.startRefresh();
    }

    private void queryData() {
        mApplication.getRetrofitService().integralGoods(edtSearch.getText().toString().trim(), page)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    xRefreshView.stopRefresh();
                    xRefreshView.stopLoadMore();
                })
                .compose(RxUtils.<BaseBean<ListBean<IndexBean.GoodsEntity.PingoodsEntity>>>bindToLifecycle(this))
                .subscribe(new Subscriber<BaseBean<ListBean<IndexBean.GoodsEntity.PingoodsEntity>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If load-more moved page from 2 to 3 and failed, page goes back to 2, so
                        // the next pull-up asks for page 3 again. A failure on page 1 shows the
                        // error view instead.
                        if (page > 1) {
                            page--;
                        } else {
                            showErrorView(xRefreshView);
                        }
                    }

                    @Override
                    public void onNext(BaseBean<ListBean<IndexBean.GoodsEntity.PingoodsEntity>> bean) {
                        if (!bean.isSuccess()) {
                            return;
                        }
                        // Page 1 replaces the list; later pages append.
                        if (page == 1) {
                            goodsList.clear();
                        }
                        goodsList.addAll(bean.getData().getData());
                        mAdapter.notifyDataSetChanged();
                        // Paging stops once the list holds the server's total. For example, with a
                        // total of 25, pull-up loading ends when goodsList reaches 25 items.
                        xRefreshView.setLoadComplete(goodsList.size() >= bean.getData().getTotal());
                        // An empty list is only possible here after a page-1 result with no goods,
                        // which shows the empty view.
                        if (goodsList.isEmpty()) {
                            showEmptyView(xRefreshView);
                        } else {
                            showContentView(xRefreshView);
                        }
                    }
                });
    }

    /**
     * Bound through the ButterKnife OnClick annotation; the back icon closes the screen.
     */
    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        finish();
    }
}
