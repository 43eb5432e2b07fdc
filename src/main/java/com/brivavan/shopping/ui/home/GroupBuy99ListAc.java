/*
 * Shows the 9.9 group-buy goods in a tabbed pager. pinIndex fetches the index and rebuilds the
 * titles and fragments lists, which FragmentAdapter reads directly. The result is an all-goods tab
 * first, followed by one tab per category. The rule text from the same response is stored in
 * activityRole and shown in a dialog when the rule link is tapped. pinIndex is called from init,
 * from the reload action, and from GroupBuy99Fragment's pull-down refresh through a cast.
 */
package com.brivavan.shopping.ui.home;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.TextView;

import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseActivity;
import com.brivavan.shopping.error.handler.RetryWithDelay;
import com.brivavan.shopping.ui.bean.BaseBean;
import com.brivavan.shopping.ui.bean.home.IndexBean;
import com.brivavan.shopping.ui.bean.home.PinIndexBean;
import com.brivavan.shopping.ui.home.adapter.FragmentAdapter;
import com.brivavan.shopping.ui.home.fragment.Category99Fragment;
import com.brivavan.shopping.ui.home.fragment.GroupBuy99Fragment;
import com.brivavan.shopping.ui.home.widget.GroupBuyRuleDialog;
import com.brivavan.shopping.utils.RxUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 9.9拼: a "全部" page and one page per group-buy category; the rule text opens in GroupBuyRuleDialog.
 */
public class GroupBuy99ListAc extends BaseActivity {
    private ViewPager mViewPager;
    /**
     * Rule text from the last successful response. It is null before the first success, so until
     * then the rule link does nothing.
     */
    private String activityRole;
    /**
     * titles and fragments are the same list objects the adapter holds. They must be changed in
     * place and kept aligned index by index; assigning new lists would leave the adapter showing
     * the old ones.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentAdapter mAdapter;

    public static void openActivity(BaseActivity activity, String title) {
        activity.startActivity(new Intent(activity, GroupBuy99ListAc.class).putExtra("title", title));
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_group_buy_99_list;
    }

    @Override
    protected boolean isContaineFragment() {
        return true;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        findViewById(R.id.tv_rule).setOnClickListener(v -> {
            // TextUtils.isEmpty treats null as empty, so taps made before data arrives are
            // ignored.
            if (!TextUtils.isEmpty(activityRole)) {
                new GroupBuyRuleDialog.Builder(mActivity).setContent(activityRole).create().show();
            }
        });
        mViewPager = findViewById(R.id.group_buy_viewpager);
        // The adapter keeps references to both lists, so filling them later and notifying is
        // enough to update the tabs.
        mAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(mAdapter);
        ((TabLayout) findViewById(R.id.group_buy_tabs)).setupWithViewPager(mViewPager);
        pinIndex();
    }

    @Override
    protected void onClickReload() {
        pinIndex();
    }

    public void pinIndex() {
        // The first subscribeOn is nearest the source, so the request runs on the io scheduler.
        // The later mainThread subscribeOn makes the doOnSubscribe loading dialog show on the main
        // thread. The dialog is dismissed after either success or error.
        mApplication.getRetrofitService().pinIndex().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(() -> showLoadingDialog(getString(R.string.loading)))
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(this::dismissLoadingDialog)
                .compose(RxUtils.<BaseBean<PinIndexBean>>bindToLifecycle(this))
                .subscribe(new Subscriber<BaseBean<PinIndexBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Called once RetryWithDelay stops resubscribing and the error reaches the
                        // subscriber.
                        showErrorView(mViewPager);
                    }

                    @Override
                    public void onNext(BaseBean<PinIndexBean> bean) {
                        // The content view is shown even when isSuccess is false; in that case the
                        // existing tabs stay as they were.
                        showContentView(mViewPager);
                        if (bean.isSuccess()) {
                            activityRole = bean.getData().getActivity_role();
                            // Clearing first keeps a repeated pinIndex call from adding duplicate
                            // tabs.
                            titles.clear();
                            fragments.clear();
                            List<IndexBean.GoodsEntity.PingoodsEntity> all = new ArrayList<>();
                            // Goods are deduplicated by id across categories. For example,
                            // category A with ids 1 and 2 plus category B with ids 2 and 3 gives
                            // an all-goods list of 1, 2, 3. The category tabs still list their
                            // goods unchanged.
                            Set<Integer> allIds = new HashSet<>();
                            for (IndexBean.GoodsEntity category : bean.getData().getGoods()) {
                                for (IndexBean.GoodsEntity.PingoodsEntity goods : category.getPingoods()) {
                                    if (allIds.add(goods.getGoods_id())) {
                                        all.add(goods);
                                    }
                                }
                                titles.add(category.getGc_name());
                                fragments.add(Category99Fragment.newInstance(category.getPingoods()));
                            }
                            // The all-goods entry is inserted at index 0 in both lists after the
                            // loop, so titles and fragments stay aligned. The tabs become all, A,
                            // B.
                            titles.add(0, getString(R.string.group_buy_all));
                            fragments.add(0, GroupBuy99Fragment.newInstance(all));
                            // Because FragmentAdapter reports every page as POSITION_NONE, this
                            // call replaces all existing pages with the new fragments.
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
