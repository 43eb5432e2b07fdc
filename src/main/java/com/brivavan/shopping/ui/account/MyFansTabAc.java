/*
 * Fans screen with two tabs, each a FragMyFans created with "1" or "2", plus a statistics header.
 * init shows the tab given by the intent, gotoFrag switches tabs by hiding and showing fragments,
 * and updateViews marks the selected tab. queryFansStatis fills the five counters once per init.
 */
package com.brivavan.shopping.ui.account;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseActivity;
import com.brivavan.shopping.base.BaseFragment;
import com.brivavan.shopping.error.handler.ErrorHandleSubscriber;
import com.brivavan.shopping.error.handler.RetryWithDelay;
import com.brivavan.shopping.ui.account.fragment.FragMyFans;
import com.brivavan.shopping.ui.bean.BaseBean;
import com.brivavan.shopping.ui.bean.user.FansStatisticsBean;
import com.brivavan.shopping.ui.bean.user.MyFansBean;
import com.brivavan.shopping.utils.RxUtils;
import com.brivavan.shopping.utils.StringUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的粉丝：两个 FragMyFans 标签（直属/间接）和粉丝统计
 */
public class MyFansTabAc extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_index1)
    TextView tvIndex1;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.fl_index1)
    FrameLayout flIndex1;
    @BindView(R.id.tv_index2)
    TextView tvIndex2;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.fl_index2)
    FrameLayout flIndex2;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.my_root_view)
    LinearLayout myRootView;
    @BindView(R.id.my_fans_tv)
    TextView myFansTv;
    @BindView(R.id.today_new_add_fans_tv)
    TextView todayNewAddFansTv;
    @BindView(R.id.yestoday_new_add_fans_tv)
    TextView yestodayNewAddFansTv;
    @BindView(R.id.have_grant_fans_tv)
    TextView haveGrantFansTv;
    @BindView(R.id.not_grant_fans_tv)
    TextView notGrantFansTv;

    /**
     * Index 0 is the "1" fragment and index 1 the "2" fragment, matching the first and second tab.
     */
    private BaseFragment[] frags;

    /**
     * Selected tab; must be 0 or 1, because it indexes frags directly, so any other extra throws
     * ArrayIndexOutOfBoundsException in init.
     */
    private int currentIndex;

    private static final String INTENT_CURRENT_INDEX = "intent_current_index";

    public static void openActivity(BaseActivity activity, int currentIndex) {
        Intent intent = new Intent(activity, MyFansTabAc.class);
        intent.putExtra(INTENT_CURRENT_INDEX, currentIndex);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_my_fans_tab;
    }

    @Override
    protected boolean isContaineFragment() {
        return false;
    }

    @Override
    protected void init() {
        tvTitle.setText(getString(R.string.my_fans));
        // Read before the fragments are built, since it chooses which one is added first.
        currentIndex = getIntent().getIntExtra(INTENT_CURRENT_INDEX, 0);
        frags = new BaseFragment[]{FragMyFans.newInstance("1"), FragMyFans.newInstance("2")};
        // Only the starting fragment is added; the other is added on its first selection in
        // gotoFrag.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, frags[currentIndex]).commit();
        updateViews();
        queryFansStatis();
    }

    @OnClick({R.id.ivBack, R.id.fl_index1, R.id.fl_index2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.fl_index1:
                gotoFrag(0);
                break;
            case R.id.fl_index2:
                gotoFrag(1);
                break;
        }
    }

    /**
     * Hides rather than removes, so a tab keeps its fragment state when left; clicking the tab
     * already shown is a no-op.
     */
    private void gotoFrag(int clickIndex) {
        if (currentIndex == clickIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(frags[currentIndex]);
        // Needed because init added only one fragment; adding an already-added fragment would
        // throw.
        if (!frags[clickIndex].isAdded()) {
            transaction.add(R.id.fragment_container, frags[clickIndex]);
        }
        transaction.show(frags[clickIndex]).commit();
        currentIndex = clickIndex;
        updateViews();
    }

    private void updateViews() {
        tvIndex1.setSelected(currentIndex == 0);
        // Each tab shows its underline and bold text only when selected; the other gets GONE, so
        // switching from 0 to 1 flips both sets.
        line1.setVisibility(currentIndex == 0 ? View.VISIBLE : View.GONE);
        StringUtil.setBold(tvIndex1, currentIndex == 0);
        tvIndex2.setSelected(currentIndex == 1);
        line2.setVisibility(currentIndex == 1 ? View.VISIBLE : View.GONE);
        StringUtil.setBold(tvIndex2, currentIndex == 1);
    }

    private void queryFansStatis() {
        // Only the statistics part of this reply is read.
        mApplication.getRetrofitService().userFans("1", 1)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.<BaseBean<MyFansBean>>bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<BaseBean<MyFansBean>>(mApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseBean<MyFansBean> bean) {
                        // Without a success or statistics, the counters keep their layout text.
                        if (bean.isSuccess() && bean.getData().getStatis() != null) {
                            FansStatisticsBean statis = bean.getData().getStatis();
                            // Appending "" turns each count into a String; an int passed to
                            // setText would be read as a string resource id.
                            myFansTv.setText(statis.getTotal() + "");
                            todayNewAddFansTv.setText(statis.getToday() + "");
                            yestodayNewAddFansTv.setText(statis.getYesterday() + "");
                            haveGrantFansTv.setText(statis.getHave_grant() + "");
                            notGrantFansTv.setText(statis.getNot_grant() + "");
                        }
                    }
                });
    }
}
