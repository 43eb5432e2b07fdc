/*
 * Shows a list of addresses where the user can set a default, edit, delete or add one; when opened
 * for a result, tapping an address returns it to the caller. The list in data is passed to
 * AddressAdapter, and every change to it is followed by notifyDataSetChanged. Loading happens only
 * in queryAddress, which runs from the pull-to-refresh listener and after the add or edit screen
 * returns RESULT_OK. Delete and set-default send a request, show a loading dialog while it runs,
 * and change the local list only when the server reports success.
 */
package com.brivavan.shopping.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseActivity;
import com.brivavan.shopping.error.handler.ErrorHandleSubscriber;
import com.brivavan.shopping.error.handler.RetryWithDelay;
import com.brivavan.shopping.ui.account.adapter.AddressAdapter;
import com.brivavan.shopping.ui.bean.BaseListBean;
import com.brivavan.shopping.ui.bean.body.EditAddressBody;
import com.brivavan.shopping.ui.bean.login.CodeBean;
import com.brivavan.shopping.ui.bean.order.AddressBean;
import com.brivavan.shopping.ui.widget.dialog.NormalDialog;
import com.brivavan.shopping.ui.widget.dialog.interfaces.DialogCallback;
import com.brivavan.shopping.utils.RxUtils;

import java.util.ArrayList;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class AddressManageAc extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.x_refreshview)
    XRefreshView xRefreshview;
    private AddressAdapter adapter;
    /**
     * The list is only changed in place (clear, addAll, remove, setter calls) and the field is
     * never reassigned, so the reference handed to AddressAdapter in init stays the one this class
     * edits.
     */
    private ArrayList<AddressBean> data = new ArrayList<>();
    /**
     * Read from the launching intent in init; only when true does tapping a row return that
     * address and close the screen.
     */
    private boolean isForResult = false;
    private static final String INTENT_IS_FOR_RESULT = "intent_is_for_result";
    public static final String INTENT_ADDRESS = "intent_address";
    /**
     * Used by both the add and the edit screen; onActivityResult reloads the list when either
     * returns RESULT_OK.
     */
    private static final int UPDATE_OR_ADD_REQUEST_CODE = 3;

    /**
     * Opens the list in browse mode, where onClickItem ignores row taps.
     */
    public static void openActivity(BaseActivity activity) {
        Intent intent = new Intent(activity, AddressManageAc.class);
        intent.putExtra(INTENT_IS_FOR_RESULT, false);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
    }

    /**
     * Opens the list as a picker: the tapped AddressBean reaches the caller's onActivityResult for
     * requestCode under INTENT_ADDRESS, with RESULT_OK.
     */
    public static void openActivityForResult(BaseActivity activity, int requestCode) {
        Intent intent = new Intent(activity, AddressManageAc.class);
        intent.putExtra(INTENT_IS_FOR_RESULT, true);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
    }

    @Override
    protected void init() {
        tvTitle.setText(getString(R.string.address_manage));
        // Both launch helpers always put this extra, so the extras bundle is present when the
        // screen is started through them.
        isForResult = getIntent().getExtras().getBoolean(INTENT_IS_FOR_RESULT);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressAdapter(this, data);
        adapter.setOnClickListener(new AddressAdapter.OnClickListener() {
            @Override
            public void onClickDefalut(int position) {
                // No request is sent when the tapped row is already the default.
                if (!data.get(position).isDefaultAddress()) {
                    setDefalutAddress(data.get(position).getAddress_id(), position);
                }
            }

            @Override
            public void onClickEdit(int position) {
                // Passes the address id to the edit screen; the list is reloaded only if that
                // screen finishes with RESULT_OK.
                AddAddressAc.openActivity(AddressManageAc.this, data.get(position).getAddress_id(), UPDATE_OR_ADD_REQUEST_CODE);
            }

            @Override
            public void onClickDelete(int position) {
                // Nothing is deleted until the confirm dialog reports true; the position used is
                // the one captured when delete was tapped.
                new NormalDialog(AddressManageAc.this).showConfirm("确认要删除？", getResources().getString(R.string.cancel), getResources().getString(R.string.ok), new DialogCallback<Boolean>() {
                    @Override
                    public void selectResult(Boolean aBoolean) {
                        if (aBoolean) {
                            deleteAddress(data.get(position).getAddress_id(), position);
                        }
                    }
                });
            }

            @Override
            public void onClickItem(AddressBean itemBean) {
                // In browse mode the tap does nothing here.
                if (isForResult) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(INTENT_ADDRESS, itemBean);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        setXRefreshview(this, xRefreshview);
        xRefreshview.setAutoRefresh(true);
        // A pull-down or a startRefresh call ends in queryAddress here; deleteAddress and
        // onClickReload reload this way, while onActivityResult calls queryAddress directly.
        xRefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                queryAddress();
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.tv_add_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // An empty list is the only case that sets a result on back: a new AddressBean
                // whose only set value is address id -2 goes out with RESULT_OK, in either mode.
                // With addresses present no result is set, so a caller waiting on this screen gets
                // RESULT_CANCELED.
                if (data != null && data.size() == 0) {
                    AddressBean bean = new AddressBean();
                    bean.setAddress_id(-2);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(INTENT_ADDRESS, bean);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.tv_add_address:
                // Opens the add screen under the same request code used for edits.
                AddAddressAc.openActivity(this, UPDATE_OR_ADD_REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == UPDATE_OR_ADD_REQUEST_CODE) {
                queryAddress();
            }
        }
    }

    //请求网络
    private void queryAddress() {
        // The request runs on the io scheduler. The later subscribeOn(mainThread) only moves
        // subscription-time work such as doOnSubscribe onto the main thread, and replies are
        // observed on the main thread. A failed request is retried through RetryWithDelay before
        // onError is reached.
        mApplication.getRetrofitService().queryAddress()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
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
                        // Runs after onCompleted or onError, so the refresh indicator stops
                        // whatever the outcome.
                        xRefreshview.stopRefresh();
                    }
                })
                .compose(RxUtils.<BaseListBean<AddressBean>>bindToLifecycle(this))
                .subscribe(new Observer<BaseListBean<AddressBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // This plain Observer does not go through the app's RxErrorHandler; it
                        // only swaps in the error view.
                        showErrorView(xRefreshview);
                    }

                    @Override
                    public void onNext(BaseListBean<AddressBean> baseBean) {
                        // A reply that is not successful leaves the list and the current view
                        // unchanged.
                        if (baseBean.isSuccess()) {
                            xRefreshview.setLoadComplete(true);
                            // A null or empty reply still clears any old rows before the empty
                            // view is shown.
                            if (baseBean.getData() == null || baseBean.getData().isEmpty()) {
                                data.clear();
                                adapter.notifyDataSetChanged();
                                showEmptyView(xRefreshview);
                            } else {
                                // The rows are replaced wholesale rather than merged, so their
                                // order follows the server reply.
                                showContentView(xRefreshview);
                                data.clear();
                                data.addAll(baseBean.getData());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Override
    protected String getEmptyWranText() {
        return getString(R.string.address_empty);
    }

    /**
     * position must still point at the row for address_id when the reply arrives, because the
     * local list is not reloaded before the remove.
     */
    private void deleteAddress(int address_id, int position) {
        EditAddressBody editAddressBody = new EditAddressBody();
        editAddressBody.setAddress_id(address_id);
        editAddressBody.set_method(null);
        mApplication.getRetrofitService().deleteAddress(editAddressBody)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadingDialog(AddressManageAc.this.getString(R.string.is_submiting));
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
                .compose(RxUtils.<CodeBean>bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<CodeBean>(mApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(CodeBean codeBean) {
                        if (codeBean.isSuccess()) {
                            // The row is removed locally first; if rows remain, startRefresh
                            // reloads them from the server through the refresh listener, and if
                            // none remain the empty view is shown without a reload.
                            data.remove(position);
                            adapter.notifyDataSetChanged();
                            if (data.isEmpty()) {
                                showEmptyView(xRefreshview);
                            } else {
                                xRefreshview.startRefresh();
                            }
                        }
                    }
                });
    }

    /**
     * Marks one address as the default on the server, then mirrors the change locally without
     * reloading.
     */
    private void setDefalutAddress(int address_id, int position) {
        EditAddressBody editAddressBody = new EditAddressBody();
        editAddressBody.setAddress_id(address_id);
        mApplication.getRetrofitService().setDefalutAddress(editAddressBody)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadingDialog(AddressManageAc.this.getString(R.string.is_submiting));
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
                .compose(RxUtils.<CodeBean>bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<CodeBean>(mApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(CodeBean codeBean) {
                        if (codeBean.isSuccess()) {
                            // Every entry is set to 2 and then the tapped one to 1, so after
                            // success only the entry at position holds 1.
                            for (AddressBean b : data) {
                                b.setIs_default(2);
                            }
                            data.get(position).setIs_default(1);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected void onClickReload() {
        super.onClickReload();
        xRefreshview.startRefresh();
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_address_manage;
    }

    @Override
    protected boolean isContaineFragment() {
        return false;
    }
}
