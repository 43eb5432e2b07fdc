/*
 * Builds the app's shared services once when the process starts and hands them out through a
 * static instance: a Retrofit service on an OkHttp client, a greenDAO session, an image loader, an
 * activity manager, an Rx error handler and parsed city address data. Login state lives in memory
 * fields backed by DataHelper storage, so the getters fall back to stored values after a restart.
 * Every HTTP request passes through one interceptor that adds the token as Authorization and reads
 * each JSON body. A non-200 code with a message shows a toast on the main thread and, for some
 * codes, logs the user out or opens a screen on the current activity.
 */
package com.brivavan.shopping;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Process;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.brivavan.shopping.base.AppManager;
import com.brivavan.shopping.base.BaseActivity;
import com.brivavan.shopping.common.DBOpenHelper;
import com.brivavan.shopping.error.core.RxErrorHandler;
import com.brivavan.shopping.error.handler.listener.ResponseErroListener;
import com.brivavan.shopping.greendao.DaoMaster;
import com.brivavan.shopping.greendao.DaoSession;
import com.brivavan.shopping.image.GlideImageLoaderStrategy;
import com.brivavan.shopping.image.ImageLoader;
import com.brivavan.shopping.net.Api;
import com.brivavan.shopping.net.CommonService;
import com.brivavan.shopping.net.CustomGsonConverterFactory;
import com.brivavan.shopping.net.GlobeHttpHandler;
import com.brivavan.shopping.net.RequestIntercept;
import com.brivavan.shopping.ui.account.ModifyMobileActivity;
import com.brivavan.shopping.ui.account.PaymentMethodShowAc;
import com.brivavan.shopping.ui.account.RealNameAuthenticationActivity;
import com.brivavan.shopping.ui.account.address.AddressData;
import com.brivavan.shopping.ui.login.LoginActivity;
import com.brivavan.shopping.ui.login.LoginByWechatActivity;
import com.brivavan.shopping.ui.widget.ToastAliPayStyleCustom;
import com.brivavan.shopping.ui.widget.X5WebView;
import com.brivavan.shopping.utils.DataHelper;
import com.brivavan.shopping.utils.DeviceUtils;
import com.brivavan.shopping.utils.LocalFileReader;
import com.brivavan.shopping.utils.StringUtil;
import com.brivavan.shopping.utils.UiUtils;
import com.hjq.toast.ToastUtils;
import com.hjq.toast.style.ToastBlackStyle;
import com.tencent.bugly.Bugly;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import liu.west.com.photopicker.storage.StorageUtil;
import liu.west.com.photopicker.utils.PickerKit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 全局单例
 */
public class CustomApplication extends Application {

    //本地测试服务器切换
    public static boolean IS_OFFCIAL = true;

    /**
     * Set in onCreate, so getInstance and getContext return null if called before the application
     * is created.
     */
    private static CustomApplication mApplication;

    /**
     * Created in onCreate and recreated by getmImageLoader if still null.
     */
    private static ImageLoader mImageLoader;

    private AppManager appManager;

    private DaoSession daoSession;

    private RxErrorHandler rxErrorHandler;

    private CommonService commonService;

    /**
     * In-memory cache of the login token; when it is blank, getToken reads the stored copy
     * instead.
     */
    private String token;

    private String user_id;

    private String device_id;

    public boolean isFastPageWechatLogin() {
        return isFastPageWechatLogin;
    }

    public void setFastPageWechatLogin(boolean fastPageWechatLogin) {
        isFastPageWechatLogin = fastPageWechatLogin;
    }

    /**
     * Only stored and read through the two accessors above; defaults to false on every process
     * start.
     */
    private boolean isFastPageWechatLogin = false;

    /**
     * Filled from DeviceUtils in onCreate and 0 until then.
     */
    public static int screenWidth, screenHeight;
    public static String Empty = "";
    public static int NormalInt = -1;

    public static CustomApplication getInstance() {
        return mApplication;
    }

    /**
     * Prefers the cached field and reads DataHelper only when it is blank, such as the first call
     * after a restart when the field is still null. The result goes through
     * StringUtil.formatString, and the interceptor sends it as the Authorization header on every
     * request.
     */
    public String getToken() {
        String temp = token;
        if (StringUtil.isBlank(token)) {
            temp = DataHelper.getLoginedToken(this);
        }
        return StringUtil.formatString(temp);
    }

    /**
     * Logged in means a non-blank token, so after logout stores "" this returns false.
     */
    public boolean isLogin() {
        return !StringUtil.isBlank(getToken());
    }

    /**
     * Writes storage first, then the field, so the new value is seen immediately and also after a
     * restart.
     */
    public void setToken(String token) {
        DataHelper.saveLoginedToken(this, token);
        this.token = token;
    }

    public void setUserId(String userId) {
        DataHelper.saveUserId(this, userId);
        this.user_id = userId;
    }

    /**
     * Uses the same fallback as getToken: the cached user id if set, otherwise the value kept by
     * DataHelper.
     */
    public String getLoginUserId() {
        String temp = user_id;
        if (StringUtil.isBlank(user_id)) {
            temp = DataHelper.getUserId(this);
        }
        return StringUtil.formatString(temp);
    }

