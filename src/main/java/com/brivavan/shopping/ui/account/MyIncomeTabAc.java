/*
 * Shows an income screen with a header of reward figures loaded by the indexCash request and two
 * tabs, each backed by a FragMyIncome built with argument "1" or "2". init starts the request and
 * builds the fragments. It then adds the fragment named by the intent extra and marks its tab. Tab
 * clicks go through onClick to gotoFrag, which hides the current fragment and shows the chosen
 * one. currentIndex is the shared record of the visible tab, and updateViews repaints the tab
 * headers from it. A withdraw button opens CashOutAc.
 */
package com.brivavan.shopping.ui.account;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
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
import com.brivavan.shopping.ui.account.fragment.FragMyIncome;
import com.brivavan.shopping.ui.bean.BaseBean;
import com.brivavan.shopping.ui.bean.user.AccountCashBean;
import com.brivavan.shopping.utils.DeviceUtils;
import com.brivavan.shopping.utils.RxUtils;
import com.brivavan.shopping.utils.StringUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class MyIncomeTabAc extends BaseActivity {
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
    @BindView(R.id.do_withdraw_tv)
    TextView doWithdrawTv;

    @BindView(R.id.my_income_tv)
    TextView myIncomeTv;
    @BindView(R.id.today_new_add_reward_tv)
    TextView todayNewAddRewardTv;
    @BindView(R.id.yestoday_new_add_reward_tv)
    TextView yestodayNewAddRewardTv;
    @BindView(R.id.this_month_add_reward_tv)
    TextView thisMonthAddRewardTv;
    @BindView(R.id.last_month_add_reward_tv)
    TextView lastMonthAddRewardTv;

    /**
     * Entries 0 and 1 match the first and second tab; the array is filled in initTab.
     */
    private BaseFragment[] frags;

    /**
     * currentIndex is the visible tab and clickIndex the tab just tapped; in the shown code both
     * are 0 or 1 once init has run.
     */
    private int clickIndex, currentIndex = 0;

    private AccountCashBean accountCashBean;

    private static final String INTENT_CURRENT_INDEX = "intent_current_index";

    /**
     * currentIndex must be 0 or 1, because init uses it directly as an index into the two-entry
     * frags array. Calling overridePendingTransition right after startActivity applies the slide
     * animation to this transition.
     */
    public static void openActivity(BaseActivity activity, int currentIndex) {
        Intent intent = new Intent(activity, MyIncomeTabAc.class);
        intent.putExtra(INTENT_CURRENT_INDEX, currentIndex);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_my_income_tab;
    }

    @Override
    protected void init() {
        // The request runs asynchronously, so the header text is filled in later, while the steps
        // below run at once.
        queryIncomeData();
        initTab();
        currentIndex = getIntent().getIntExtra(INTENT_CURRENT_INDEX, 0);
        // Needs frags from initTab. The tab asked for in the intent (0 if none) is shown on open.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, frags[currentIndex]).show(frags[currentIndex]).commit();
        updateViews();
    }

    private void initTab() {
        tvTitle.setText(getString(R.string.my_income));
        frags = new BaseFragment[]{FragMyIncome.newInstance("1"), FragMyIncome.newInstance("2")};
        // Both underlines get a fixed 20 dp width whatever the width of the tab text.
        setTabLineWidth(line1, 20);
        setTabLineWidth(line2, 20);
    }

    private void setTabLineWidth(View lineView, int dpWidth) {
        ViewGroup.LayoutParams layoutParams = lineView.getLayoutParams();
        // dpToPixel scales by screen density, so 20 dp at density 2.0 gives 40 px. setLayoutParams
        // is needed for the changed width to be laid out.
        layoutParams.width = (int) DeviceUtils.dpToPixel(this, dpWidth);
        lineView.setLayoutParams(layoutParams);
    }

    private void setTabMargin(int dpMargin) {
        int paddingNum = (int) DeviceUtils.dpToPixel(this, dpMargin);
        llTab.setPadding(paddingNum, 0, paddingNum, 0);
    }

    @Override
    protected boolean isContaineFragment() {
        return false;
    }

    @OnClick({R.id.ivBack, R.id.fl_index1, R.id.fl_index2, R.id.do_withdraw_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                this.finish();
                break;
            case R.id.fl_index1:
                // Tab ids map to indexes 0 and 1 of frags. gotoFrag reads clickIndex, so it must
                // be set first.
                clickIndex = 0;
                gotoFrag();
                break;
            case R.id.fl_index2:
                clickIndex = 1;
                gotoFrag();
                break;
            case R.id.do_withdraw_tv:
                CashOutAc.openPersonalAc(mActivity);
                break;
        }
    }

    private void gotoFrag() {
        // Tapping the visible tab does nothing, which avoids hiding and re-showing the same
        // fragment.
        if (currentIndex == clickIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(frags[currentIndex]);
        // The other fragment is added on its first visit only. Afterwards it is just hidden and
        // shown, so it keeps its state.
        if (!frags[clickIndex].isAdded()) {
            transaction.add(R.id.fragment_container, frags[clickIndex]);
        }
        transaction.show(frags[clickIndex]).commit();
        // currentIndex changes only after the transaction is committed, because hide above needs
        // the old value. Example: on tab 0, tapping the second tab hides frags[0], adds frags[1]
        // on the first visit, shows it, then sets currentIndex to 1.
        currentIndex = clickIndex;
        updateViews();
    }

    private void updateViews() {
        // The selected tab gets selected state, a visible underline and bold text, and the other
        // tab gets the reverse. Values other than 0 and 1 change nothing.
        switch (currentIndex) {
            case 0:
                tvIndex1.setSelected(true);
                line1.setVisibility(View.VISIBLE);
                StringUtil.setBold(tvIndex1, true);
                tvIndex2.setSelected(false);
                line2.setVisibility(View.GONE);
                StringUtil.setBold(tvIndex2, false);
                break;
            case 1:
                tvIndex1.setSelected(false);
                line1.setVisibility(View.GONE);
                StringUtil.setBold(tvIndex1, false);
                tvIndex2.setSelected(true);
                line2.setVisibility(View.VISIBLE);
                StringUtil.setBold(tvIndex2, true);
                break;
        }
    }

    private void queryIncomeData() {
        // The first subscribeOn(io) moves the request itself to the io scheduler. The later
        // subscribeOn(mainThread) makes the subscription reach doOnSubscribe on the main thread,
        // so the loading dialog is shown there. RetryWithDelay resubscribes on error as its
        // arguments set.
        mApplication.getRetrofitService().indexCash().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadingDialog(getResources().getString(R.string.loading));
                    }

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        dismissLoadingDialog();
                    }
                }).compose(RxUtils.<BaseBean<AccountCashBean>>bindToLifecycle(this)).subscribe(new ErrorHandleSubscriber<BaseBean<AccountCashBean>>(mApplication.getRxErrorHandler()) {
            @Override
            public void onNext(BaseBean<AccountCashBean> bean) {
                dismissLoadingDialog();
                // When isSuccess is false nothing is shown, and the header keeps its layout text.
                // Appending + "" turns each figure into its string form for setText.
                if (bean.isSuccess()) {
                    accountCashBean = bean.getData();
                    myIncomeTv.setText(accountCashBean.getMoney() +"");
                    todayNewAddRewardTv.setText(bean.getData().getToday() + "");
                    yestodayNewAddRewardTv.setText(bean.getData().getYesterday() + "");
                    thisMonthAddRewardTv.setText(bean.getData().getThis_month() + "");
                    lastMonthAddRewardTv.setText(bean.getData().getLast_month() + "");
                }
            }
        });
    }
}
