/*
 * Order confirmation screen. openActivity passes it a GoodsConfirmBean plus the goods id, count
 * and spec as intent extras, and from these it shows the address, total, remark, voucher text and
 * goods list. Tapping either address row opens AddressManageAc with request code 2086, and
 * onActivityResult takes the chosen address from the result. On confirm, a missing bean or an
 * insufficient voucher sends the user to MainActivity. Otherwise a 6-digit password dialog
 * collects the pay password, and submit sends the order through the Retrofit service and opens
 * OrderPaySuccessAc when the response reports success.
 */
package com.brivavan.shopping.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.XScrollView;
import com.cretin.tools.inputpsw.dialog.PswInputDialog;
import com.brivavan.shopping.CustomApplication;
import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseActivity;
import com.brivavan.shopping.base.BaseRecycleAdapter;
import com.brivavan.shopping.common.ConstantConfig;
import com.brivavan.shopping.error.handler.ErrorHandleSubscriber;
import com.brivavan.shopping.ui.account.AddressManageAc;
import com.brivavan.shopping.ui.bean.BaseBean;
import com.brivavan.shopping.ui.bean.GoodsBody;
import com.brivavan.shopping.ui.bean.home.GoodsConfirmBean;
import com.brivavan.shopping.ui.bean.home.PaySuccessBean;
import com.brivavan.shopping.ui.bean.order.AddressBean;
import com.brivavan.shopping.ui.home.adapter.OrderConfirmAdapter;
import com.brivavan.shopping.ui.main.MainActivity;
import com.brivavan.shopping.ui.widget.ToastAliPayStyleCustom;
import com.brivavan.shopping.utils.CommandTools;
import com.brivavan.shopping.utils.RxUtils;
import com.brivavan.shopping.utils.StringUtil;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * GoodsConfirm
 */
public class GoodsConfirmAc extends BaseActivity {

