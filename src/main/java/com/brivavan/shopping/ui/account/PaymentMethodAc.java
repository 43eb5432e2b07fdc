/*
 * Screen for binding or changing an Alipay or WeChat Pay receiving method, chosen by a mode string
 * passed in the launch intent. init reads that mode to choose which sections are visible, then
 * loads the saved payment method and the user profile to prefill the fields. A picked or captured
 * image is compressed, uploaded as base64, and the returned name goes into the shared
 * paymentMethodBody. The bind button checks that body and the inputs for the current mode and then
 * submits it. The edit modes also need an SMS code, requested through getVertifyCode, whose
 * countdown timer is cancelled in onDestroy.
 */
package com.brivavan.shopping.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivavan.shopping.CustomApplication;
import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseActivity;
import com.brivavan.shopping.error.handler.ErrorHandleSubscriber;
import com.brivavan.shopping.error.handler.RetryWithDelay;
import com.brivavan.shopping.image.GlideImageConfig;
import com.brivavan.shopping.permission.RuntimeRationale;
import com.brivavan.shopping.ui.bean.BaseBean;
import com.brivavan.shopping.ui.bean.body.ImgUploadBody;
import com.brivavan.shopping.ui.bean.body.PaymentMethodBody;
import com.brivavan.shopping.ui.bean.common.ImgUploadBean;
import com.brivavan.shopping.ui.bean.login.EditUserBody;
import com.brivavan.shopping.ui.bean.login.VertifyType;
import com.brivavan.shopping.ui.bean.user.PaymentMethodBean;
import com.brivavan.shopping.ui.bean.user.UserInfoBean;
import com.brivavan.shopping.utils.CommonUtil;
import com.brivavan.shopping.utils.RxUtils;
import com.brivavan.shopping.utils.StringUtil;
import com.brivavan.shopping.utils.UiUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import liu.west.com.photopicker.bean.PhotoInfo;
import liu.west.com.photopicker.utils.FileUtil;
import liu.west.com.photopicker.utils.ImageUtil;
import liu.west.com.photopicker.utils.PickImageHelper;
import liu.west.com.photopicker.utils.PickerContract;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class PaymentMethodAc extends BaseActivity {
    /**
     * Intent extra key carrying the mode. Its value is compared against the four constants below
     * in init, onViewClicked, bindData and uploadQrCode.
     */
    public final static String INTENT_ACTION = "intent_action";

    /**
     * The bind modes show only the account section. The edit modes also show the phone and code
     * section, and the bind button then needs a verification code.
     */
    public final static String INTENT_ACTION_BIND_ALIPAY = "intent_action_bind_alipay";

    public final static String INTENT_ACTION_EDIT_ALIPAY = "intent_action_edit_alipay";

    public final static String INTENT_ACTION_BIND_WXPAY = "intent_action_bind_wxpay";

    public final static String INTENT_ACTION_EDIT_WXPAY = "intent_action_edit_wxpay";

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_payment_method;
    }

    @Override
    protected boolean isContaineFragment() {
        return false;
    }

    @BindView(R.id.et_alipay_account)
    EditText etAlipayAccount;
    @BindView(R.id.et_alipay_name)
    EditText etAlipayName;
    @BindView(R.id.payment_upload_alipay_tv)
    TextView paymentUploadAlipayTv;
    @BindView(R.id.alipay_qecode_iv)
    ImageView alipayQecodeIv;
    @BindView(R.id.et_wx_name)
    EditText etWxName;
    @BindView(R.id.payment_upload_wxchat_tv)
    TextView paymentUploadWxchatTv;

    @BindView(R.id.wechat_qecode_iv)
    ImageView wechatQecodeIv;
    @BindView(R.id.et_code)
    EditText etCode; //验证码
    @BindView(R.id.et_new_phone)
    EditText etNewPhone; //手机
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;  //获取验证码
    @BindView(R.id.tv_bind)
    TextView tvBind;   //确定绑定 或者 确认更改

    @BindView(R.id.bind_alipay_layout)
    LinearLayout bindAlipayLayout;//绑定支付宝 layout
    @BindView(R.id.bind_wxpay_layout)
    LinearLayout bindWxpayLayout;//绑定微信layout
    @BindView(R.id.update_bind_layout)
    LinearLayout updateBindLayout;//手机 验证码 layout

    /**
     * Filled by queryUserIndex only to prefill the name and phone fields; nothing else reads it.
     */
    private UserInfoBean userInfoBean;

    /**
     * A launch without the extra leaves this null, and switching on a null String throws
     * NullPointerException. Every launch must therefore set INTENT_ACTION, as each open method
     * below does.
     */
    private String intentActionValue = "";

    /**
     * Request body built up over several steps: bindData copies the saved QR name in the edit
     * modes, uploadQrCode replaces it, and the bind click adds the account and code.
     * bindAndEditPaymentMethod sends it.
     */
    private PaymentMethodBody paymentMethodBody = new PaymentMethodBody();

    /**
     * Created only in the two edit modes, the only modes where the code section is shown; it stays
     * null in the bind modes.
     */
    private   TimeCount   timeCount;

    /**
     * Set from the data of a successful code request. The edit modes check only that it is
     * non-null, as proof a code was requested on this screen; its value is never sent.
     */
    private    Object  hashBean;

    /**
     * Saved method returned by queryPaymentMethod; bindData reads it.
     */
    private PaymentMethodBean paymentMethodBean;


    @Override
    protected void init() {
        tvTitle.setText(getString(R.string.payment_method));
        intentActionValue = getIntent().getStringExtra(INTENT_ACTION);

        // Each case sets the visibility of all three sections, so exactly one account section is
        // shown plus the code section in the edit modes. A value matching no case leaves the
        // layout as inflated.
        switch (intentActionValue) {
            case INTENT_ACTION_BIND_ALIPAY:       //绑定支付宝账号
                bindAlipayLayout.setVisibility(View.VISIBLE);
                bindWxpayLayout.setVisibility(View.GONE);
                updateBindLayout.setVisibility(View.GONE);
                tvBind.setText(getString(R.string.bind));
                break;
            case INTENT_ACTION_EDIT_ALIPAY:     //修改支付宝账号
                bindAlipayLayout.setVisibility(View.VISIBLE);
                bindWxpayLayout.setVisibility(View.GONE);
                updateBindLayout.setVisibility(View.VISIBLE);
                tvBind.setText(getString(R.string.confirm_update));
                // 60000 ms total with a 1000 ms interval gives roughly one onTick per second for a
                // minute before onFinish re-enables the code button.
                timeCount= new TimeCount(60000, 1000);
                break;
            case INTENT_ACTION_BIND_WXPAY:       //绑定微信账号
                bindAlipayLayout.setVisibility(View.GONE);
                bindWxpayLayout.setVisibility(View.VISIBLE);
                updateBindLayout.setVisibility(View.GONE);
                tvBind.setText(getString(R.string.bind));
                break;
            case INTENT_ACTION_EDIT_WXPAY:      //修改微信账号
                bindAlipayLayout.setVisibility(View.GONE);
                bindWxpayLayout.setVisibility(View.VISIBLE);
                updateBindLayout.setVisibility(View.VISIBLE);
                tvBind.setText(getString(R.string.confirm_update));
                timeCount= new TimeCount(60000, 1000);
                break;
        }

        // Both requests start together and run independently. Both responses write the name
        // fields, so whichever is delivered last sets their text.
        queryPaymentMethod();
        queryUserIndex();
    }


    /**
     * Generic launcher that takes any mode string; the four methods below fix the mode to one
     * constant each.
     */
    public static void openPaymentMethodAc(Context mContext, String intentAction) {
        Intent intent = new Intent(mContext, PaymentMethodAc.class);
        intent.putExtra(INTENT_ACTION, intentAction);
        mContext.startActivity(intent);
    }

    public static void openPaymentMethodBindAlipay(Context mContext) {
        Intent intent = new Intent(mContext, PaymentMethodAc.class);
        intent.putExtra(INTENT_ACTION, INTENT_ACTION_BIND_ALIPAY);
        mContext.startActivity(intent);
    }

    public static void openPaymentMethodEditAlipay(Context mContext) {
        Intent intent = new Intent(mContext, PaymentMethodAc.class);
        intent.putExtra(INTENT_ACTION, INTENT_ACTION_EDIT_ALIPAY);
        mContext.startActivity(intent);
    }

    public static void openPaymentMethodBindWxpay(Context mContext) {
        Intent intent = new Intent(mContext, PaymentMethodAc.class);
        intent.putExtra(INTENT_ACTION, INTENT_ACTION_BIND_WXPAY);
        mContext.startActivity(intent);
    }

    public static void openPaymentMethodEditWxpay(Context mContext) {
        Intent intent = new Intent(mContext, PaymentMethodAc.class);
        intent.putExtra(INTENT_ACTION, INTENT_ACTION_EDIT_WXPAY);
        mContext.startActivity(intent);
    }


    /**
     * Loads the saved payment method. The first subscribeOn sets the io thread for the request,
     * and the later subscribeOn(mainThread) makes doOnSubscribe run on the main thread so the
     * loading dialog can be shown. The dialog is dismissed in onNext and again after termination,
     * covering both success and error. A non-success result leaves paymentMethodBean null, so
     * bindData fills nothing; errors go to the application's RxErrorHandler.
     */
    private void queryPaymentMethod() {
        mApplication.getRetrofitService().getPaymentMethod()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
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
                .compose(RxUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<BaseBean<PaymentMethodBean>>
                        (mApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseBean<PaymentMethodBean> paymentMethodBeanBaseBean) {
                        dismissLoadingDialog();
                        if(paymentMethodBeanBaseBean.isSuccess()){
                            paymentMethodBean=paymentMethodBeanBaseBean.getData();
                            bindData();
                        }
                    }
                });
    }


    /**
     * Prefills only the edit modes; in the bind modes the fields stay empty. Copying the stored QR
     * name into paymentMethodBody lets an edit pass the QR check without uploading a new image.
     */
    private void bindData(){
        if(paymentMethodBean!=null){
            if(intentActionValue.equals(INTENT_ACTION_EDIT_ALIPAY)){
                etAlipayAccount.setText(paymentMethodBean.getAli_pay_account());
                etAlipayName.setText(paymentMethodBean.getId_real_name());
                if(!TextUtils.isEmpty(paymentMethodBean.getAli_pay_qrcode())){
                    CustomApplication.getmImageLoader().loadImage(mActivity,
                            GlideImageConfig.builder()
                                    .url(CommonUtil.getAbsolutePath(paymentMethodBean.getAli_pay_qrcode()))
                                    .imageView(alipayQecodeIv)
                                    .build());
                    // Only the part after the last '/' is kept, which is the same bare name an
                    // upload returns in uploadQrCode. For "a/b/qr.png" the index is 3 and "qr.png"
                    // is stored. With no '/', the index is -1 and the whole string is kept.
                    int index = paymentMethodBean.getAli_pay_qrcode().lastIndexOf("/");
                    paymentMethodBody.setAli_pay_qrcode(paymentMethodBean.getAli_pay_qrcode().substring(index+1));
                }
            }

            if(intentActionValue.equals(INTENT_ACTION_EDIT_WXPAY)){
                etWxName.setText(paymentMethodBean.getId_real_name());
                if(!TextUtils.isEmpty(paymentMethodBean.getWx_pay_qrcode())){
                    CustomApplication.getmImageLoader().loadImage(mActivity,
                            GlideImageConfig.builder()
                                    .url(CommonUtil.getAbsolutePath(paymentMethodBean.getWx_pay_qrcode()))
                                    .imageView(wechatQecodeIv)
                                    .build());

                    // Same trimming as the Alipay case: only the part after the last '/' is
                    // stored.
                    int index = paymentMethodBean.getWx_pay_qrcode().lastIndexOf("/");
                    paymentMethodBody.setWx_pay_qrcode(paymentMethodBean.getWx_pay_qrcode().substring(index+1));
                }
            }
        }

    }


    @OnClick({R.id.ivBack, R.id.payment_upload_alipay_tv, R.id.payment_upload_wxchat_tv,
             R.id.tv_bind, R.id.tv_get_code})
    public void onViewClicked(View view) {
        // Dispatches every click registered in the annotation by view id.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            // Both upload buttons open the same picker. Which QR field receives the result is
            // decided in uploadQrCode by intentActionValue, not by the button tapped.
            case R.id.payment_upload_alipay_tv:   //上传分享二维码
            case R.id.alipay_qecode_iv:
                showPhotoDialog(true); //上传图片
                break;
            case R.id.payment_upload_wxchat_tv:
            case R.id.wechat_qecode_iv:
                showPhotoDialog(true); //上传图片
                break;
            case R.id.tv_get_code:   //获取验证码
                getVertifyCode();
                break;
            case R.id.tv_bind: //去绑定,去更改
                // All four inputs are read whatever the mode; the mode switch below uses only the
                // ones its section shows.
                String aliaccount = etAlipayAccount.getText().toString().trim();
                String aliname= etAlipayName.getText().toString().trim();
                String wxname = etWxName.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                // Checks run in a fixed order: account, then QR, then code, then hashBean. The
                // first blank or missing item shows its toast and returns without sending. WeChat
                // bind needs only an uploaded QR name; both edit modes also need a code and a
                // prior successful code request.
                switch (intentActionValue){
                    case INTENT_ACTION_BIND_ALIPAY:   //绑定支付宝账号
                        if(StringUtil.isBlank(aliaccount)){
                            UiUtils.showToastShort(getString(R.string.please_input_ali_account));
                            return ;
                        }
                        if(StringUtil.isBlank(paymentMethodBody.getAli_pay_qrcode())){
                            UiUtils.showToastShort(getString(R.string.please_upload_ali_code));
                            return ;
                        }
                        // The account is written into the body only after every check has passed,
                        // so a rejected click leaves the body unchanged.
                        paymentMethodBody.setAli_pay_account(aliaccount);
                        bindAndEditPaymentMethod();
                        break;
                    case INTENT_ACTION_EDIT_ALIPAY:   //更改支付宝账号
                        if(StringUtil.isBlank(aliaccount)){
                            UiUtils.showToastShort(getString(R.string.please_input_ali_account));
                            return ;
                        }
                        if(StringUtil.isBlank(paymentMethodBody.getAli_pay_qrcode())){
                            UiUtils.showToastShort(getString(R.string.please_upload_ali_code));
                            return ;
                        }
                        if(StringUtil.isBlank(code)){
                            UiUtils.showToastShort(getString(R.string.please_input_vetify_code));
                            return ;
                        }
                        // Null means getVertifyCode has not succeeded on this screen, even if a
                        // code was typed in.
                        if(hashBean==null){
                            UiUtils.showToastShort(getString(R.string.please_get_vertify_code_first));
                            return ;
                        }
                        paymentMethodBody.setAli_pay_account(aliaccount);
                        paymentMethodBody.setCode(code);
                        bindAndEditPaymentMethod();
                        break;
                    case INTENT_ACTION_BIND_WXPAY: //绑定微信账号
                        if(StringUtil.isBlank(paymentMethodBody.getWx_pay_qrcode())){
                            UiUtils.showToastShort(getString(R.string.please_upload_wx_code));
                            return ;
                        }
                        bindAndEditPaymentMethod();
                        break;
                    case INTENT_ACTION_EDIT_WXPAY: //更改微信账号
                        if(StringUtil.isBlank(paymentMethodBody.getWx_pay_qrcode())){
                            UiUtils.showToastShort(getString(R.string.please_upload_wx_code));
                            return ;
                        }
                        if(StringUtil.isBlank(code)){
                            UiUtils.showToastShort(getString(R.string.please_input_vetify_code));
                            return ;
                        }
                        if(hashBean==null){
                            UiUtils.showToastShort(getString(R.string.please_get_vertify_code_first));
                            return ;
                        }
                        // Only the code is added here; the WeChat QR name is already in the body
                        // from bindData or an upload.
                        paymentMethodBody.setCode(code);
                        bindAndEditPaymentMethod();
                        break;
                }
                break;
        }
    }

    /**
     * Sends paymentMethodBody to one endpoint used by both binding and editing. On success this
     * screen closes and PaymentMethodShowAc opens. On failure the server message is shown and the
     * screen stays open with the body intact, so the user can correct it and resubmit. The
     * threading and dialog handling match queryPaymentMethod.
     */
    private void bindAndEditPaymentMethod() {
        mApplication.getRetrofitService().setPaymentMethod(paymentMethodBody)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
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
                .compose(RxUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<BaseBean>
                        (mApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseBean baseBeanResult) {
                        dismissLoadingDialog();
                        if(baseBeanResult.isSuccess()){
                            finish();
                            PaymentMethodShowAc.openPersonalAc(mActivity);
                        }else{
                            UiUtils.showToastShort(baseBeanResult.getMsg());
                        }
                    }
                });
    }

    /**
     * Asks for the camera and storage permission groups. If they are granted, it opens the image
     * picker with request code 4098, the code onActivityResult matches. A denial leads to the
     * settings dialog only when the permission was permanently denied; an ordinary denial does
     * nothing.
     */
    protected void showPhotoDialog(final boolean isCut) {
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.CAMERA, Permission.Group.STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        PickImageHelper.showSelector(PaymentMethodAc.this, 4098, false, CommonUtil.tempFile(), 1, isCut);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (AndPermission.hasAlwaysDeniedPermission(PaymentMethodAc.this, permissions)) {
                            //不再询问的跳转权限管理权限
                            showSettingDialog(PaymentMethodAc.this, permissions);
                        }
                    }
                })
                .start();
    }


    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4098 is handled; resultCode is passed on unchecked, and other request
        // codes get only the base class handling.
        switch (requestCode) {
            case 4098:
                onPickImageActivityResult(requestCode, data);
                break;
        }
    }


    /**
     * A result with from_local true takes the first gallery photo; otherwise it takes the camera
     * capture path. A null intent, an empty photo list or a blank path stops here without
     * uploading. The image is compressed by ImageUtil and uploaded only if the resulting file
     * exists.
     */
    private void onPickImageActivityResult(int requestCode, Intent data) {
        if (null == data) {
            return;
        }
        String filePath = "";
        if (data.getBooleanExtra("from_local", false)) {
            List<PhotoInfo> result = PickerContract.getPhotos(data);
            if (!result.isEmpty()) {
                filePath = result.get(0).getAbsolutePath();
            }
        } else {
            filePath = PickerContract.getTakePhotoPath(data);
        }
        if (!StringUtil.isBlank(filePath)) {
            String extensionName = FileUtil.getExtensionName(filePath);
            //图片压缩
            final File targetFile = ImageUtil.getScaledImageFileWithMD5(new File(filePath), extensionName);
            if (null != targetFile && targetFile.exists()) {
                uploadQrCode(targetFile);
            }
        }
    }

    /**
     * Uploads the image as a base64 string in ImgUploadBody. The server returns a name, not a full
     * URL. That name is stored in the QR field for the current mode and shown through
     * CommonUtil.getAbsolutePath, matching the bare name bindData keeps. The loading dialog here
     * is dismissed only by doAfterTerminate.
     */
    private void uploadQrCode(File imageFile) {
        ImgUploadBody body = new ImgUploadBody();
        body.setImg(StringUtil.Bitmap2StrByBase64(imageFile));
        mApplication.getRetrofitService()
                .uploadImgBase(body)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadingDialog(getString(R.string.is_submiting));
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
                .compose(RxUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<BaseBean<ImgUploadBean>>(mApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseBean<ImgUploadBean> baseResult) {
                        // A non-success result changes nothing, so the QR name from bindData or an
                        // earlier upload stays in the body.
                        if (baseResult.isSuccess()) {
                            EditUserBody body = new EditUserBody();
                            body.setAvatar(baseResult.getData().getName());
                            // The mode, not the button tapped, picks the field: both Alipay modes
                            // write ali_pay_qrcode and both WeChat modes write wx_pay_qrcode.
                            switch (intentActionValue){
                                case INTENT_ACTION_BIND_ALIPAY: //绑定支付宝账号
                                case INTENT_ACTION_EDIT_ALIPAY:   //更改支付宝账号
                                    paymentMethodBody.setAli_pay_qrcode(baseResult.getData().getName());
                                    if (!TextUtils.isEmpty(paymentMethodBody.getAli_pay_qrcode())) {
                                        CustomApplication.getmImageLoader().loadImage(mActivity,
                                                GlideImageConfig.builder()
                                                        .url(CommonUtil.getAbsolutePath(paymentMethodBody.getAli_pay_qrcode()))
                                                        .imageView(alipayQecodeIv)
                                                        .build());
                                    }
                                    break;
                                case INTENT_ACTION_EDIT_WXPAY:   //更改微信账号
                                case INTENT_ACTION_BIND_WXPAY: //绑定微信账号
                                    paymentMethodBody.setWx_pay_qrcode(baseResult.getData().getName());
                                    if (!TextUtils.isEmpty(paymentMethodBody.getWx_pay_qrcode())) {
                                        CustomApplication.getmImageLoader().loadImage(mActivity,
                                                GlideImageConfig.builder()
                                                        .url(CommonUtil.getAbsolutePath(paymentMethodBody.getWx_pay_qrcode()))
                                                        .imageView(wechatQecodeIv)
                                                        .build());
                                    }
                                    break;
                            }
                        }
                    }
                });
    }


    /**
     * Checks that the phone text is non-blank and passes StringUtil.isMobileNO before requesting a
     * BindMobile-type code; the text is not trimmed first. No loading dialog is shown. On success
     * it stores hashBean, shows the server message, and starts the 60-second countdown with the
     * button disabled and greyed until TimeCount.onFinish.
     */
    private void getVertifyCode(){
        String new_phone =etNewPhone.getText().toString();
        if (StringUtil.isBlank(new_phone)) {
            UiUtils.showToastShort(getString(R.string.phone_can_not_be_null));
            return;
        }
        if (!StringUtil.isMobileNO(new_phone)) {
            UiUtils.showToastShort(getString(R.string.please_input_legal_phone));
            return;
        }
        mApplication.getRetrofitService().getTypeVerifyCode(new_phone, VertifyType.BindMobile.getType())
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
                    }
                })
                .compose(RxUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<BaseBean<Object>>(mApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseBean<Object> objectBaseResult) {
                        if (objectBaseResult.isSuccess()) {
                            hashBean = objectBaseResult.getData();
                            UiUtils.showToastShort(StringUtil.formatString(objectBaseResult.getMsg()));
                            // timeCount is non-null only in the edit modes, which are the modes
                            // that show this button.
                            timeCount.start();
                            tvGetCode.setEnabled(false);
                            tvGetCode.setClickable(false);
                            tvGetCode.setTextColor(getResources().getColor(R.color.color_999999));
                        }
                    }
                });
    }


    /**
     * Loads the user profile to prefill both name fields and the phone field. delay holds the
     * response for one second before it is delivered. The plain Subscriber has an empty onError,
     * so a failure after RetryWithDelay gives up only leaves the fields as they are. A null body
     * or null data returns early.
     */
    private void queryUserIndex() {
        mApplication.getRetrofitService().userIndex()
                .delay(1, TimeUnit.SECONDS)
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
                    }
                })
                .compose(RxUtils.bindToLifecycle(mActivity))
                .subscribe(new Subscriber<BaseBean<UserInfoBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseBean<UserInfoBean> userInfoBeanBaseResult) {
                        if (userInfoBeanBaseResult == null || userInfoBeanBaseResult.getData() == null)
                            return;
                        if (userInfoBeanBaseResult.isSuccess()) {
                            userInfoBean = userInfoBeanBaseResult.getData();
                            // Both name fields get the profile's real name, whichever mode is
                            // showing.
                            etAlipayName.setText(userInfoBean.getUser().getId_real_name());
                            etWxName.setText(userInfoBean.getUser().getId_real_name());

                            // An empty mobile number leaves the field blank with a hint; otherwise
                            // the saved number is filled in so a code can be requested directly.
                            if(TextUtils.isEmpty(userInfoBean.getUser().getMobile())){
                                etNewPhone.setHint("请先绑定手机号");
                            }else{
                                etNewPhone.setText(userInfoBean.getUser().getMobile());
                            }

                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        // timeCount exists only in the edit modes.
        if (timeCount != null) {
            // Cancelling stops further onTick and onFinish calls, which would otherwise update
            // tvGetCode after the screen is gone.
            timeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * Countdown for the resend button, started by getVertifyCode and cancelled in onDestroy.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the text, clickability, enabled state and accent colour that getVertifyCode
            // changed, so another code can be requested.
            tvGetCode.setText(getString(R.string.get_vertify_code));
            tvGetCode.setClickable(true);
            tvGetCode.setEnabled(true);
            tvGetCode.setTextColor(getResources().getColor(R.color.color_FF6159));
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            tvGetCode.setClickable(false);
            // Integer division rounds down: 59999 ms left shows "59s" and 1500 ms shows "1s". The
            // first tick, right after start, shows about "60s".
            tvGetCode.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
