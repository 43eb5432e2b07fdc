/*
 * Screen that shows coupon usage records in three tabs, each a CouponUseFragment built with index
 * 0, 1 or 2, swapped inside one container. init sets the title, hides the header line and calls
 * initTab, which creates all three fragments but attaches only the first. A tab click stores the
 * wanted index in clickIndex, then gotoFrag hides the current fragment, attaches the new one on
 * its first visit, shows it and updates currentIndex. updateViews then highlights the tab that
 * matches currentIndex. clickIndex must be set before gotoFrag runs, because gotoFrag reads it.
 */
package com.brivavan.shopping.ui.coupon;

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
import com.brivavan.shopping.ui.coupon.fragment.CouponUseFragment;
import com.brivavan.shopping.utils.DeviceUtils;
import com.brivavan.shopping.utils.StringUtil;

public class CouponUseAc extends BaseActivity {


    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.head_bottom_line)
    View headBottomLine;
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
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.my_root_view)
    LinearLayout myRootView;

    /**
     * Array position matches the tab index used by currentIndex, clickIndex and updateViews.
     */
    private BaseFragment[] frags;
    /**
     * Index of the fragment now shown; it starts at 0, so initTab attaches the first tab's
     * fragment.
     */
    private int currentIndex = 0;
    /**
     * Tab asked for by the latest click; onClick writes it just before calling gotoFrag.
     */
    private int clickIndex;

    @Override
    protected void init() {
        tvTitle.setText("使用记录");
        headBottomLine.setVisibility(View.GONE);
        initTab();
    }


    private void initTab() {
        // All three fragments are created here, but only frags[currentIndex] is added now; the
        // others are added the first time their tab is opened.
        frags = new BaseFragment[3];
        frags[0] = CouponUseFragment.newInstance(0);
        frags[1] = CouponUseFragment.newInstance(1);
        frags[2] = CouponUseFragment.newInstance(2);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.add(R.id.fragment_container, frags[currentIndex]).show(frags[currentIndex]).commit();
        // Every indicator line gets the same 56dp width; the (int) cast truncates any fractional
        // pixel value.
        setTabLineWidth(line1, 56);
        setTabLineWidth(line2, 56);
        setTabLineWidth(line3, 56);
        // currentIndex is still 0 here, so the first tab starts selected.
        updateViews();
    }

    private void gotoFrag() {
        // A click on the tab already shown does nothing, so its fragment is not hidden and shown
        // again.
        if (currentIndex == clickIndex) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Hiding rather than removing keeps each visited fragment attached with its state; the
        // isAdded check stops a second add, which FragmentManager rejects with an exception.
        transaction.hide(frags[currentIndex]);
        if (!frags[clickIndex].isAdded()) {

            transaction.add(R.id.fragment_container, frags[clickIndex]);
        }
        transaction.show(frags[clickIndex]).commit();
        // Updated after the commit so updateViews highlights the new tab. For example, from tab 0
        // a click on the third tab hides frags[0], adds and shows frags[2], and sets currentIndex
        // to 2.
        currentIndex = clickIndex;
        updateViews();
    }

    /**
     * 设置指示器的长度
     *
     * @param view
     * @param dp
     */
    private void setTabLineWidth(View view, int dp) {
        // Reuses the view's current layout params, so the view must already have them from its
        // layout; only the width is changed.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = (int) DeviceUtils.dpToPixel(this, dp);
        view.setLayoutParams(params);
    }
    /**
     * 设置Tab栏的左右内边距
     *
     * @param dp
     */
    private void setTabMargin(int dp) {
        int px = (int) DeviceUtils.dpToPixel(this, dp);
        llTab.setPadding(px, 0, px, 0);
    }

    private void updateViews() {
        // Each case selects one tab and clears the other two: the chosen tab is set selected, its
        // line is shown and its text made bold, while the others are deselected, their lines set
        // to GONE and their text unbolded. An index outside 0 to 2 matches no case and leaves the
        // tabs as they were.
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

                break;
        }
    }

    @Override
    protected boolean isContaineFragment() {
        return false;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_use_coupon;
    }

    public static void openActivity(BaseActivity context) {
        // overridePendingTransition is called right after startActivity, so the slide from right
        // to left applies to this launch.
        Intent intent = new Intent(context, CouponUseAc.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
    }

    @OnClick({R.id.ivBack, R.id.fl_index1, R.id.fl_index2, R.id.fl_index3})
    public void onClick(View view) {
        // Back closes the screen; each tab frame sets clickIndex to its own index, 0 to 2, before
        // gotoFrag reads it.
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
        }
    }
}
