package com.brivavan.shopping.utils;

import com.brivavan.shopping.base.BaseActivity;
import com.brivavan.shopping.ui.bean.order.PayBackBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PayUtils {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private final IWXAPI api;

    public PayUtils(BaseActivity activity) {
        api = WXAPIFactory.createWXAPI(activity, APP_ID, false);
        api.registerApp(APP_ID);
    }

    /** Hands the server's order parameters to the WeChat app. */
    public void wxPay(PayBackBean bean) {
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.packageValue = bean.getPackageValue();
        req.sign = bean.getSign();
        api.sendReq(req);
    }
}
