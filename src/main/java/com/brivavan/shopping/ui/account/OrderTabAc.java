/*
 * Shows a user's orders as four tabs, each backed by one fragment in a shared container. The
 * intent's index picks both the fragment set and the first tab: a negative value chooses the
 * zero-order fragments and maps to a tab, and zero or more picks the regular order fragments and
 * is used as the tab itself. A tap on a tab frame sets clickIndex and calls gotoFrag, which hides
 * the current fragment, adds the target on first visit, shows it and calls updateViews to restyle
 * the tab strip. currentIndex, clickIndex and frags are shared by these methods and must stay
 * within the array of four.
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
import com.brivavan.shopping.common.enumbean.OrderStateTab;
import com.brivavan.shopping.ui.account.fragment.FragMyOrder;
import com.brivavan.shopping.ui.account.fragment.FragZeroOrder;
import com.brivavan.shopping.utils.DeviceUtils;
import com.brivavan.shopping.utils.StringUtil;

public class OrderTabAc extends BaseActivity {
    /**
     * Extra key written by openActivity and read in init; the two must match.
     */
    private static final String INTENT_CURRENT_INDEX = "intent_current_index";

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
    @BindView(R.id.tv_index3)
    TextView tvIndex3;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.fl_index3)
    FrameLayout flIndex3;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.tv_index4)
    TextView tvIndex4;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.fl_index4)
    FrameLayout flIndex4;
    @BindView(R.id.my_root_view)
    LinearLayout myRootView;
    /**
     * Always four fragments, built in init by initTab or initZeroOrderTab, indexed 0 to 3 in the
     * same order as tvIndex1 to tvIndex4.
     */
    private BaseFragment[] frags;
    /**
     * Index of the tab being shown; gotoFrag and updateViews both rely on it being 0 to 3.
     */
    private int currentIndex = 0;
    /**
     * Tab the user just tapped, set by onClick right before gotoFrag compares it with
     * currentIndex.
     */
    private int clickIndex;


    /**
     * curIndex must map to 0 to 3 after the sign handling in init. For example, 2 opens the third
     * regular tab and -1 opens the first zero-order tab.
     */
    public static void openActivity(BaseActivity context, int curIndex) {
        Intent intent = new Intent(context, OrderTabAc.class);
        intent.putExtra(INTENT_CURRENT_INDEX, curIndex);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
    }

    @Override
    protected void init() {
        // Needs the extra to be present, as openActivity provides; getExtras returns null for an
        // intent started without any extras.
        currentIndex = getIntent().getExtras().getInt(INTENT_CURRENT_INDEX);

        /**
         * 负数下标表示0元单，需要区分0元单和普通正常单
         */
        if (currentIndex < 0) {
            initZeroOrderTab();
            // Turns the negative code into a tab index: -1 gives 0, -2 gives 1, -4 gives 3. A
            // value below -4 would index past the array.
            currentIndex = Math.abs(currentIndex) - 1;
        } else {
            initTab();
        }
        // Only the starting fragment is added here; the others are added by gotoFrag the first
        // time their tab is tapped.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, frags[currentIndex]).show(frags[currentIndex]).commit();
        updateViews();
    }

    /**
     * 初始化零元单
     */
    private void initZeroOrderTab() {
        tvTitle.setText(getString(R.string.my_order));
        // Array order decides which fragment each tab shows: all, unpaid, unsent, after-sale,
        // matching the labels set below.
        frags = new BaseFragment[]{FragZeroOrder.newInstance(OrderStateTab.ALL)
                , FragZeroOrder.newInstance(OrderStateTab.UnPay)
                , FragZeroOrder.newInstance(OrderStateTab.UnSent)
                , FragZeroOrder.newInstance(OrderStateTab.SaleService)
        };

        tvIndex1.setText(getString(R.string.order_all));
        tvIndex2.setText(getString(R.string.order_group_progress));
        tvIndex3.setText(getString(R.string.order_group_success));
        tvIndex4.setText(getString(R.string.order_group_filed));
        // The first underline is 30dp wide and the others 40dp; each width only applies once the
        // line is made visible by updateViews.
        setTabLineWidth(line1, 30);
        setTabLineWidth(line2, 40);
        setTabLineWidth(line3, 40);
        setTabLineWidth(line4, 40);
    }

    private void initTab() {
        tvTitle.setText(getString(R.string.my_order));
        frags = new BaseFragment[]{FragMyOrder.newInstance(OrderStateTab.ALL)
                , FragMyOrder.newInstance(OrderStateTab.UnSent)
                , FragMyOrder.newInstance(OrderStateTab.UnReceiver)
                , FragMyOrder.newInstance(OrderStateTab.SaleService)
        };
        tvIndex1.setText(getString(R.string.order_all));
        tvIndex2.setText(getString(R.string.order_unsent));
        tvIndex3.setText(getString(R.string.order_unreceive));
        tvIndex4.setText(getString(R.string.order_comment));
        setTabLineWidth(line1, 30);
        setTabLineWidth(line2, 40);
        setTabLineWidth(line3, 40);
        setTabLineWidth(line4, 40);
    }

    /**
     * Converts dp to pixels for the current screen and writes the width back through
     * setLayoutParams so the line is laid out again.
     */
    private void setTabLineWidth(View line, int dp) {
        ViewGroup.LayoutParams layoutParams = line.getLayoutParams();
        layoutParams.width = (int) DeviceUtils.dpToPixel(this, dp);
        line.setLayoutParams(layoutParams);
    }

    private void setTabMargin(int dp) {
        int px = (int) DeviceUtils.dpToPixel(this, dp);
        llTab.setPadding(px, 0, px, 0);
    }

    @Override
    protected boolean isContaineFragment() {
        return false;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_account_tab;
    }

    private void gotoFrag() {
        // Tapping the tab that is already shown does nothing, so the same fragment is never hidden
        // and shown again.
        if (currentIndex == clickIndex) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(frags[currentIndex]);
        // Fragments are added lazily and then only hidden or shown, so each keeps its state while
        // the user switches tabs.
        if (!frags[clickIndex].isAdded()) {
            ft.add(R.id.fragment_container, frags[clickIndex]);
        }
        ft.show(frags[clickIndex]).commit();
        // currentIndex is updated only after the transaction is set up, because the hide call
        // above needs the old index.
        currentIndex = clickIndex;
        updateViews();
    }


    /**
     * Makes exactly one tab selected, bold and underlined, and clears the other three; an index
     * outside 0 to 3 leaves the strip unchanged.
     */
    private void updateViews() {
        switch (currentIndex) {
            case 0:
                tvIndex1.setSelected(true);
                line1.setVisibility(View.VISIBLE);
                StringUtil.setBold(tvIndex1, true);

                tvIndex2.setSelected(false);
                line2.setVisibility(View.GONE);
                StringUtil.setBold(tvIndex2, false);

                tvIndex3.setSelected(false);
                line3.setVisibility(View.GONE);
                StringUtil.setBold(tvIndex3, false);

                tvIndex4.setSelected(false);
                line4.setVisibility(View.GONE);
                StringUtil.setBold(tvIndex4, false);
                break;
            case 1:
                tvIndex1.setSelected(false);
                line1.setVisibility(View.GONE);
                StringUtil.setBold(tvIndex1, false);

                tvIndex2.setSelected(true);
                line2.setVisibility(View.VISIBLE);
                StringUtil.setBold(tvIndex2, true);

                tvIndex3.setSelected(false);
                line3.setVisibility(View.GONE);
                StringUtil.setBold(tvIndex3, false);

                tvIndex4.setSelected(false);
                line4.setVisibility(View.GONE);
                StringUtil.setBold(tvIndex4, false);
                break;
            case 2:
                tvIndex1.setSelected(false);
                line1.setVisibility(View.GONE);
                StringUtil.setBold(tvIndex1, false);

                tvIndex2.setSelected(false);
                line2.setVisibility(View.GONE);
                StringUtil.setBold(tvIndex2, false);

                tvIndex3.setSelected(true);
                line3.setVisibility(View.VISIBLE);
                StringUtil.setBold(tvIndex3, true);

                tvIndex4.setSelected(false);
                line4.setVisibility(View.GONE);
                StringUtil.setBold(tvIndex4, false);
                break;
            case 3:
                tvIndex1.setSelected(false);
                line1.setVisibility(View.GONE);
                StringUtil.setBold(tvIndex1, false);

                tvIndex2.setSelected(false);
                line2.setVisibility(View.GONE);
                StringUtil.setBold(tvIndex2, false);

                tvIndex3.setSelected(false);
                line3.setVisibility(View.GONE);
                StringUtil.setBold(tvIndex3, false);

                tvIndex4.setSelected(true);
                line4.setVisibility(View.VISIBLE);
                StringUtil.setBold(tvIndex4, true);
                break;
            default:
                break;
        }
    }

    /**
     * Maps the four tab frames to indices 0 to 3 in the same order as frags; the back button
     * closes the screen.
     */
    @OnClick({R.id.ivBack, R.id.fl_index1, R.id.fl_index2, R.id.fl_index3, R.id.fl_index4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.fl_index1:
                clickIndex = 0;
                gotoFrag();
                break;
            case R.id.fl_index2:
                clickIndex = 1;
                gotoFrag();
                break;
            case R.id.fl_index3:
                clickIndex = 2;
                gotoFrag();
                break;
            case R.id.fl_index4:
                clickIndex = 3;
                gotoFrag();
                break;
            default:
                break;
        }
    }
}
