/*
 * Shows one product's details and takes the user's purchase quantity up to an order-confirmation
 * request. The goods id from the launching intent drives a goodsFind request, and bindData fills
 * the banner, prices, stock state, quantity controls, HTML description and service list from the
 * response. The stored GoodsDetailsBean, the shared currCount and the EditText quantity together
 * decide what startBuy validates. Buying first requires a bound mobile number, then stock and
 * per-order limits, and then either a spec dialog or a direct goodsConfirm call that opens
 * GoodsConfirmAc.
 */
package com.brivavan.shopping.ui.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivavan.shopping.CustomApplication;
import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseActivity;
import com.brivavan.shopping.common.ConstantConfig;
import com.brivavan.shopping.error.handler.ErrorHandleSubscriber;
import com.brivavan.shopping.error.handler.RetryWithDelay;
import com.brivavan.shopping.glide.GlideImageLoader;
import com.brivavan.shopping.ui.bean.BaseBean;
import com.brivavan.shopping.ui.bean.home.GoodsConfirmBean;
import com.brivavan.shopping.ui.bean.home.GoodsDetailsBean;
import com.brivavan.shopping.ui.helper.share.ShareProxy;
import com.brivavan.shopping.ui.home.adapter.SecurityServiceAdapter;
import com.brivavan.shopping.ui.home.widget.BindMobileDialog;
import com.brivavan.shopping.ui.home.widget.GoodsTypeDialog;
import com.brivavan.shopping.ui.widget.ToastAliPayStyleCustom;
import com.brivavan.shopping.utils.CommandTools;
import com.brivavan.shopping.utils.CommonUtil;
import com.brivavan.shopping.utils.RxUtils;
import com.hjq.toast.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 商品详情页面
 */