  @BindView(R.id.ivBack)
  ImageView ivBack;
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.iv_share)
  ImageView ivShare;
  @BindView(R.id.ll_action)
  LinearLayout llAction;
  @BindView(R.id.x_scroll_view)
  XScrollView xScrollView;
  @BindView(R.id.my_root_view)
  LinearLayout myRootView;
  @BindView(R.id.ll_add_address)
  RelativeLayout llAddAddress;
  @BindView(R.id.add_icon_tv)
  TextView addIconTv;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.tv_cityinfo)
  TextView tvCityinfo;
  @BindView(R.id.show_address_info_ll)
  LinearLayout showAddressInfoLL;
  @BindView(R.id.ll_seted_address)
  FrameLayout llSetedAddress;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.goods_price_title_tv)
  TextView goodsPriceTitleTv;
  @BindView(R.id.tv_total_price)
  TextView tvTotalPrice;
  @BindView(R.id.remark_tv)
  TextView remarkTv;
  @BindView(R.id.voucher_text_tv)
  TextView voucherTextTv;
  @BindView(R.id.tv_confirm_pay)
  TextView tvConfirmPay;

  private OrderConfirmAdapter orderAdapter;
  /**
   * Shared with orderAdapter and refilled in place by bindData, so the adapter sees the new items
   * after notifyDataSetChanged.
   */
  private List<GoodsConfirmBean.GoodsListsEntity> goodsList = new ArrayList<>();

  private GoodsConfirmBean confirmBuyBean;
  /**
   * init replaces these defaults with intent extras; getStringExtra returns null for any extra
   * that is missing.
   */
  private String goodsId = CustomApplication.Empty, goodsNum = CustomApplication.Empty, goodsSpec = CustomApplication.Empty;

  /**
   * Reused for every submit, which sets each field it sends before the request.
   */
  private GoodsBody goodsBody = new GoodsBody();
  /**
   * The chosen delivery address; null means none, and submit refuses to send without one.
   */
  private AddressBean addressBean;

  @Override
  protected int setContentViewId() {
    return R.layout.activity_goods_confirm;
  }

  @Override
  protected boolean isContaineFragment() {
    return false;
  }

  @Override
  protected void init() {

    tvTitle.setText("订单详情");

    ToastUtils.initStyle(new ToastAliPayStyleCustom(this));
    orderAdapter = new OrderConfirmAdapter(goodsList, mActivity);
    LinearLayoutManager manager = new LinearLayoutManager(mActivity);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(manager);
    recyclerView.setAdapter(orderAdapter);
    orderAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, Object data, int position) {

      }
    });

    EventBus.getDefault().register(this);

    // These keys must match the ones openActivity writes.
    goodsId = getIntent().getStringExtra("extra_goods_id");
    goodsNum = getIntent().getStringExtra("extra_goods_num");
    goodsSpec = getIntent().getStringExtra("extra_goods_spec");
    confirmBuyBean = (GoodsConfirmBean) getIntent().getSerializableExtra("extra_confirm_buy");

    // The extras must be read first, because bindData renders from confirmBuyBean.
    bindData();
  }

  private void bindData() {
    // Without a bean the views keep their layout defaults, and tv_confirm_pay then routes to
    // MainActivity.
    if (confirmBuyBean == null) {
      return;
    }
    if (confirmBuyBean.getAddress() != null) {
      addressBean = confirmBuyBean.getAddress();
      bindAddress();
    }

    // Group-buy totals are cast to int, dropping the fraction, so 12.9 shows as 12. Integral
    // totals and all other types go through getTwoDotString, and the other types get a "¥" prefix.
    if (confirmBuyBean.getGoods_type() == ConstantConfig.GoodsType.GroupBuy.getType()) {
      tvTotalPrice.setText(String.format(getResources().getString(R.string.format_buy_limit_count), (int) confirmBuyBean.getTotal_money()));
    } else if (confirmBuyBean.getGoods_type() == ConstantConfig.GoodsType.IntegralBuy.getType()) {

      tvTotalPrice.setText(String.format(getResources().getString(R.string.format_integral_count), CommandTools.getTwoDotString(String.valueOf(confirmBuyBean.getTotal_money()))));
    } else {

      tvTotalPrice.setText("¥" + CommandTools.getTwoDotString(String.valueOf(confirmBuyBean.getTotal_money())));
    }
    remarkTv.setText(confirmBuyBean.getRemark());
    voucherTextTv.setText(confirmBuyBean.getVoucher_text());
    goodsPriceTitleTv.setText(confirmBuyBean.getPrice_title() + "：");
    tvConfirmPay.setText(confirmBuyBean.getBtn_title());

    // A null or empty goods list leaves the current list and adapter untouched.
    if (confirmBuyBean.getGoods_lists() != null && confirmBuyBean.getGoods_lists().size() > 0) {
      goodsList.clear();
      goodsList.addAll(confirmBuyBean.getGoods_lists());
      orderAdapter.notifyDataSetChanged();
    }
  }

  /*显示密码输入弹框*/
  public void showPswInputDialog() {
    PswInputDialog pswInputDialog = new PswInputDialog(this);
    pswInputDialog.showPswDialog();
    pswInputDialog.hideForgetPswClickListener();
    pswInputDialog.setOnForgetPswClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        ToastUtils.show("您点击了忘记密码");
      }
    });

    // 根据需求修改密码位数
    pswInputDialog.setPswCount(6);
    // submit runs only when isFinish is true; calls with partial input return without doing
    // anything.
    pswInputDialog.setListener(new PswInputDialog.OnPopWindowClickListener() {
      @Override
      public void onPopWindowClickListener(String psw, boolean isFinish) {
        if (!isFinish) {
          return;
        }
        submit(psw);
      }
    });
  }

  @OnClick({R.id.ivBack, R.id.ll_add_address, R.id.tv_confirm_pay, R.id.ll_seted_address})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ivBack:
        finish();
        break;
      case R.id.ll_add_address:
      case R.id.ll_seted_address:
        // Both address rows use request code 2086, the code onActivityResult checks for.
        AddressManageAc.openActivityForResult(this, 2086);

        break;
      case R.id.tv_confirm_pay:
        // A missing bean or an insufficient voucher skips payment, opens MainActivity with
        // argument 1 and closes this screen.
        if (confirmBuyBean == null || !confirmBuyBean.isIs_voucher_enough()) {
          MainActivity.openActivity(mActivity, 1);
          finish();
        } else {
          showPswInputDialog();
        }
        break;
      default:
        break;
    }
  }

  private void submit(String pay_password) {

    // The check comes after password entry, so the user types the password before seeing the
    // missing-address toast.
    if (addressBean == null) {
      ToastUtils.show(getString(R.string.please_input_receiver_address));
      return;
    }

    goodsBody.setAddress_id(addressBean.getAddress_id());
    goodsBody.setGoods_id(goodsId);
    goodsBody.setGoods_num(goodsNum);
    goodsBody.setSpec(goodsSpec);
    goodsBody.setPay_password(pay_password);


    // The first subscribeOn puts the network call on the IO scheduler. The later
    // subscribeOn(mainThread) governs the doOnSubscribe above it, so the loading dialog opens on
    // the main thread. observeOn delivers results on the main thread, and doAfterTerminate closes
    // the dialog after both success and error.
    mApplication.getRetrofitService().submitGoods(goodsBody)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(new Action0() {
              @Override
              public void call() {
                showLoadingDialog(getResources().getString(R.string.is_submiting));
              }
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate(new Action0() {
              @Override
              public void call() {
                dismissLoadingDialog();
              }
            })
            .compose(RxUtils.<BaseBean<PaySuccessBean>>bindToLifecycle(mActivity))
            .subscribe(new ErrorHandleSubscriber<BaseBean<PaySuccessBean>>(mApplication.getRxErrorHandler()) {
              @Override
              public void onNext(BaseBean<PaySuccessBean> bean) {
                // Only a success flag opens the result screen. confirmBuyBean is non-null here,
                // because the password dialog that leads to submit is only shown when it exists.
                if (bean.isSuccess()) {
                  OrderPaySuccessAc.openActivity(mActivity, confirmBuyBean.getGoods_type(), bean.getData());
                }
              }
            });
  }

  /**
   * Writes the four extras that init reads, then applies the slide transition on the caller.
   */
  public static void openActivity(BaseActivity mContext, String goods_id, String goods_num, String goods_spec, GoodsConfirmBean confirmBuyBean) {
    Intent intent = new Intent(mContext, GoodsConfirmAc.class);
    Bundle bundle = new Bundle();
    bundle.putSerializable("extra_confirm_buy", confirmBuyBean);
    bundle.putString("extra_goods_id", goods_id);
    bundle.putString("extra_goods_num", goods_num);
    bundle.putString("extra_goods_spec", goods_spec);
    intent.putExtras(bundle);
    mContext.startActivity(intent);
    mContext.overridePendingTransition(R.anim.activity_enter_from_right,
            R.anim.activity_exit_to_left);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // A cancelled result or one without data keeps the current address.
    if (resultCode == Activity.RESULT_OK && data != null) {

      if (requestCode == 2086) {

        Bundle bundle = data.getExtras();
        addressBean = (AddressBean) bundle.getSerializable(AddressManageAc.INTENT_ADDRESS);

        bindAddress();
      }
    }
  }

  private void bindAddress() {
    // An address_id of -2 counts as no address: the field is cleared so submit blocks, and the
    // add-address row is shown.
    if (addressBean == null || addressBean.getAddress_id() == -2) {
      addressBean = null;
      llAddAddress.setVisibility(View.VISIBLE);
      showAddressInfoLL.setVisibility(View.GONE);
    } else {
      llAddAddress.setVisibility(View.GONE);
      showAddressInfoLL.setVisibility(View.VISIBLE);

      // format_address_name_mobile receives the name and the mobile number, each passed through
      // StringUtil.formatString.
      tvName.setText(getString(R.string.format_address_name_mobile, StringUtil.formatString(addressBean.getName()), StringUtil.formatString(addressBean.getMobile())));
      tvCityinfo.setText(StringUtil.formatString(addressBean.getCityinfo() + addressBean.getAreainfo()));
    }
  }
}
