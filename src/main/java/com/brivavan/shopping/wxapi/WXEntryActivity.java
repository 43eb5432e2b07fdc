/*
 * Receives callbacks from the WeChat SDK and turns them into EventBus posts. `init` builds an
 * `IWXAPI` and hands it the launching intent, and `onNewIntent` hands it any later intent. The SDK
 * then calls `onReq` for requests that WeChat starts and `onResp` for results of login, share or
 * mini-program launches. Login codes and share results are posted to the app's EventBus, and a
 * page request from WeChat is forwarded to `MainActivity`. The activity shows no layout of its
 * own, and both `onResp` and the page-request path finish it.
 */
package com.brivavan.shopping.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.brivavan.shopping.base.BaseActivity;
import com.brivavan.shopping.event.ShareEvent;
import com.brivavan.shopping.ui.main.MainActivity;
import com.brivavan.shopping.utils.StringUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import java.util.Iterator;
import java.util.Set;

/**
 * @Description: 微信登录、分享等操作的回调页面
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享

    private IWXAPI api;
    @Override
    protected boolean isNeedSetContentView() {
        // No layout is set, because the activity only relays SDK callbacks.
        return false;
    }

    @Override
    protected boolean isContaineFragment() {
        return false;
    }

    @Override
    protected int setContentViewId() {
        return 0;
    }

    @Override
    protected void init() {
        // Registration here is paired with the unregister in `onDestroy`.
        EventBus.getDefault().register(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        try {
            // `handleIntent` dispatches to `onReq` or `onResp`. A false result means the intent
            // was not a WeChat callback, so the activity closes at once.
            boolean result = api.handleIntent(getIntent(), this);
            if (!result) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // 在这里呢，也要回收我们用到的资源
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Calling `setIntent` keeps `getIntent()` pointing at the newest intent rather than the
        // one that first created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);

    }

    private void handleIntent() {
        // Logs each extra as a string.
        Bundle extras = getIntent().getExtras();
        Set<String> keys = extras.keySet();
        Iterator<String> it = keys.iterator();
        while (it.hasNext()) {
            String key = it.next();
            String content = extras.getString(key);
            Log.i("Bundle Content", "Key=" + key + ", content=" + content);
        }
    }

    @Override
    public void onReq(BaseReq req) {
        switch (req.getType()) {
            // Message requests from WeChat are ignored. Only the show-message request is acted on.
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                goToShowMsg((ShowMessageFromWX.Req) req);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        int type;
        // A mini-program launch response skips the errCode handling.
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData = launchMiniProResp.extMsg;
        } else {
            // `type` is the response's command type, matched below against `RETURN_MSG_TYPE_LOGIN`
            // (1) and `RETURN_MSG_TYPE_SHARE` (2).
            type = resp.getType();
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    // Denied and cancelled both post SHARE_CANCEL, for login responses as well as
                    // shares.
                    EventBus.getDefault().post(new ShareEvent(ShareEvent.SHARE_CANCEL));
                    break;
                // For any error code other than these three, nothing is posted, but the activity
                // still finishes.
                case BaseResp.ErrCode.ERR_OK:
                    switch (type) {
                        case RETURN_MSG_TYPE_LOGIN:
                            //拿到了微信返回的code
                            String code = ((SendAuth.Resp) resp).code;
                            // Subscribers receive the auth code under the tag "get_wechat_code".
                            // It is not wrapped in a `ShareEvent`.
                            EventBus.getDefault().post(code,"get_wechat_code");
                            break;
                        case RETURN_MSG_TYPE_SHARE:
                            EventBus.getDefault().post(new ShareEvent(ShareEvent.SHARE_SUCCESS));
                            break;

                    }
                    break;
            }
        }
        // Runs for every response, including mini-program launches.
        finish();
    }

    //从微信启动app时会自动回调此方法
    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        WXMediaMessage wxMsg = showReq.message;
        // These defaults of 0 are sent whenever `messageExt` is blank or lacks a key.
        int type = 0;
        long id = 0;
        try {
            if (!StringUtil.isBlank(wxMsg.messageExt)) {
                JSONObject obj = new JSONObject(wxMsg.messageExt);
                if (obj.has("page_type")) {
                    type = obj.getInt("page_type");
                }
                if (obj.has("id")) {
                    id = obj.getLong("id");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("page_type", type);
        intent.putExtra("id", id);
        startActivity(intent);
        finish();

    }
}
