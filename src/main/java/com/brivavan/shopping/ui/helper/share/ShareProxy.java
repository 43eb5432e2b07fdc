/*
 * Builds WeChat share requests and sends them through IWXAPI after the user picks a channel in
 * ShareChannelDialogHelper. The public share methods build page URLs from Api.BASE_HTML and pass
 * them to one of three paths: share, which downloads a remote thumbnail; shareLocalImage, which
 * uses a drawable resource; or sharePicture and sharePicture2, which send a bitmap as an image
 * message. Each path shows the channel dialog first. In the callback it builds a WXMediaMessage,
 * then on a new thread it encodes the thumbnail with bmpToByteArray, tags the request with
 * buildTransaction, maps the channel to a scene and calls sendReq. One static instance is cached
 * per Context, and each instance lazily owns one dialog helper, which dismiss closes.
 */
package com.brivavan.shopping.ui.helper.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.brivavan.shopping.CustomApplication;
import com.brivavan.shopping.R;
import com.brivavan.shopping.common.enumbean.ShareChannel;
import com.brivavan.shopping.net.Api;
import com.brivavan.shopping.ui.bean.GoodsBody;
import com.brivavan.shopping.utils.BitmapUtils;
import com.brivavan.shopping.utils.StringUtil;
import com.brivavan.shopping.utils.UiUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * ShareProxy
 */
public class ShareProxy {

    private static final String TAG = "ShareProxy";

    /**
     * Passed to the dialog helper and used to decode resource bitmaps; getShareProxy compares it
     * by identity to decide whether to rebuild the cached instance.
     */
    private Context context;
    /**
     * Read by shareArticle for the logged-in user id.
     */
    private CustomApplication customApplication;
    /**
     * Shared instance, made by getShareProxy for the Context of the latest call.
     */
    private static ShareProxy shareProxy;

    /**
     * Created and registered in the constructor; every share request goes out through its sendReq.
     */
    private IWXAPI api;
    /**
     * Side in pixels of the square thumbnails made by share and shareLocalImage; those paths also
     * pass it to bmpToByteArray as the JPEG quality, so thumbnails are encoded at quality 100.
     */
    private static final int THUMB_SIZE = 100;

    private ShareChannelDialogHelper channelDialogHelper;

    /**
     * Each ShareProxy gets its own helper, so a new instance from getShareProxy starts without
     * one.
     */
    public ShareChannelDialogHelper getChannelDialogHelper() {
        if (channelDialogHelper == null) {
            channelDialogHelper = new ShareChannelDialogHelper();
        }
        return channelDialogHelper;
    }

    /**
     * The third createWXAPI argument turns on signature checking, and the app is registered before
     * any request can be sent.
     */
    public ShareProxy(Context context) {
        this.context = context;
        customApplication = (CustomApplication) context.getApplicationContext();
        //注册到微信
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

    }

    /**
     * Creates the instance on the first call and again whenever the context differs, so dialogs
     * show on the calling screen.
     */
    public static ShareProxy getShareProxy(Context context) {
        if (shareProxy == null || shareProxy.context != context) {
            shareProxy = new ShareProxy(context);
        }

        return shareProxy;
    }

    /**
     * For example, goodId "15" and userId "7" give BASE_HTML + "goods-item/15?user_id=7", sent
     * with the fixed "暂无描述" description.
     */
    public void shareGoodsByUserId(String userId, String goodId, String title, String icon) {
        String url = Api.BASE_HTML + "goods-item/" + goodId + "?user_id=" + userId;
        share(url, title, "暂无描述", icon);
    }

    public void shareFriendPay(GoodsBody goodsBody) {//拼团分享

    }

    public void shareHongBao(String htmlUrl, String paperId, String userId) {
        // Passes empty content, so the default text in the four-argument overload is used.
        shareHongBao(htmlUrl, paperId, "", userId);
    }

    public void shareHongBao(String htmlUrl, String paperId, String content, String userId) {
        // Without a page URL, one is built from paperId. For example, paperId "42" and
        // userId "7" give BASE_HTML + "getPaper?id=42&user_id=7&self=1".
        if (TextUtils.isEmpty(htmlUrl)) {
            htmlUrl = Api.BASE_HTML + String.format("getPaper?id=%s&user_id=%s&self=1", paperId, userId);
        }
        if (TextUtils.isEmpty(content)) {//分享内容
            content = "红包又来啦，快去抢吧～";
        }
        // The thumbnail comes from the local R.mipmap.icon_share resource, not a download, and the
        // title is the app name followed by "积分红包".
        shareLocalImage(htmlUrl, UiUtils.getString(R.string.app_name) + "积分红包", content, R.mipmap.icon_share);
    }

    /**
     * Unlike shareHongBao, this always builds the URL from paperId and userId, and it downloads
     * thumbUrl as the thumbnail.
     */
    public void shareHongBaoNew(String paperId, String userId, String title, String content, String thumbUrl) {
        String htmlUrl = Api.BASE_HTML + String.format("getPaper?id=%s&user_id=%s&self=1", paperId, userId);

        share(htmlUrl, title, content, thumbUrl);

    }