public class GoodsDetailActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.goods_banner)
    Banner goodsBanner;
    @BindView(R.id.recommend_btn)
    Button recommendBtn;
    @BindView(R.id.banner_index_tv)
    TextView bannerIndexTv;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.market_price_tv)
    TextView marketPriceTv;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.price_buy_icon_tv)
    ImageView priceBuyIconTv;
    @BindView(R.id.home_security_service_rv)
    RecyclerView home_security_service_rv;
    @BindView(R.id.tv_count)
    EditText tvCount;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.img_reduce)
    ImageView imgReduce;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.img_icon)
    ImageView imgIcon;

    /**
     * Response of the last successful detail query; stays null until bindData runs, and startBuy,
     * the share buttons and updateRefereeReward all check it before use.
     */
    private GoodsDetailsBean goodsDetailInfo;
    private GoodsTypeDialog goodsTypeDialog;
    private SecurityServiceAdapter securityServiceAdapter;
    private BindMobileDialog bindMobileDialog;


    private ShareProxy shareProxy;

    /**
     * Creates the ShareProxy on first use only, so screens that never share never build one; later
     * calls reuse the same instance.
     */
    public ShareProxy getShareProxy() {
        if (shareProxy == null) {
            shareProxy = new ShareProxy(mActivity);
        }
        return shareProxy;
    }

    /**
     * Purchase quantity shared by the +/- buttons, the quantity text watcher, the reward label and
     * the spec dialog; it starts at 1 and the watcher sets it to 0 when the field is emptied.
     */
    private int currCount = 1;
    /**
     * Always two decimals, so a reward of 1.5 shown as "1.50" and a zero as "0.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    private String goodsName;
    private String goodsId;

    /**
     * The two extra keys written here must match the ones read in init; a caller that passes a
     * null id makes the detail request go out with a null goods id.
     */
    public static void start(Context context, String goodsName, String goodsId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("extra_goods_name", goodsName);
        intent.putExtra("extra_goods_id", goodsId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the registration lasts exactly as long
        // as the activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void init() {
        // Reads back the extras written by start; the name fills the title until bindData replaces
        // it with the server's goods name.
        goodsName = getIntent().getStringExtra("extra_goods_name");
        goodsId = getIntent().getStringExtra("extra_goods_id");
        tvTitle.setText(goodsName);
        ivShare.setVisibility(View.VISIBLE);
        ToastUtils.initStyle(new ToastAliPayStyleCustom(mActivity));
        initWebView();
        queryGoodsDetail();

    }

    @Override
    protected boolean isContaineFragment() {
        return false;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_goods_details;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-play runs only while the activity is visible, paired with stopAutoPlay in onStop.
        goodsBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        goodsBanner.stopAutoPlay();
    }

    private void initBanner(final List<String> bannerStrList) {
        // The "current/total" label is hidden for an empty image list, but its text is still set
        // to "1/0".
        bannerIndexTv.setVisibility(bannerStrList.size() == 0 ? View.GONE : View.VISIBLE);
        bannerIndexTv.setText("1/" + bannerStrList.size());
        // 设置图片加载器
        goodsBanner.setImageLoader(new GlideImageLoader(R.mipmap.goods_normal));
        // 设置轮播的动画效果
        goodsBanner.setBannerAnimation(Transformer.Default);
        // 设置是否为自动轮播，默认是true
        goodsBanner.isAutoPlay(true);
        // 设置轮播间隔时间
        goodsBanner.setDelayTime(3000);
        // 设置点指示器的位置
        goodsBanner.setIndicatorGravity(7);
        // 开始轮播
        goodsBanner.start();
        // 设置图片网址或地址的集合
        goodsBanner.update(bannerStrList);
        // Empty listener: tapping a banner image does nothing.
        goodsBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        goodsBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page indexes are zero-based, so with 5 images selecting index 2 shows "3/5"; the
                // list size is captured from this call's argument.
                bannerIndexTv.setText(i + 1 + "/" + bannerStrList.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public void initWebView() {
        WebSettings webSettings = webView.getSettings();
        //允许使用js
        webSettings.setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true); //将图片调整到适合webview的大小
        // File access is off, so pages in this WebView cannot read local files.
        webSettings.setAllowFileAccess(false); //不允许访问本地文件
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        webView.getSettings().setUseWideViewPort(true);//关键点
        // With no cache, each product description is rendered fresh from the HTML passed to
        // loadData.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //关闭webView缓存
        // 单页面显示
        webSettings.setSupportMultipleWindows(false);
        //设置WebView是否通过JavaScript打开新窗口。
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON); // 可能的值有ON、ON_DEMAND(只在需要时显示)、OFF，默认是OFF
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Before Lollipop the method does not exist, so the call is guarded; on newer versions
            // it lets an HTTPS page load some HTTP content such as images.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only http and https links are loaded, and inside this same WebView; returning
                // true for every URL means other schemes such as tel: or intent links are dropped
                // rather than handed to the system.
                if (isWebUrl(url)) {
                    webView.loadUrl(url);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            // These overrides only delegate to the default WebChromeClient, so video loading and
            // full-screen playback behave as the default implementation does.
            @Override
            public View getVideoLoadingProgressView() {//视频播放时的等待画面
                return super.getVideoLoadingProgressView();
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {//全屏播放
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {//隐藏播放画面
                super.onHideCustomView();
            }
        });

    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }


    public void startBuy(View view) {
        // Checks run in a fixed order: empty quantity, missing detail data, unbound mobile, sold
        // out, per-order limit, then stock. The first one that fails ends the attempt.
        if (TextUtils.isEmpty(tvCount.getText().toString())) {
            ToastUtils.show("请输入商品购买数量");
            return;
        }
        if (goodsDetailInfo == null) {
            // Tags the crash-report session and records the goods id and name, so a detail load
            // that failed can be traced without crashing the app.
            CrashReport.setUserSceneTag(this, 1000);
            CrashReport.putUserData(this, goodsId, goodsName);
            ToastUtils.show("此商品信息获取失败，请反馈给客服");
            return;
        }
        //未绑定手机号
        if (!goodsDetailInfo.isIs_mobile()) {
            // The purchase stops here; after the user binds a number, RefreshBindMobile updates
            // the flag and the user has to press buy again.
            showBindMobileDialog();
            return;
        }

        int stockNum = goodsDetailInfo.getGoods().getStock_num();
        int goodsLimit = goodsDetailInfo.getGoods().getGoods_limits();
        int num = Integer.parseInt(tvCount.getText().toString());
        //商品售完
        if (stockNum <= 0) {
            // Sold-out goods return with no message, because bindData has already made the button
            // show "已售罄" and set it unclickable.
            return;
        }
        //单次限购
        if (num > goodsLimit && goodsLimit > 0) {
            ToastUtils.show(String.format("单次限购，最多可购买%s件", goodsLimit));
            return;
        }
        //实际剩余库存数量与旧的购买数量比较
        if (num > stockNum) {
            ToastUtils.show(String.format("当前库存剩余%s，最多可购买%s件", stockNum, stockNum));
            return;
        }

        // Goods with spec data go through the type dialog, which receives currCount (kept in step
        // with the field by the text watcher); goods without specs are confirmed directly with an
        // empty spec string.
        if (goodsDetailInfo.getGoods().getSpec_data() != null && !goodsDetailInfo.getGoods().getSpec_data().isEmpty()) {
            if (goodsTypeDialog == null) {
                goodsTypeDialog = new GoodsTypeDialog();
            }
            goodsTypeDialog.show(mActivity, goodsDetailInfo.getGoods(), currCount);
        } else {
            goodsConfirm(String.valueOf(num), "");
        }
    }


    private void goodsConfirm(final String buyCount, final String specStr) {
        // The request is delayed one second before it goes out on the io thread, and failed
        // attempts are retried with RetryWithDelay before onError is reached.
        CustomApplication.getInstance().getRetrofitService()
                .goodsConfirm(goodsId, buyCount, specStr)
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The subscribeOn(mainThread) placed after this makes the loading dialog
                        // show on the UI thread, while the network call itself stays on io.
                        showLoadingDialog(getString(R.string.is_submiting));
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Runs after either completion or error, so the loading dialog is closed
                        // on both paths.
                        dismissLoadingDialog();
                    }
                })
                .compose(RxUtils.<BaseBean<GoodsConfirmBean>>bindToLifecycle(mActivity))
                .subscribe(new Subscriber<BaseBean<GoodsConfirmBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure, after retries, shows the same generic network-error
                        // toast.
                        ToastUtils.show(getString(R.string.internet_error));
                    }

                    @Override
                    public void onNext(BaseBean<GoodsConfirmBean> goodsConfirmBeanBaseBean) {
                        // A response that fails isSuccess, or that has no data, is ignored without
                        // any message.
                        if (goodsConfirmBeanBaseBean.isSuccess()) {
                            if (goodsConfirmBeanBaseBean.getData() != null) {
                                GoodsConfirmAc.openActivity(mActivity, goodsId, buyCount, specStr, goodsConfirmBeanBaseBean.getData());
                            }
                        }
                    }
                });
    }

    public void showBindMobileDialog() {
        // A new dialog is built on each call, and the referee flag from the current detail data
        // decides its is_referee setting.
        bindMobileDialog = new BindMobileDialog.Builder(mActivity)
                .setIs_referee(goodsDetailInfo.isIs_referee()).setCancle(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bindMobileDialog.dismiss();
                    }
                }).setConfirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm closes the dialog only after the dialog holds a hashBean; until
                        // then a tap leaves it open and does not refresh.
                        if (bindMobileDialog.hashBean != null) {
                            bindMobileDialog.dismiss();
                            RefreshBindMobile();
                        }
                    }
                }).create();
        bindMobileDialog.show();
    }


    /**
     * 获取数据
     */
    private void queryGoodsDetail() {
        // Same threading as goodsConfirm, without the delay or retry: the loading dialog appears
        // on the main thread and errors go to the application's shared Rx error handler.
        mApplication.getRetrofitService().goodsFind(goodsId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadingDialog(getResources().getString(R.string.loading));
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
                .compose(RxUtils.<BaseBean<GoodsDetailsBean>>bindToLifecycle(GoodsDetailActivity.this))
                .subscribe(new ErrorHandleSubscriber<BaseBean<GoodsDetailsBean>>(mApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseBean<GoodsDetailsBean> goodsFindBeanBaseBean) {
                        // An unsuccessful response leaves the page unbound, and goodsDetailInfo
                        // stays null, which startBuy then reports.
                        if (goodsFindBeanBaseBean.isSuccess()) {
                            bindData(goodsFindBeanBaseBean.getData());
                        }
                    }
                });
    }


    public void bindData(final GoodsDetailsBean detailsBean) {
        // A response without goods is ignored completely, so goodsDetailInfo keeps its earlier
        // value, null on first load.
        if (detailsBean == null || detailsBean.getGoods() == null)
            return;
        goodsDetailInfo = detailsBean;
        //商品集合
        initBanner(detailsBean.getGoods().getImages());

        //实际商品名称
        tvGoodsName.setText(detailsBean.getGoods().getGoods_name());
        //前台顶部标题
        tvTitle.setText(detailsBean.getGoods().getGoods_name());

        //划线标价
        String goods_marketprice = detailsBean.getGoods().getGoods_marketprice();
        // The market price is shown here when present, but the integral and default branches below
        // hide it again, so only group-buy goods keep it visible.
        if (!TextUtils.isEmpty(goods_marketprice)) {
            marketPriceTv.setVisibility(View.VISIBLE);
            marketPriceTv.setText(String.format(getResources().getString(R.string.format_market_price), detailsBean.getGoods().getGoods_marketprice()));
        } else {
            marketPriceTv.setVisibility(View.GONE);
        }
        btnSubmit.setText(detailsBean.getBtn_buy_title());
        // The goods type picks the price display: group buy shows the buy limit, integral shows
        // points, and every other type shows a yuan price.
        if (detailsBean.getGoods().getGoods_type() == ConstantConfig.GoodsType.GroupBuy.getType()) {
            priceBuyIconTv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_buy_limit));
            tvPrice.setText(String.format(getResources().getString(R.string.format_buy_limit_count), detailsBean.getGoods().getBuy_limit()));
        } else if (detailsBean.getGoods().getGoods_type() == ConstantConfig.GoodsType.IntegralBuy.getType()) {
            priceBuyIconTv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_integral));
            tvPrice.setText(String.format(getResources().getString(R.string.format_integral_count),
                    CommandTools.getTwoDotString(String.valueOf(detailsBean.getGoods().getGoods_integral()))));
            marketPriceTv.setVisibility(View.GONE);

            //积分商品单次限购数量
            goodsDetailInfo.getGoods().setGoods_limits(9999);
        } else {
            priceBuyIconTv.setVisibility(View.GONE);
            // Hidden for ordinary goods, but updateRefereeReward on the next line shows it again
            // when a referee reward text is present.
            recommendBtn.setVisibility(View.GONE);
            btnSubmit.setBackground(getResources().getDrawable(R.drawable.shape_ff8859_ff6159_15));
            tvPrice.setText("¥" + CommandTools.getTwoDotString(String.valueOf(detailsBean.getGoods().getGoods_price())));
            marketPriceTv.setVisibility(View.GONE);
        }

        updateRefereeReward();

        // Stock and limit are read once and captured by the listeners below, so later changes to
        // goodsDetailInfo do not reach those checks.
        final int stockNum = goodsDetailInfo.getGoods().getStock_num();
        if (stockNum <= 0) {
            btnSubmit.setClickable(false);
            btnSubmit.setText("已售罄");
            btnSubmit.setBackground(getResources().getDrawable(R.drawable.shape_gray_radius_15));
        } else {
            btnSubmit.setClickable(true);
        }
        final int goodsLimit = goodsDetailInfo.getGoods().getGoods_limits();
        imgReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minus button never goes below 1; at 1 it does nothing and leaves the field
                // as it is.
                if (currCount <= 1) {
                    currCount = 1;
                } else {
                    currCount--;
                    tvCount.setText(String.valueOf(currCount));
                    updateRefereeReward();
                }
            }
        });
        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //商品售完
                if (stockNum == 0) {
                    ToastUtils.show("该商品已售完，请再看看商品吧");
                    return;
                }
                //单次限购
                if (currCount + 1 > goodsLimit && goodsLimit > 0) {
                    ToastUtils.show(String.format("单次限购，最多可购买%s件", goodsLimit));
                    return;
                }
                //实际剩余库存数量与旧的购买数量比较
                if (currCount + 1 > stockNum) {
                    ToastUtils.show(String.format("当前库存剩余%s，最多可购买%s件", stockNum, stockNum));
                    return;
                }
                currCount++;
                tvCount.setText(String.valueOf(currCount));
                updateRefereeReward();
            }
        });
        tvCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field sets currCount to 0, so the reward label shows 0.00 until a
                // number is entered.
                if (TextUtils.isEmpty(s.toString())) {
                    currCount = 0;
                    updateRefereeReward();
                } else {
                    // Over-limit values typed by hand only trigger a toast; currCount keeps the
                    // typed value, and startBuy rejects it later.
                    currCount = Integer.parseInt(tvCount.getText().toString());
                    updateRefereeReward();
                    //单次限购
                    if (currCount > goodsLimit && goodsLimit > 0) {
                        ToastUtils.show(String.format("单次限购，最多可购买%s件", goodsLimit));
                    } else if (currCount > stockNum) {
                        ToastUtils.show(String.format("当前库存剩余%s，最多可购买%s件", stockNum, stockNum));
                    }
                }
            }
        });

        //加载详情
        webView.loadData(CommonUtil.getHtmlData(detailsBean.getGoods().getGoods_content()), "text/html; charset=UTF-8", null);

        // The service list is set up only when the response has at least one entry; otherwise the
        // RecyclerView keeps no adapter.
        if (detailsBean.getService() != null && detailsBean.getService().size() > 0)
            initService();
    }

    private void initService() {
        securityServiceAdapter = new SecurityServiceAdapter(goodsDetailInfo.getService(), this);
        LinearLayoutManager linearLayoutManagerType = new LinearLayoutManager(this);
        linearLayoutManagerType.setOrientation(LinearLayoutManager.VERTICAL);
        home_security_service_rv.setLayoutManager(linearLayoutManagerType);
        home_security_service_rv.setAdapter(securityServiceAdapter);
        // Nested scrolling is turned off so the list scrolls along with the page around it.
        home_security_service_rv.setNestedScrollingEnabled(false);
    }


    @OnClick({R.id.ivBack, R.id.iv_share, R.id.recommend_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            // Both the share icon and the recommend button share the same URL, title, content and
            // image from the response's share data.
            case R.id.iv_share:
            case R.id.recommend_btn:
                if (goodsDetailInfo != null && goodsDetailInfo.getGoods() != null)
                    getShareProxy().shareGoodDetail(goodsDetailInfo.getShare().getUrl(),
                            goodsDetailInfo.getShare().getTitle(),
                            goodsDetailInfo.getShare().getContent(),
                            goodsDetailInfo.getShare().getImg());
                break;
        }
    }

    private void RefreshBindMobile() {
        // Runs the same goodsFind query quietly, with empty loading hooks, to learn whether the
        // mobile number is now bound.
        mApplication.getRetrofitService().goodsFind(goodsId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .compose(RxUtils.<BaseBean<GoodsDetailsBean>>bindToLifecycle(GoodsDetailActivity.this))
                .subscribe(new ErrorHandleSubscriber<BaseBean<GoodsDetailsBean>>(mApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseBean<GoodsDetailsBean> goodsFindBeanBaseBean) {
                        if (goodsFindBeanBaseBean.isSuccess()) {
                            // Only the is_mobile flag is copied into the existing detail data;
                            // prices, stock and the rest of the page are left as they were.
                            if (goodsDetailInfo != null)
                                goodsDetailInfo.setIs_mobile(goodsFindBeanBaseBean.getData().isIs_mobile());

                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Does nothing before detail data arrives, and is called again after every quantity change so
     * the reward tracks currCount.
     */
    private void updateRefereeReward() {
        if (goodsDetailInfo != null) {
            String referee_reward = goodsDetailInfo.getReferee_reward();
            if (!TextUtils.isEmpty(referee_reward)) {
                recommendBtn.setVisibility(View.VISIBLE);
                //计算推荐奖励
                recommendBtn.setText(goodsDetailInfo.getReferee_reward() + df.format(goodsDetailInfo.getReferee_reward_price() * currCount));
            } else {
                recommendBtn.setVisibility(View.GONE);
            }
        }
    }

}
