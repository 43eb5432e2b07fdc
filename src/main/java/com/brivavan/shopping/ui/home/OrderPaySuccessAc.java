/*
 * Shows the result screen after an order is paid. openActivity puts the goods type and a
 * PaySuccessBean into the intent extras, and init reads them back. When the bean is present,
 * bindView fills in the price, title, order number and time. It picks the icon and price format
 * from the goods type, then posts a PaySuccessEvent on the default EventBus. Without the bean,
 * only a fixed title is set and no event is posted. The back, view-order and go-home buttons all
 * go through onClick, which switches on the view id.
 */
package com.brivavan.shopping.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseActivity;
import com.brivavan.shopping.common.ConstantConfig;
import com.brivavan.shopping.event.PaySuccessEvent;
import com.brivavan.shopping.ui.account.OrderTabAc;
import com.brivavan.shopping.ui.bean.home.PaySuccessBean;
import com.brivavan.shopping.ui.main.MainActivity;
import com.brivavan.shopping.utils.CommandTools;

import org.simple.eventbus.EventBus;

public class OrderPaySuccessAc extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.my_root_view)
    LinearLayout myRootView;
    @BindView(R.id.price_buy_icon_tv)
    ImageView priceBuyIconTv;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.select_order_btn)
    TextView selectOrderBtn;
    @BindView(R.id.go_home_btn)
    TextView goHomeBtn;
    @BindView(R.id.order_sn_tv)
    TextView orderSnTv;
    @BindView(R.id.order_date_tv)
    TextView orderDateTv;
    @BindView(R.id.text_success_tv)
    TextView textSuccessTv;
    /**
     * Null when the activity starts without the "extra_pay_success" extra; onClick checks it
     * before opening the order list.
     */
    private PaySuccessBean thisSuccessBean;
    /**
     * Goods type from the intent; it is 0 when the extra is absent and then falls through to the
     * plain-price branch in bindView.
     */
    private int orderType;


    @Override
    protected int setContentViewId() {
        return R.layout.activity_order_pay_success;
    }

    @Override
    protected boolean isContaineFragment() {
        return false;
    }

    @Override
    protected void init() {
        // The keys must match the ones openActivity writes, or both values come back as null and
        // 0.
        thisSuccessBean = (PaySuccessBean) getIntent().getSerializableExtra("extra_pay_success");
        orderType = getIntent().getIntExtra("extra_goods_type", 0);
        if (thisSuccessBean != null)
            bindView();
        else {
            // Falls back to a fixed title; the price and order views keep their layout defaults.
            tvTitle.setText("支付成功");
        }
    }

    private void bindView() {
        // Group-buy orders show the voucher count with the limit icon. Integral orders show the
        // integral amount with the integral icon. Every other type hides the icon and shows the
        // order amount after a currency sign.
        if (orderType == ConstantConfig.GoodsType.GroupBuy.getType()) {
            priceBuyIconTv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_buy_limit_max));
            tvPrice.setText(String.format(getResources().getString(R.string.format_buy_limit_count), thisSuccessBean.getVoucher_num()));
        } else if (orderType == ConstantConfig.GoodsType.IntegralBuy.getType()) {
            priceBuyIconTv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_integral));
            // The integral number is turned into a string and passed through getTwoDotString
            // before it is put into the format resource.
            tvPrice.setText(String.format(getResources().getString(R.string.format_integral_count), CommandTools.getTwoDotString(String.valueOf(thisSuccessBean.getIntegral_num()))));
        } else {
            priceBuyIconTv.setVisibility(View.GONE);
            tvPrice.setText("¥" + CommandTools.getTwoDotString(String.valueOf(thisSuccessBean.getOrder_amount())));
        }
        // The same pay_title fills both the success message and the toolbar title.
        textSuccessTv.setText(thisSuccessBean.getPay_title());
        tvTitle.setText(thisSuccessBean.getPay_title());
        orderSnTv.setText(thisSuccessBean.getOrder_sn());
        orderDateTv.setText(thisSuccessBean.getOrder_time());
        // Posted only after a bean was found, so subscribers are not told of a payment when the
        // extra is missing.
        EventBus.getDefault().post(new PaySuccessEvent());
    }

    /**
     * 启动当前Activity
     *
     * @param activity
     * @param type      商品类型
     * @param thisOrder 当前支付成功order
     */
    public static void openActivity(BaseActivity activity, int type, PaySuccessBean thisOrder) {
        // Pass a Serializable bean; it travels through the Bundle under "extra_pay_success", with
        // the type under "extra_goods_type".
        Intent intent = new Intent(activity, OrderPaySuccessAc.class);
        Bundle bundle = new Bundle();
        bundle.putInt("extra_goods_type", type);
        bundle.putSerializable("extra_pay_success", thisOrder);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // Called right after startActivity so that the slide-in animation applies to this
        // transition.
        activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
    }

    @OnClick({R.id.ivBack, R.id.select_order_btn, R.id.go_home_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.select_order_btn:
                if (thisSuccessBean != null) {
                    // Uses the bean's own order_type rather than the orderType from the intent. It
                    // opens the order tabs with -1 for group-buy orders and 0 for any other type.
                    OrderTabAc.openActivity(mActivity, thisSuccessBean.getOrder_type() == ConstantConfig.GoodsType.GroupBuy.getType() ? -1 : 0);
                }
                break;
            case R.id.go_home_btn:
                // Opens the main screen with argument 0 and leaves this activity on the back
                // stack.
                MainActivity.openActivity(mActivity, 0);
                break;
        }
    }
}