    //分享二维码
    public void shareQrCode(String url) {

        // An empty image URL makes the thumbnail fetch throw, which share() catches, so the
        // message is sent with the default thumbnail.
        share(url, UiUtils.getString(R.string.app_name), "", "");
    }

    //分享拼单
    public void shareGoods(String goodsId, String goodsName, String thumbUrl) {

        // This URL carries no user id, unlike the one built by shareGoodsByUserId.
        String url = Api.BASE_HTML + "goods-item/" + goodsId;

        share(url, goodsName, "暂无描述", thumbUrl);
    }

    public void shareGoodDetail(final String url, final String goodsName, final String body, final String thumbUrl) {

        share(url, goodsName, body, thumbUrl);
    }


    public void shareTemple(long templeId, String thumbUrl, String title, String desc) {

        // For example, templeId 3 gives BASE_HTML + "temple-item/3".
        String url = Api.BASE_HTML + "temple-item/" + templeId;
        share(url, title, desc, thumbUrl);

    }

    public void shareArticle(int articleId, String desc, String thumbUrl) {
        // The same getLoginUserId() value fills both from_user_id and user_id.
        String url = Api.BASE_HTML + "article-info/" + articleId + "?from_user_id=" + customApplication.getLoginUserId() + "&user_id=" + customApplication.getLoginUserId();
        share(url, UiUtils.getString(R.string.app_name), desc, thumbUrl);

    }

    /**
     * shareAction and shareUrl take their arguments in different orders, and both differ from
     * share(url, title, description, thumbnail URL), so check the order when calling them.
     */
    public void shareAction(String url, String thumburl, String title, String description) {

        share(url, title, description, thumburl);

    }

    public void shareUrl(String url, String description, String title, String thumburl) {

        share(url, title, description, thumburl);

    }

