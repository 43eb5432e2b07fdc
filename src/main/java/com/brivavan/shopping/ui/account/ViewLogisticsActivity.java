/*
 * Shows delivery tracking for a single order. The order id from the launch intent is sent to the
 * orderLogistics request, and a successful response fills the goods summary, carrier and tracking
 * code, service phone, address and a list of tracking entries. init sets up pull-to-refresh and
 * the list, then starts a refresh whose listener runs queryLogistics; the end of the request stops
 * the refresh animation. After the first successful load, pull-to-refresh is switched off and
 * onClickReload starts the same refresh path again. Tapping the carrier line copies its text to
 * the clipboard.
 */
package com.brivavan.shopping.ui.account;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.brivavan.shopping.CustomApplication;
import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseActivity;
import com.brivavan.shopping.error.handler.ErrorHandleSubscriber;
import com.brivavan.shopping.error.handler.RetryWithDelay;
import com.brivavan.shopping.image.GlideImageConfig;
import com.brivavan.shopping.ui.account.adapter.LogisticsAdapter;
import com.brivavan.shopping.ui.bean.BaseBean;
import com.brivavan.shopping.ui.bean.order.OrderListBean;
import com.brivavan.shopping.ui.bean.user.LogisticsData;
import com.brivavan.shopping.utils.CollectionUtils;
import com.brivavan.shopping.utils.CommonUtil;
import com.brivavan.shopping.utils.RxUtils;
import com.brivavan.shopping.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ViewLogisticsActivity extends BaseActivity{

  /**
   * Puts the order id under INTENT_ORDER_ID, which init reads back; started with startActivity, so
   * no result is returned.
   */
  public static void openActivity(BaseActivity mActivity, int orderId) {
    Intent mIntent = new Intent(mActivity, ViewLogisticsActivity.class);
    mIntent.putExtra(INTENT_ORDER_ID, orderId);
    mActivity.startActivity(mIntent);
    mActivity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
  }

  private static final String INTENT_ORDER_ID = "intent_order_id";

  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.address_tv)
  TextView addressTv;
  @BindView(R.id.recycler_view_logistics)
  RecyclerView recyclerViewLogistics;
  @BindView(R.id.rl_logistics)
  RelativeLayout rlLogistics;
  @BindView(R.id.order_goods_cover_iv)
  RoundedImageView orderGoodsCoverIv;
  @BindView(R.id.order_goods_name_tv)
  TextView orderGoodsNameTv;
  @BindView(R.id.order_name_tv)
  TextView orderNameTv;
  @BindView(R.id.order_custmer_service_tv)
  TextView orderCustmerServiceTv;

  private ArrayList<OrderListBean.GoodsEntity> goods = new ArrayList<>();
  /**
   * This is the list instance handed to LogisticsAdapter, so bindData refills it in place and
   * notifies the adapter rather than replacing it.
   */
  private ArrayList<LogisticsData.LogisticsEntity> logistics = new ArrayList<>();
  @BindView(R.id.head_bottom_line)
  View headBottomLine;
  @BindView(R.id.x_refresh_view)
  XRefreshView xRefreshView;
  @BindView(R.id.x_scroll_view)
  XScrollView xScrollView;

  private LogisticsData logisticsData;
  private int order_id;
  private LogisticsAdapter logisticsAdapter;

  @Override
  protected void init() {
    // Requires the launching intent to carry extras with this key, as openActivity sets; getExtras
    // returns null for an intent with no extras.
    order_id = getIntent().getExtras().getInt(INTENT_ORDER_ID);
    headBottomLine.setVisibility(View.GONE);
    tvTitle.setText("物流");

    setXRefreshview(this,xRefreshView);
    // Load-more is off; only the pull-down refresh loads data.
    xRefreshView.setPullLoadEnable(false);
    xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
      @Override
      public void onRefresh(boolean isPullDown) {
        super.onRefresh(isPullDown);
        // Every refresh, whether pulled by the user or started by startRefresh, issues a new
        // logistics request.
        queryLogistics();
      }
    });
    recyclerViewLogistics.setLayoutManager(new LinearLayoutManager(this));
    recyclerViewLogistics.setHasFixedSize(true);
    // Nested scrolling is turned off so the list moves with the enclosing XScrollView instead of
    // scrolling on its own.
    recyclerViewLogistics.setNestedScrollingEnabled(false);
    logisticsAdapter = new LogisticsAdapter(this,logistics);
    recyclerViewLogistics.setAdapter(logisticsAdapter);
    // Triggers the first load through the refresh listener set above.
    xRefreshView.startRefresh();
  }

  @Override
  protected boolean isContaineFragment() {
    return false;
  }

  @Override
  protected int setContentViewId() {
    return R.layout.activity_view_logistics;
  }

  @OnClick({R.id.ivBack, R.id.order_name_tv})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ivBack:
        finish();
        break;
      case R.id.order_name_tv:
        // 获取系统剪贴板
        ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(mActivity.CLIPBOARD_SERVICE);
        // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        ClipData clipData = ClipData.newPlainText("Label", orderNameTv.getText().toString());
        // 把数据集设置（复制）到剪贴板
        clipboard.setPrimaryClip(clipData);
        Toast.makeText(mActivity,"已复制",Toast.LENGTH_SHORT).show();
        break;
    }
  }

  @Override
  protected void onClickReload() {
    super.onClickReload();
    // A reload goes through the same refresh listener and therefore through queryLogistics.
    xRefreshView.startRefresh();
  }

  private void queryLogistics() {
    // Sends the order id as a string, with the same IO thread, RetryWithDelay(3, 2), main-thread
    // delivery and lifecycle binding as the other screens' requests.
    mApplication.getRetrofitService()
        .orderLogistics(StringUtil.intToString(order_id))
        .subscribeOn(Schedulers.io())
        .retryWhen(new RetryWithDelay(3, 2))
        .doOnSubscribe(new Action0() {
          @Override
          public void call() {
          }
        }).subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doAfterTerminate(new Action0() {
          @Override
          public void call() {
            // Runs after completion or error, so the refresh indicator stops whatever the outcome.
            xRefreshView.stopRefresh();
          }
        })
        .compose(RxUtils.<BaseBean<LogisticsData>>bindToLifecycle(this))
        .subscribe(new ErrorHandleSubscriber<BaseBean<LogisticsData>>(mApplication.getRxErrorHandler()) {
          @Override
          public void onNext(BaseBean<LogisticsData> bean) {
            if(bean.isSuccess()) {
              // After one successful load, the view is marked complete and pull-to-refresh is
              // disabled.
              xRefreshView.setLoadComplete(true);
              xRefreshView.setPullRefreshEnable(false);
              xScrollView.setVisibility(View.VISIBLE);
              showContentView(xRefreshView);
              logisticsData = bean.getData();
              bindData();
            }
          }
        });
  }

  private void bindData() {

    // Null data leaves every view as it was.
    if(logisticsData == null){
      return;
    }

    if(logisticsData.getOrder() != null){
      orderGoodsNameTv.setText(logisticsData.getOrder().getName());
      orderNameTv.setText(logisticsData.getOrder().getShipping_name() + "：" + logisticsData.getOrder().getShipping_code());
      // Hidden when the phone number is empty; the text is still set below in either case.
      orderCustmerServiceTv.setVisibility(TextUtils.isEmpty(logisticsData.getOrder().getService_mobile()) ? View.GONE : View.VISIBLE);
      orderCustmerServiceTv.setText("客服电话：" + logisticsData.getOrder().getService_mobile());
      addressTv.setText("【收货地址】" + logisticsData.getOrder().getAddress());
      // The cover loads only for a non-empty path, made absolute, with the default goods image as
      // placeholder and as error image.
      if (!TextUtils.isEmpty(logisticsData.getOrder().getCover())) {
        CustomApplication.getmImageLoader().loadImage(mActivity, GlideImageConfig.builder()
            .placeholder(R.mipmap.goods_normal)
            .errorPic(R.mipmap.goods_normal)
            .url(CommonUtil.getAbsolutePath(logisticsData.getOrder().getCover()))
            .imageView(orderGoodsCoverIv)
            .build());
      }
    }

    // A null or empty tracking list hides the section; otherwise its contents are replaced
    // entirely by the new entries.
    if(CollectionUtils.isNotEmpty(logisticsData.getLogistics())){
      logistics.clear();
      logistics.addAll(logisticsData.getLogistics());
      logisticsAdapter.notifyDataSetChanged();
      rlLogistics.setVisibility(View.VISIBLE);
    }else{
      rlLogistics.setVisibility(View.GONE);
    }
  }
}