    public String getDevice_id() {
        return device_id;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here rather than in onCreate so classes in secondary dex files can load before
        // onCreate runs.
        MultiDex.install(this);
    }

    //退出
    public void logout() {
        // Empty strings clear both the stored and cached values; the getters then fall back to
        // storage, which now also holds "".
        setToken("");
        setUserId("");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //android 9.0上对于webview的处理(解决webview多进程)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and above a WebView data directory cannot be shared between processes, so
            // each extra process gets its own suffix.
            this.webviewSetPath(this);
        }

        //读出服务器配置
        if (DataHelper.getIntergerSF(this, "servier_type", 0) == 0) {
            // A stored servier_type of 0, which is also the default when the key is missing,
            // selects IS_OFFCIAL true; any other value sets it false.
            IS_OFFCIAL = true;//正式服务器
        } else {
            IS_OFFCIAL = false;
        }

        //创建通知渠道
        createNotificationChannel();
        // Must run before initErrorHandler, which passes mApplication to the builder.
        mApplication = this;
        initCommonService();

        mImageLoader = new ImageLoader(new GlideImageLoaderStrategy());
        appManager = new AppManager(this);
        initErrorHandler();
        initDataBase();
        //获取屏幕的宽高
        screenWidth = DeviceUtils.getScreenWidth(this);
        screenHeight = DeviceUtils.getScreenHeight(this);

        //-----------------初始化图片扫描框架----------------------
        PickerKit.init(this);
        // Picker storage root sits in a subfolder of the app cache directory.
        StorageUtil.init(this, StorageUtil.getAppCacheDir(this) + "/groupbuy-shopping");
        //-----------------初始化Toast框架----------------------
        //默认Toast样式
        ToastUtils.init(this, new ToastBlackStyle(this));
        initX5();

