/*
 * Screen that creates a delivery address or, when given a nonzero id, edits that one. init reads
 * the id, wires the views and, in edit mode, loads the address list to prefill the form; the
 * region text and its ids come from the SelectAddressHelper callback. save checks the fields in
 * order, then calls the add or edit endpoint and, on a successful reply, returns RESULT_OK to the
 * caller and closes.
 */
package com.brivavan.shopping.ui.account;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseActivity;
import com.brivavan.shopping.error.handler.ErrorHandleSubscriber;
import com.brivavan.shopping.error.handler.RetryWithDelay;
import com.brivavan.shopping.ui.account.address.CityAddress;
import com.brivavan.shopping.ui.account.address.CountryAddress;
import com.brivavan.shopping.ui.account.address.ProvinceAddress;
import com.brivavan.shopping.ui.bean.BaseListBean;
import com.brivavan.shopping.ui.bean.login.CodeBean;
import com.brivavan.shopping.ui.bean.order.AddressBean;
import com.brivavan.shopping.ui.helper.SelectAddressHelper;
import com.brivavan.shopping.utils.RxUtils;
import com.brivavan.shopping.utils.StringUtil;
import com.brivavan.shopping.utils.UiUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Adds an address, or edits the one whose id is passed; the region comes from SelectAddressHelper.
 */
public class AddAddressAc extends BaseActivity implements View.OnClickListener {
    /**
     * Extra key for the address id; an id of 0 means a new address.
     */
    private static final String INTENT_ADDRESS_ID = "intent_address_id";
    private EditText etName, etMobile, etDetail;
    private TextView tvRegion;
    /**
     * 0 for a new address, otherwise the id being edited; it chooses the title, whether to
     * prefill, and add versus edit in save.
     */
    private int addressId;
    /**
     * Region parts from the picker callback; null until the user picks, in which case save sends
     * null ids and names.
     */
    private ProvinceAddress province;
    private CityAddress city;
    private CountryAddress area;
    private SelectAddressHelper selectAddressHelper;

    /**
     * Opens the screen in add mode by passing id 0.
     */
    public static void openActivity(BaseActivity activity, int requestCode) {
        openActivity(activity, 0, requestCode);
    }

    /**
     * Started for a result so the caller learns through RESULT_OK that an address was saved.
     */
    public static void openActivity(BaseActivity activity, int addressId, int requestCode) {
        Intent intent = new Intent(activity, AddAddressAc.class);
        intent.putExtra(INTENT_ADDRESS_ID, addressId);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected boolean isContaineFragment() {
        return false;
    }

    @Override
    protected void init() {
        addressId = getIntent().getIntExtra(INTENT_ADDRESS_ID, 0);
        etName = findViewById(R.id.et_name);
        etMobile = findViewById(R.id.et_mobile);
        etDetail = findViewById(R.id.et_detail);
        tvRegion = findViewById(R.id.tv_region);
        ((TextView) findViewById(R.id.tvTitle)).setText(addressId == 0 ? R.string.add_address : R.string.edit_address);
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        tvRegion.setOnClickListener(this);
        // The callback keeps all three region parts, which save later turns into ids and names for
        // the request.
        selectAddressHelper = new SelectAddressHelper(this, mApplication, new SelectAddressHelper.OnDataCallBackListener() {
            @Override
            public void callback(ProvinceAddress p, CityAddress c, CountryAddress country) {
                province = p;
                city = c;
                area = country;
                // Names are joined with no separator, for example "A", "B" and "C" give "ABC".
                tvRegion.setText(p.getV() + c.getV() + country.getV());
            }
        });
        // Only edit mode has an existing address to load.
        if (addressId != 0) {
            queryAddress();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tv_region:
                selectAddressHelper.show();
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    /**
     * The list endpoint takes no id, so the whole list is fetched and the entry whose id matches
     * is copied into the form; with no match the form stays empty, and with duplicates the last
     * one wins. Only the region text is filled, not province, city or area.
     */
    private void queryAddress() {
        mApplication.getRetrofitService().queryAddress()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.<BaseListBean<AddressBean>>bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<BaseListBean<AddressBean>>(mApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseListBean<AddressBean> bean) {
                        if (bean.isSuccess() && bean.getData() != null) {
                            for (AddressBean address : bean.getData()) {
                                if (address.getAddress_id() == addressId) {
                                    etName.setText(address.getName());
                                    etMobile.setText(address.getMobile());
                                    tvRegion.setText(address.getCityinfo());
                                    etDetail.setText(address.getAreainfo());
                                }
                            }
                        }
                    }
                });
    }

    private void save() {
        String name = etName.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String detail = etDetail.getText().toString().trim();
        if (StringUtil.isBlank(name)) {
            UiUtils.showToastShort(getString(R.string.please_input_receiver_name));
            return;
        }
        if (StringUtil.isBlank(mobile)) {
            UiUtils.showToastShort(getString(R.string.phone_can_not_be_null));
            return;
        }
        if (!StringUtil.isMobileNO(mobile)) {
            UiUtils.showToastShort(getString(R.string.please_input_legal_phone));
            return;
        }
        // The region check reads the label, which either the picker or the prefill in queryAddress
        // fills.
        if (StringUtil.isBlank(tvRegion.getText().toString())) {
            UiUtils.showToastShort(getString(R.string.please_select_region));
            return;
        }
        if (StringUtil.isBlank(detail)) {
            UiUtils.showToastShort(getString(R.string.please_input_address_detail));
            return;
        }
        // Each region id and name is null when nothing was picked on this screen, including an
        // edit whose region text came only from queryAddress.
        String provinceId = province == null ? null : province.getK(), provinceName = province == null ? null : province.getV();
        String cityId = city == null ? null : city.getK(), cityName = city == null ? null : city.getV();
        String areaId = area == null ? null : area.getK(), areaName = area == null ? null : area.getV();
        Observable<CodeBean> observable = addressId == 0
                ? mApplication.getRetrofitService().addAddress(name, mobile, provinceId, provinceName, cityId, cityName, areaId, areaName, detail)
                : mApplication.getRetrofitService().editAddress(addressId, name, mobile, provinceId, provinceName, cityId, cityName, areaId, areaName, detail);
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // doOnSubscribe runs on the scheduler of the subscribeOn below it, the
                        // main thread, so the loading dialog is shown there while the request
                        // itself runs on io.
                        showLoadingDialog(getString(R.string.is_submiting));
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Dismisses the dialog after either completion or error.
                        dismissLoadingDialog();
                    }
                })
                .compose(RxUtils.<CodeBean>bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<CodeBean>(mApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(CodeBean bean) {
                        // A reply that is not a success does nothing here; no message is shown and
                        // the screen stays open.
                        if (bean.isSuccess()) {
                            toast(bean.getMsg());
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }
}
