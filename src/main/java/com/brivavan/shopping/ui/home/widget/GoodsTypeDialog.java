/*
 * Shows a bottom sheet where the user picks one option in each spec group of a product and a
 * purchase count, then asks the server to confirm the order and, on success, opens the
 * order-confirmation screen. Each show call inflates a fresh view and wires the spec list, the
 * count buttons, the count text watcher and the submit button. These callbacks share the selected
 * specs, the joined spec key, the current stock and the count, all held in fields. Stock and price
 * texts are only recomputed once a choice exists for every spec group. The network check runs only
 * from the submit button after every client-side rule passes.
 */
package com.brivavan.shopping.ui.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivavan.shopping.CustomApplication;
import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseActivity;
import com.brivavan.shopping.error.handler.RetryWithDelay;
import com.brivavan.shopping.image.GlideImageConfig;
import com.brivavan.shopping.ui.bean.BaseBean;
import com.brivavan.shopping.ui.bean.home.GoodsConfirmBean;
import com.brivavan.shopping.ui.bean.home.GoodsDetailsBean;
import com.brivavan.shopping.ui.home.GoodsConfirmAc;
import com.brivavan.shopping.ui.home.adapter.GoodsSpecAdapter;
import com.brivavan.shopping.utils.CommonUtil;
import com.brivavan.shopping.utils.DeviceUtils;
import com.brivavan.shopping.utils.RxUtils;
import com.hjq.toast.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Each show call builds a new dialog; the two maps are created once and reused across calls.
 */
public class GoodsTypeDialog {
    private Dialog dialog;
    private Context mContext;
    private View rootView;
    private TextView tvCount;
    private ImageView imgClose, imgReduce, imgAdd;
    private RoundedImageView goodsCoverIv;
    private TextView goodsNameTv;
    private TextView goodsPriceTv;
    private TextView goodsMarketPriceTv;
    private Button btnSubmit;
    private RecyclerView shopCarSpecRv;
    private GoodsSpecAdapter goodsSpecAdapter;
    /**
     * Chosen child per spec group, keyed by the id string the adapter passes in. A selection
     * counts as complete only when its size equals the number of spec groups.
     */
    private HashMap<String, GoodsDetailsBean.GoodsEntity.SpecDataEntity.ChildrenEntity> selectValue;
    /**
     * Lookup key for the current spec combination, rebuilt by specSelected once every group has a
     * choice.
     */
    private String specStr = CustomApplication.Empty;
    /**
     * Stock for the current combination. It bounds the count in the add button, the text watcher
     * and submit.
     */
    private int stockNum = 1;
    /**
     * Per-order purchase limit; zero or a negative value turns the limit check off.
     */
    private int goodsLimit = 1;
    /**
     * Mirrors the number in tvCount and is kept in step by the buttons and the text watcher.
     */
    private int currCount = 1;
    private LinearLayout loadingLL;
    /**
     * Storage rows of the product keyed by their spec_value_ids, so a full spec key can be looked
     * up directly.
     */
    private HashMap<String, GoodsDetailsBean.GoodsEntity.goodsStorageEntity> goodsStorageHashMap;

    public GoodsTypeDialog() {
        selectValue = new HashMap<>();
        goodsStorageHashMap = new HashMap<>();
    }