    /**
     * Wraps the link in a WXWebpageObject and uses imageUrl as the thumbnail, with the launcher
     * icon as the fallback.
     */
    private void share(final String url, final String title, final String description, final String imageUrl) {

        // All message building waits for the callback given to the dialog helper, which receives
        // the chosen channel.
        getChannelDialogHelper().show(context, (ShareChannel channel) -> {
                    final WXMediaMessage msg;
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = url;
                    msg = new WXMediaMessage(webpage);
                    msg.title = StringUtil.formatString(title);
                    msg.description = StringUtil.formatString(description);

                    // The launcher icon is scaled to 100x100 before the download starts, so a
                    // fallback thumbnail already exists if the download fails.
                    Bitmap defaultBmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                    // A one-element array lets the anonymous Runnable, which can only capture
                    // effectively final locals, replace the thumbnail with the downloaded one.
                    final Bitmap[] thumbBmp = new Bitmap[1];
                    thumbBmp[0] = Bitmap.createScaledBitmap(defaultBmp, THUMB_SIZE, THUMB_SIZE, true);
                    defaultBmp.recycle();
                    // The download, JPEG encoding and send run on a new thread, not on the thread
                    // that runs the dialog callback.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Any failure in download, decode or scaling is caught here, so the
                            // request is still sent, with the default thumbnail.
                            try {
                                // getImageStream returns null on a non-200 status, and closing it
                                // throws into the catch below.
                                InputStream in = getImageStream(imageUrl);
                                Bitmap bitmap = BitmapFactory.decodeStream(in);
                                in.close();
                                thumbBmp[0] = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
                                // needRecycle is true, so bmpToByteArray recycles thumbBmp[0] once
                                // it has encoded it.
                                msg.thumbData = bmpToByteArray(thumbBmp[0], THUMB_SIZE, true);
                                bitmap.recycle();
                            } catch (Exception e) {
                                e.printStackTrace();
                                msg.thumbData = bmpToByteArray(thumbBmp[0], THUMB_SIZE, true);
                            }

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // buildTransaction("webpage") returns "webpage" followed by the
                            // current milliseconds, which tags the request.
                            req.transaction = buildTransaction("webpage");
                            req.message = msg;
                            // Wechat sends to a chat session and WechatCircle to the timeline; any
                            // other channel leaves scene unset on the request.
                            switch (channel) {
                                case Wechat://微信
                                    req.scene = SendMessageToWX.Req.WXSceneSession;
                                    break;
                                case WechatCircle://朋友圈
                                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                    break;
                                default:
                                    break;
                            }
                            api.sendReq(req);

                        }
                    }).start();
                }
        );
    }

    /**
     * 本地图片分享
     *
     * @param title
     * @param description
     * @param localPicture
     */
    private void shareLocalImage(final String url, final String title, final String description, final int localPicture) {
        // Follows the same flow as share, but the thumbnail is decoded from the localPicture
        // resource and nothing is fetched over the network.
        getChannelDialogHelper().show(context, (ShareChannel channel) -> {
                    final WXMediaMessage msg;
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = url;
                    msg = new WXMediaMessage(webpage);
                    msg.title = StringUtil.formatString(title);
                    msg.description = StringUtil.formatString(description);

                    Bitmap defaultBmp = BitmapFactory.decodeResource(context.getResources(), localPicture);
                    final Bitmap[] thumbBmp = new Bitmap[1];
                    thumbBmp[0] = Bitmap.createScaledBitmap(defaultBmp, THUMB_SIZE, THUMB_SIZE, true);
                    defaultBmp.recycle();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            // The thumbnail is ready before the thread starts, so only encoding
                            // and sending happen here.
                            msg.thumbData = bmpToByteArray(thumbBmp[0], THUMB_SIZE, true);

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction("webpage");
                            req.message = msg;
                            switch (channel) {
                                case Wechat://微信
                                    req.scene = SendMessageToWX.Req.WXSceneSession;
                                    break;
                                case WechatCircle://朋友圈
                                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                    break;
                                default:
                                    break;
                            }
                            api.sendReq(req);

                        }
                    }).start();
                }
        );
    }

    /***
     *  @param title 标题
     * @param description  描述
     * @param bit  图片
     */
    public void sharePicture(final String title, final String description, final Bitmap bit) {
        // Sends the bitmap itself as a WXImageObject, with a reduced copy as the thumbnail; bit
        // must stay usable until the worker thread has read it.
        getChannelDialogHelper().show(context, (ShareChannel channel) -> {
                    final WXImageObject imageObject = new WXImageObject();
                    final WXMediaMessage msg = new WXMediaMessage(imageObject);
                    msg.title = StringUtil.formatString(title);
                    msg.description = StringUtil.formatString(description);

                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            // The full image is the half-size copy from BitmapUtils.reSize,
                            // encoded at quality 100 with needRecycle false, so bmpToByteArray
                            // does not recycle it.
                            imageObject.imageData = bmpToByteArray(BitmapUtils.reSize(bit, 0.5f), 100, false);
                            int width = bit.getWidth();
                            int height = bit.getHeight();
                            // The thumbnail keeps a quarter of each side, so 800x600 becomes
                            // 200x150; a side under 4 pixels scales to 0, which createScaledBitmap
                            // rejects with IllegalArgumentException.
                            Bitmap bm1 = Bitmap.createScaledBitmap(bit, width / 4, height / 4, true);
                            msg.thumbData = bmpToByteArray(bm1, 100, true);

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction("webpage");
                            req.message = msg;
                            switch (channel) {
                                case Wechat://微信
                                    req.scene = SendMessageToWX.Req.WXSceneSession;
                                    break;
                                case WechatCircle://朋友圈
                                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                    break;
                                default:
                                    break;
                            }
                            api.sendReq(req);

                        }
                    }).start();
                }
        );
    }

    /***
     *  @param title 标题
     * @param description  描述
     * @param bit  图片
     */
    public void sharePicture2(final String title, final String description, final Bitmap bit) {
        // Same as sharePicture except that the thumbnail keeps a fifth of each side.
        getChannelDialogHelper().show(context, (ShareChannel channel) -> {
                    final WXImageObject imageObject = new WXImageObject();
                    final WXMediaMessage msg = new WXMediaMessage(imageObject);
                    msg.title = StringUtil.formatString(title);
                    msg.description = StringUtil.formatString(description);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            imageObject.imageData = bmpToByteArray(BitmapUtils.reSize(bit, 0.5f), 100, false);

                            int width = bit.getWidth();
                            int height = bit.getHeight();
                            // For example, 800x600 becomes 160x120; a side under 5 pixels scales
                            // to 0 and createScaledBitmap throws.
                            Bitmap bm1 = Bitmap.createScaledBitmap(bit, width / 5, height / 5, true);
                            msg.thumbData = bmpToByteArray(bm1, 100, true);

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction("webpage");
                            req.message = msg;
                            switch (channel) {
                                case Wechat://微信
                                    req.scene = SendMessageToWX.Req.WXSceneSession;
                                    break;
                                case WechatCircle://朋友圈
                                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                    break;
                                default:
                                    break;
                            }
                            api.sendReq(req);

                        }
                    }).start();
                }
        );
    }

    public String buildTransaction(final String type) {
        // A null type gives only the millisecond digits; two calls in the same millisecond return
        // the same value.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Plain GET with a 5 s connect timeout and no read timeout. Returns null for any status other
     * than 200, after disconnecting, and the caller owns the returned stream.
     */
    public InputStream getImageStream(String path) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
        conn.setConnectTimeout(5000);
        conn.setRequestMethod("GET");
        if (conn.getResponseCode() == 200) {
            return conn.getInputStream();
        }
        conn.disconnect();
        return null;
    }

    /**
     * bmp转为byte[]
     *
     * @param bmp
     * @param quality
     * @param needRecycle
     * @return
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final int quality, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Always encodes as JPEG, which has no alpha channel; quality follows Bitmap.compress, 0
        // to 100.
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
        // When needRecycle is true, the caller must not use bmp after this call.
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The size is logged in whole KB, truncated, so 2047 bytes logs as 1KB.
        Log.i(TAG, "压缩后图片的大小bytes.length=  " + (result.length / 1024) + "KB");
        return result;
    }

    /**
     * Does nothing if getChannelDialogHelper was never called on this instance.
     */
    public void dismiss() {
        if (channelDialogHelper != null) {
            channelDialogHelper.dismiss();
        }
    }
}