        initAddressData();
        Bugly.init(mApplication,"YOUR_BUGLY_APP_ID",false);
    }

    private void initDataBase() {
        // The database is opened for writing on the main thread during startup; the resulting
        // session is shared through getDaoSession.
        DBOpenHelper helper = new DBOpenHelper(this, "groupbuy-shopping-db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster master = new DaoMaster(db);
        daoSession = master.newSession();

    }

    private void initErrorHandler() {
        rxErrorHandler = RxErrorHandler
                .builder()
                .with(mApplication)
                .responseErroListener(new ResponseErroListener() {
                    @Override
                    public void handleResponseError(Context context, Exception e) {
                        // Only an UnknownHostException produces visible feedback, a short
                        // internet-error toast; HTTP and timeout errors take no action here.
                        if (e instanceof HttpException) {

                        }
                        else if (e instanceof SocketTimeoutException) {

                        } else if (e instanceof UnknownHostException) {
                            UiUtils.showToastShort(getString(R.string.internet_error));
                        }
                    }
                }).build();
    }

    private void initCommonService() {
        RequestIntercept intercept = new RequestIntercept(new GlobeHttpHandler() {
            /**
             * 请求服务器之前统一给{@link Request}添加 Authorization 头
             */
            @Override
            public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
                // header() replaces any Authorization value already on the request. When no one is
                // logged in, the value is whatever formatString returns for a blank token.
                return request.newBuilder()
                        .header("Authorization", getToken())
                        .build();
            }

            /**
             *  解析每一次http请求的结果,code 不为 200 时提示 msg 并按 code 跳转到对应界面
             */
            @Override
            public Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response) {
                try {
                    // The lastIndexOf check works as a contains test, so bodies from any URL
                    // containing /user/updateMobile, and empty bodies, are never parsed.
                    if (!TextUtils.isEmpty(httpResult) && !(response.request().url().toString().lastIndexOf("/user/updateMobile") != -1)) {//绑定和解绑不去处理过滤
                        JSONObject obj = new JSONObject(httpResult);
                        // optInt gives 0 when "code" is absent, so a body with a msg but no code
                        // still counts as non-200 and is toasted.
                        int code = obj.optInt("code");
                        String message = obj.optString("msg");
                        // Both conditions are required: a 4005 body with an empty msg causes no
                        // logout or navigation.
                        if (!StringUtil.isBlank(message) && code != 200) {
                            // The interceptor runs on an OkHttp worker thread; emitting one item
                            // observed on the main thread moves the toast and the activity
                            // launches onto the UI thread.
                            Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<Integer>() {
                                        @Override
                                        public void call(Integer integer) {
                                            try {
                                                // Tries the custom toast style first; if that
                                                // throws, a plain short toast shows the same
                                                // message.
                                                ToastUtils.initStyle(new ToastAliPayStyleCustom(getContext()));
                                                ToastUtils.show(message);
                                            } catch (Exception e) {
                                                UiUtils.showToastShort(message);
                                            }
                                            Log.d("zddz", "" + message);
                                            // Code 4005 clears the token, finishes every tracked
                                            // activity, then tries to open the WeChat login screen
                                            // through hasBeKickOut.
                                            if (code == 4005) {   //表示异地被挤下线
                                                setToken("");
                                                getAppManager().finishAllActivity();
                                                hasBeKickOut();
                                            } else {
                                                // Other codes navigate only when a current activity
                                                // exists and is not LoginActivity; codes not listed
                                                // below only toast.
                                                BaseActivity ba = getAppManager().getCurrentActivity();
                                                if (ba != null && !(ba instanceof LoginActivity)) {
                                                    switch (code) {
                                                        case 4001:  //显示实名认证界面
                                                            RealNameAuthenticationActivity.openActivity(ba, "", 1003);
                                                            break;
                                                        case 4002:   //显示支付方式界面
                                                            PaymentMethodShowAc.openPersonalAc(ba);
                                                            break;
                                                        case 4003:   //跳积分交易充值首页
                                                            // The integral trade URL template is filled with the
                                                            // current token through String.format.
                                                            X5WebView.go(ba, "购买积分", String.format(Api.INTEGRAL_TRADE, mApplication.getToken()), true);
                                                            break;
                                                        case 4004:  //显示绑定手机号界面
                                                            ModifyMobileActivity.openActivity(ba, 1003);
                                                            break;
                                                    }
                                                }
                                            }
                                        }
                                    });
                        }
                    }
                } catch (Exception exception) {
                    // JSON parse errors are printed and swallowed, so a non-JSON body never fails
                    // the request.
                    exception.printStackTrace();
                }

                // The response is passed on unchanged in every case; this handler only reads the
                // body.
                return response;
            }

        });
        // Cache size is 1024 × 1024 × 24 = 25,165,824 bytes, stored under the app cache directory.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .addInterceptor(intercept)
                .cache(new Cache(new File(getCacheDir(), "okttp_caches"), 1024 * 1024 * 24))
                .build();

        // Responses are parsed with the custom Gson converter and returned as RxJava Observables;
        // relative paths in CommonService resolve against Api.BASE_URL.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .baseUrl(Api.BASE_URL)
                .build();

        commonService = retrofit.create(CommonService.class);
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * 用来获取 ImageLoader
     */
    public static ImageLoader getmImageLoader() {
        //变相实现单例
        if (mImageLoader == null) {
            // Builds the loader with the Glide strategy if it is still null, for example when
            // called before onCreate.
            mImageLoader = new ImageLoader(new GlideImageLoaderStrategy());
        }
        return mImageLoader;
    }

    /**
     * 用户获取 Application
     */
    public static Context getContext() {
        return mApplication;
    }

    public AppManager getAppManager() {
        return appManager;
    }

    public CommonService getRetrofitService() {
        return commonService;
    }

    public RxErrorHandler getRxErrorHandler() {
        return rxErrorHandler;
    }

    protected void hasBeKickOut() {
        // Opens the WeChat login screen from the current activity unless there is none or it is
        // already LoginActivity.
        BaseActivity ac = getAppManager().getCurrentActivity();
        if (ac != null && !(ac instanceof LoginActivity)) {
            LoginByWechatActivity.openActivity(ac);
        }
    }

    //-------------通知渠道----------------------
    private void createNotificationChannel() {
        // 创建NotificationChannel，Android8.0后才有的
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The channel uses id "1" with high importance. Creating a channel that already exists
            // does not reset importance the user has changed.
            NotificationChannel notificationChannel = new NotificationChannel("1", "notification channel",
                    NotificationManager.IMPORTANCE_HIGH);
            //设置描述
            notificationChannel.setDescription("notification description");
            //设置呼吸灯
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            //设置开启震动
            notificationChannel.enableVibration(true);
            //设置震动模式
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            // By platform convention the vibration array starts with a wait, then alternates on
            // and off times in ms: wait 100, on 200, off 300, and so on.
            nm.createNotificationChannel(notificationChannel);
        }
        //---------------------------------
    }

    // 9.0上使用webview必须配置的地方
    @RequiresApi(api = Build.VERSION_CODES.P)
    public void webviewSetPath(Context context) {
        // Only processes whose name differs from the main package name get a suffix; the main
        // process keeps the default WebView data directory.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = getProcessName(context);
            if (!"com.brivavan.shopping".equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    // 获取当前进程名
    public String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Finds this process's name by matching its pid against the running app processes; returns
        // null when the context is null or nothing matches.
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    private AddressData addressData;

    private void initX5() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean success) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                Log.d("app", " onViewInitFinished is " + success);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        // X5 setup runs with a callback that only logs whether the X5 core loaded. The comment
        // inside it notes the fallback to the system core on failure.
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    private void initAddressData() {
        LocalFileReader fr = new LocalFileReader();
        // Reads city.json from assets. complete deserializes it with Gson and then calls parse, so
        // addressData stays null until that callback has run.
        fr.readAssets(this, "city.json", new LocalFileReader.ReadListener() {
            @Override
            public void complete(String data) {
                Gson gson = new Gson();
                CustomApplication.this.addressData = gson.fromJson(data, AddressData.class);
                addressData.parse();
            }

        });
    }

    /**
     * Returns null until initAddressData's read callback has finished.
     */
    public AddressData getAddressData() {
        return addressData;
    }
}