    /**
     * Any dialog still open is dismissed first, and selectValue is cleared so choices from an
     * earlier product do not count toward the new one.
     */
    public void show(Context context, GoodsDetailsBean.GoodsEntity goodsBean, int currCount) {
        this.mContext = context;
        if (dialog != null) {
            dialog.dismiss();
        }
        selectValue.clear();
        this.rootView = LayoutInflater.from(context).inflate(R.layout.dialog_goods_type, null);
        shopCarSpecRv = rootView.findViewById(R.id.shop_spec_rv);
        imgClose = rootView.findViewById(R.id.img_close);
        btnSubmit = rootView.findViewById(R.id.btn_submit);
        goodsCoverIv = rootView.findViewById(R.id.goods_cover_iv);
        goodsNameTv = rootView.findViewById(R.id.goods_name_tv);
        goodsPriceTv = rootView.findViewById(R.id.goods_price_tv);
        goodsMarketPriceTv = rootView.findViewById(R.id.market_price_tv);
        loadingLL = rootView.findViewById(R.id.loading_ll);

        imgReduce = rootView.findViewById(R.id.img_reduce);
        imgAdd = rootView.findViewById(R.id.img_add);
        tvCount = rootView.findViewById(R.id.tv_count);

        //获取限购
        this.goodsLimit = goodsBean.getGoods_limits();
        //获取上次选中的数量
        this.currCount = currCount;
        // The starting count is set before the text watcher is attached further down, so this
        // first setText does not run the limit and stock checks.
        tvCount.setText(String.valueOf(this.currCount));
        // Fills the storage map by spec_value_ids. A later row with the same ids replaces an
        // earlier one.
        for (int i = 0; i < goodsBean.getGoods_storage().size(); i++) {
            goodsStorageHashMap.put(goodsBean.getGoods_storage().get(i).getSpec_value_ids(), goodsBean.getGoods_storage().get(i));
        }
        goodsSpecAdapter = new GoodsSpecAdapter(goodsBean.getSpec_data(), context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        shopCarSpecRv.setLayoutManager(linearLayoutManager);
        shopCarSpecRv.setAdapter(goodsSpecAdapter);
        goodsSpecAdapter.setOnSpecCallback(new GoodsSpecAdapter.onSpecCallback() {
            @Override
            public void specSelect(String specId, GoodsDetailsBean.GoodsEntity.SpecDataEntity.ChildrenEntity spec) {
                DeviceUtils.hideSoftKeyboard(mContext, tvCount);
                specSelected(goodsBean, specId, spec);
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        if (!TextUtils.isEmpty(goodsBean.getGoods_cover())) {
            CustomApplication.getmImageLoader().loadImage(context, GlideImageConfig
                    .builder()
                    .placeholder(R.mipmap.goods_mine_normal)
                    .errorPic(R.mipmap.goods_mine_normal)
                    .url(CommonUtil.getAbsolutePath(goodsBean.getGoods_cover()))
                    .imageView(goodsCoverIv).build());
        }
        goodsNameTv.setText(goodsBean.getGoods_name());
        // Before a full spec choice exists, the product-level buy limit and market price are
        // shown. specSelected may replace both with values from a storage row.
        goodsPriceTv.setText(String.format(mContext.getResources().getString(R.string.format_buy_limit_count), goodsBean.getBuy_limit()));
        goodsMarketPriceTv.setVisibility(TextUtils.isEmpty(goodsBean.getGoods_marketprice()) ? View.GONE : View.VISIBLE);
        goodsMarketPriceTv.setText(String.format(mContext.getResources().getString(R.string.format_market_price), goodsBean.getGoods_marketprice()));

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.hideSoftKeyboard(mContext, tvCount);
                // Submit needs one choice per spec group. The checks below run in order: count
                // present, stock left, per-order limit, stock bound. For example, limit 5, stock 3
                // and count 4 pass the limit check but fail the stock check.
                if (goodsBean.getSpec_data().size() == selectValue.size()) {
                    // Stock is read fresh for the chosen combination. Without a storage row keyed
                    // by specStr, the fallback stock from specSelected stays.
                    if (goodsStorageHashMap.get(specStr) != null) {
                        stockNum = goodsStorageHashMap.get(specStr).getStorage();
                    }
                    String goodsCount = tvCount.getText().toString();
                    // An emptied count field sets currCount to 0 through the watcher, so that case
                    // and a literal "0" are both rejected here before parsing.
                    if (GoodsTypeDialog.this.currCount == 0 || TextUtils.isEmpty(goodsCount) || "0".equals(goodsCount)) {
                        ToastUtils.show("请填写购买数量");
                        return;
                    }
                    int count = Integer.parseInt(tvCount.getText().toString());

                    if (stockNum <= 0) {
                        ToastUtils.show("当前规格已售罄，在看看其它规格！");
                        return;
                    }
                    if (count > goodsLimit && goodsLimit > 0) {
                        ToastUtils.show(String.format("单次限购，最多可购买%s件", goodsLimit));
                        return;
                    }
                    if (count > stockNum) {
                        ToastUtils.show(String.format("当前库存剩余%s，最多可购买%s件", stockNum, stockNum));
                        return;
                    }
                    checkSpec(String.valueOf(goodsBean.getGoods_id()), String.valueOf(count), specStr);
                } else {
                    ToastUtils.show("请选择规格");
                }
            }

        });

        // The count only goes down after all specs are chosen, and it never drops below 1.
        imgReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.hideSoftKeyboard(mContext, tvCount);
                if (goodsBean.getSpec_data().size() != selectValue.size()) {
                    ToastUtils.show("请选择规格");
                } else {
                    if (GoodsTypeDialog.this.currCount <= 1) {
                        GoodsTypeDialog.this.currCount = 1;
                    } else {
                        GoodsTypeDialog.this.currCount = GoodsTypeDialog.this.currCount - 1;
                        tvCount.setText(String.valueOf(GoodsTypeDialog.this.currCount));
                    }
                }
            }
        });

        // Each press re-reads stock for the current combination and blocks the step that would
        // pass the limit or the stock. For example, with a limit of 5 a press at count 5 is
        // refused, because 6 is greater than 5.
        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.hideSoftKeyboard(mContext, tvCount);
                if (goodsBean.getSpec_data().size() != selectValue.size()) {
                    ToastUtils.show("请选择规格");
                } else {
                    if (goodsStorageHashMap.get(specStr) != null) {
                        stockNum = goodsStorageHashMap.get(specStr).getStorage();
                    }
                    if (stockNum == 0) {
                        ToastUtils.show("该商品已售完，请再看看商品吧");
                        return;
                    }
                    if ((GoodsTypeDialog.this.currCount + 1) > goodsLimit && goodsLimit > 0) {
                        ToastUtils.show(String.format("单次限购，最多可购买%s件", goodsLimit));
                        return;
                    }
                    if ((GoodsTypeDialog.this.currCount + 1) > stockNum) {
                        ToastUtils.show(String.format("当前库存剩余%s，最多可购买%s件", stockNum, stockNum));
                        return;
                    } else {
                        GoodsTypeDialog.this.currCount = GoodsTypeDialog.this.currCount + 1;
                        tvCount.setText(String.valueOf(GoodsTypeDialog.this.currCount));
                    }

                }
            }
        });
        // Typed counts are only warned about here, not clamped. Submit blocks over-limit or
        // over-stock counts before any request is sent.
        tvCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    GoodsTypeDialog.this.currCount = 0;
                } else {
                    // This reads tvCount rather than s, which is the same text once the change has
                    // been applied.
                    GoodsTypeDialog.this.currCount = Integer.parseInt(tvCount.getText().toString());
                    if (GoodsTypeDialog.this.currCount > goodsLimit && goodsLimit > 0) {
                        ToastUtils.show(String.format("单次限购，最多可购买%s件", goodsLimit));
                        return;
                    }
                    if (GoodsTypeDialog.this.currCount > stockNum) {
                        ToastUtils.show(String.format("当前库存剩余%s，最多可购买%s件", stockNum, stockNum));
                    }
                }
            }
        });

        dialog = new Dialog(context, R.style.dialogSupply);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        // The window layout is changed after show so the dialog sits at the bottom at full screen
        // width.
        setPosition(dialog);
    }

    /**
     * Records one choice, then acts only once every spec group has a choice. It rebuilds the key,
     * works out the stock, refreshes the buy limit and market price texts, and enables or disables
     * submit.
     */
    private void specSelected(GoodsDetailsBean.GoodsEntity goods, String specId, GoodsDetailsBean.GoodsEntity.SpecDataEntity.ChildrenEntity spec) {
        selectValue.put(specId, spec);
        if (goods.getSpec_data().size() == selectValue.size()) {
            specStr = CustomApplication.Empty;
            // The key is built in spec_data order, not click order, by appending each chosen child
            // id after a slash. The first character is then cut off so the key can be matched
            // against the storage map keys.
            for (GoodsDetailsBean.GoodsEntity.SpecDataEntity value : goods.getSpec_data()) {
                GoodsDetailsBean.GoodsEntity.SpecDataEntity.ChildrenEntity valueSpec = selectValue.get(String.valueOf(value.getId()));
                specStr += "/" + String.valueOf(valueSpec.getId());
            }
            specStr = TextUtils.isEmpty(specStr) ? "" : specStr.substring(1);
            //没有规格的库存量
            stockNum = goods.getStock_num();
            //有规格的库存量（优先）
            int finalStockNum = getGoodsStorageNum(goods.getGoods_storage(), String.valueOf(spec.getId()));
            stockNum = finalStockNum == 0 ? stockNum : finalStockNum;
            if (goodsStorageHashMap.get(specStr) != null) {
                stockNum = goodsStorageHashMap.get(specStr).getStorage();
                goodsPriceTv.setText(String.format(mContext.getResources().getString(R.string.format_buy_limit_count), goodsStorageHashMap.get(specStr).getGs_buy_limit()));

                goodsMarketPriceTv.setText(String.format(mContext.getResources().getString(R.string.format_market_price), goodsStorageHashMap.get(specStr).getOprice()));
                if (!TextUtils.isEmpty(goodsStorageHashMap.get(specStr).getOprice())) {
                    // A row's original price below 1 hides the market price line. An empty price
                    // leaves the visibility as it was.
                    if (Double.parseDouble(goodsStorageHashMap.get(specStr).getOprice()) < 1) {
                        goodsMarketPriceTv.setVisibility(View.GONE);
                    } else {
                        goodsMarketPriceTv.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                goodsPriceTv.setText(String.format(mContext.getResources().getString(R.string.format_buy_limit_count), goods.getBuy_limit()));
                goodsMarketPriceTv.setVisibility(TextUtils.isEmpty(goods.getGoods_marketprice()) ? View.GONE : View.VISIBLE);
                goodsMarketPriceTv.setText(String.format(mContext.getResources().getString(R.string.format_market_price), goods.getGoods_marketprice()));
            }
            // Sold-out combinations show a gray, non-clickable submit button. Any positive stock
            // restores the normal text and background.
            if (stockNum <= 0) {
                btnSubmit.setClickable(false);
                btnSubmit.setText("已售罄");
                btnSubmit.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gray_radius_20));
            } else {
                btnSubmit.setText("确定");
                btnSubmit.setClickable(true);
                btnSubmit.setBackground(mContext.getResources().getDrawable(R.drawable.shape_ff6186_ff765f));
            }
        }
    }

    /**
     * Returns the storage of the first row whose spec_value_ids equals the given id exactly, or 0
     * when the list is null or empty or nothing matches. A return of 0 makes the caller keep the
     * product-level stock.
     */
    private int getGoodsStorageNum(List<GoodsDetailsBean.GoodsEntity.goodsStorageEntity> goodsStorage, String specId) {
        int num = 0;
        if (goodsStorage != null && goodsStorage.size() > 0) {
            for (GoodsDetailsBean.GoodsEntity.goodsStorageEntity storageBean : goodsStorage) {
                if (storageBean.getSpec_value_ids().equals(specId)) {
                    num = storageBean.getStorage();
                    break;
                }
            }
        }
        return num;
    }

    /**
     * Anchors the window to the bottom edge and sets its width to the display width in pixels.
     */
    private void setPosition(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        //设置弹窗位置在屏幕下方
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置对话框的宽为屏幕宽
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        lp.width = d.getWidth(); //宽度为屏幕的100%
        //设置窗口的属性生效
        dialogWindow.setAttributes(lp);
    }

    /**
     * Asks the server to confirm the order for this product, count and spec key. mContext must be
     * a BaseActivity, because it is cast for lifecycle binding and for opening the next screen.
     */
    private void checkSpec(String goodsId, String buyNum, String specStr) {
        CustomApplication.getInstance().getRetrofitService().goodsConfirm(
                goodsId, buyNum, specStr)
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on subscription, so the loading view appears before the delayed
                        // request goes out.
                        loadingLL.setVisibility(View.VISIBLE);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Hides the loading view after both success and error, because
                        // doAfterTerminate runs on either end.
                        loadingLL.setVisibility(View.GONE);
                    }
                })
                .compose(RxUtils.<BaseBean<GoodsConfirmBean>>bindToLifecycle((BaseActivity) mContext))
                .subscribe(new Subscriber<BaseBean<GoodsConfirmBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Errors end here after the retries. The loading view is hidden by
                    // doAfterTerminate, and the dialog stays open.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(mContext.getString(R.string.internet_error));
                    }

                    @Override
                    public void onNext(BaseBean<GoodsConfirmBean> data) {
                        // Only a successful response with non-null data closes the dialog and
                        // moves on. Any other response leaves the dialog open without a message.
                        if (data.isSuccess()) {

                            if (data.getData() != null) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                // 跳转
                                GoodsConfirmAc.openActivity(
                                        (BaseActivity) mContext,
                                        goodsId, buyNum, specStr, data.getData());
                            }

                        }

                    }
                });
    }
}
