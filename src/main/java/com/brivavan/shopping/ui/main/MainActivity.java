/*
 * Hosts the main screen, where four tab fragments share one container. A tap on a tab row, a new
 * intent carrying an index, restored state and toFragByIndex all end in gotoFrag, which hides the
 * shown fragment, shows the requested one and updates the tab icons. currentIndex names the
 * fragment on screen and clickIndex the one asked for, so clickIndex must be set before gotoFrag
 * runs. init also shows a consent dialog until it is accepted once, and it asks the server for a
 * newer version, whose dialog hands the download to AppDownloadManager and mirrors its progress.
 * Back must be pressed twice within two seconds to exit, and onDestroy clears references the input
 * method service holds to this activity.
 */
package com.brivavan.shopping.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivavan.shopping.CustomApplication;
import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseActivity;
import com.brivavan.shopping.error.handler.ErrorHandleSubscriber;
import com.brivavan.shopping.error.handler.RetryWithDelay;
import com.brivavan.shopping.ui.bean.BaseBean;
import com.brivavan.shopping.ui.login.ReturnAppInfo;
import com.brivavan.shopping.ui.main.fragment.CouponFragment;
import com.brivavan.shopping.ui.main.fragment.CustServiceFragment;
import com.brivavan.shopping.ui.main.fragment.FragMineFragment;
import com.brivavan.shopping.ui.main.fragment.HomeFragment;
import com.brivavan.shopping.ui.widget.dialog.OneSecretsDialog;
import com.brivavan.shopping.upgrade.AppDownloadManager;
import com.brivavan.shopping.upgrade.UpdateDialog;
import com.brivavan.shopping.upgrade.UpdateVersionDataBean;
import com.brivavan.shopping.utils.AppUtils;
import com.brivavan.shopping.utils.CommandTools;
import com.brivavan.shopping.utils.DataHelper;
import com.brivavan.shopping.utils.UiUtils;
import com.tencent.bugly.beta.Beta;

import java.lang.reflect.Field;

import org.simple.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 首页
 */
public class MainActivity extends BaseActivity {
    /**
     * Icon and label of each of the four tabs, filled by MainActivity_ViewBinding; upDateTabView
     * and init toggle their selected state in pairs.
     */
    @BindView(R.id.iv_tab1)
    ImageView ivTab1;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;

    @BindView(R.id.iv_tab2)
    ImageView ivTab2;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;

    @BindView(R.id.iv_tab3)
    ImageView ivTab3;
    @BindView(R.id.tv_tab3)
    TextView tvTab3;

    @BindView(R.id.iv_tab4)
    ImageView ivTab4;
    @BindView(R.id.tv_tab4)
    TextView tvTab4;
    /**
     * Tab fragments by index: init fills slots 0 to 3 in tab order, and gotoFrag picks from it
     * with currentIndex and clickIndex.
     */
    private Fragment frags[];
    /**
     * Kept apart from frags so GetHomeFragment can return the home tab directly.
     */
    private HomeFragment homeFragment;
    /**
     * Intent extra key for the tab to open, read by init on launch and by onNewIntent later.
     */
    private final static String INTENT_INDEX = "intent_index";
    /**
     * Preference key that holds 0 until the consent dialog is confirmed, then 1.
     */
    private final static String SECRETS_AGREED = "one_secrets_agreed";
    private OneSecretsDialog secretsDialog;

    /**
     * Starts this screen without a tab index, so a newly created instance falls back to tab 0 in
     * init; the screen slides in from the right.
     */
    public static void openActivity(BaseActivity baseActivity) {
        Intent intent = new Intent(baseActivity, MainActivity.class);
        baseActivity.startActivity(intent);
        baseActivity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);

    }

    /**
     * Time in milliseconds of the last back press that showed the exit toast; the starting 0 makes
     * the first press show it.
     */
    private long exitTime = 0;
    /**
     * Index of the tab currently on screen; gotoFrag copies clickIndex into it once the switch is
     * done.
     */
    private int currentIndex = 0;
    private int clickIndex;

    /**
     * Same as the other openActivity, but puts the tab index in INTENT_INDEX so init or
     * onNewIntent opens that tab.
     */
    public static void openActivity(BaseActivity baseActivity, int index) {
        Intent intent = new Intent(baseActivity, MainActivity.class);
        intent.putExtra(INTENT_INDEX, index);
        baseActivity.startActivity(intent);
        baseActivity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // No super call: init() makes the tabs' fragments afresh, so restored copies would sit next
        // to them. Only the tab index is kept, and onRestoreInstanceState shows that tab again.
        if (outState != null) {
            outState.putInt("index", clickIndex);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The saved index becomes the request; gotoFrag compares it with currentIndex and
            // switches only when they differ.
            clickIndex = savedInstanceState.getInt("index");
            gotoFrag();
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Lets other code switch tabs; the index must be 0 to 3, the filled slots of frags.
     */
    public void toFragByIndex(int index) {
        clickIndex = index;
        gotoFrag();
    }

    @Override
    protected boolean isContaineFragment() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN moves the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        EventBus.getDefault().register(this);
        // The download manager is paused and resumed with this activity and is used by the update
        // dialog's download button.
        appDownloadManager = new AppDownloadManager(mActivity);
    }


    @Override
    protected int setContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (appDownloadManager != null)
            appDownloadManager.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (appDownloadManager != null)
            appDownloadManager.onPause();
    }

    public HomeFragment GetHomeFragment() {
        return homeFragment;
    }

    @Override
    protected void init() {
        // An index in the launching intent picks the first tab; without one the home tab, index 0,
        // is shown.
        if (getIntent().hasExtra(INTENT_INDEX)) {
            currentIndex = getIntent().getExtras().getInt(INTENT_INDEX);
        } else {
            currentIndex = 0;
        }
        homeFragment = HomeFragment.newInstance();
        frags = new Fragment[6];
        frags[0] = homeFragment;
        frags[1] = CouponFragment.newInstance();
        frags[2] = CustServiceFragment.newInstance();
        frags[3] = FragMineFragment.newInstance();
        // Only the starting tab's fragment is added here; gotoFrag adds each other fragment on its
        // first visit.
        getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, frags[currentIndex]).show(frags[currentIndex]).commit();
        // Marks the starting tab's icon and label as selected; later changes go through
        // upDateTabView.
        switch (currentIndex) {
            case 0:
                ivTab1.setSelected(true);
                tvTab1.setSelected(true);
                break;
            case 1:
                ivTab2.setSelected(true);
                tvTab2.setSelected(true);
                break;
            case 2:
                ivTab3.setSelected(true);
                tvTab3.setSelected(true);
                break;
            case 3:
                ivTab4.setSelected(true);
                tvTab4.setSelected(true);
                break;
        }
        // The dialog is shown on every start until it is confirmed. Confirm stores 1 under
        // SECRETS_AGREED and closes it, and cancel exits the whole app.
        if (DataHelper.getIntergerSF(this, SECRETS_AGREED, 0) == 0) {
            secretsDialog = new OneSecretsDialog.Builder(this).setConfirm(v -> {
                DataHelper.setIntergerSF(this, SECRETS_AGREED, 1);
                secretsDialog.dismiss();
            }).setCancle(v -> mApplication.getAppManager().AppExit()).create();
            secretsDialog.show();
        }
        checkAppUpdate();
    }

    /**
     * Fetches version info on an io thread and handles the reply on the main thread. Only a
     * successful reply with data reaches updateVersionResult, and errors go to the application's
     * error handler.
     */
    public void checkAppUpdate() {
        CustomApplication.getInstance().getRetrofitService().checkAppUpdate("1").
                subscribeOn(Schedulers.io())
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
                }).subscribe(new ErrorHandleSubscriber<BaseBean<ReturnAppInfo>>(CustomApplication.getInstance().getRxErrorHandler()) {
            @Override
            public void onNext(BaseBean<ReturnAppInfo> result) {
                if (result.isSuccess()) {
                    if (result.getData() != null) {
                        Log.d(TAG, CommandTools.beanToJson(result.getData()));
                        updateVersionResult(result.getData());
                    }
                }
            }
        });
    }

    /**
     * Saves the server's is_verify value under IS_VERIFY_VERSION, then lets CommandTools.updateApp
     * compare the installed version name with the server version. When it reports an update, a
     * dialog that cannot be cancelled or dismissed by an outside touch is built from the server
     * text, link and force flag. A link that is empty or does not start with "http" ends the
     * method without a dialog.
     */
    public void updateVersionResult(ReturnAppInfo appInfo) {
        ReturnAppInfo.AppVersionEntity mainAppVersion = appInfo.getApp_version();
        String curVersion = AppUtils.getVersionName(mActivity);
        Log.d(TAG, curVersion + "/" + mainAppVersion.getVersion());
        Log.d(TAG, mainAppVersion.getUrl() + "");
        DataHelper.setIntergerSF(this, "IS_VERIFY_VERSION", mainAppVersion.getIs_verify());
        if (CommandTools.updateApp(curVersion, mainAppVersion.getVersion())) {
            if (TextUtils.isEmpty(mainAppVersion.getUrl()))
                return;
            if (!mainAppVersion.getUrl().startsWith("http")) return;
            String url = appInfo.getApp_version().getUrl().replace("https", "http");
            UpdateVersionDataBean bean = new UpdateVersionDataBean();
            bean.setApp_name(getResources().getString(R.string.app_name));
            bean.setContent(appInfo.getUpdate_text());
            bean.setUrl(mainAppVersion.getUrl());
            bean.setVersion(mainAppVersion.getVersion());
            // The boolean force flag becomes 1 or 0 for the dialog bean.
            bean.setIs_force(appInfo.isAndroid_is_force() ? 1 : 0);
            updateDialog = new UpdateDialog.Builder(this)
                    .setTheme(R.style.dialogSupply)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setUpdateVersionDataBean(bean)
                    .setCancelUpdateListener(new UpdateDialog.OnCancelUpdateListener() {
                        @Override
                        public void onCancel() {
                        }
                    })
                    .setupdateClickListener(new UpdateDialog.OnUpdateClickListener() {
                        @Override
                        public void onClick(final UpdateDialog dialog, UpdateVersionDataBean bean) {
                            String appName = mActivity.getResources().getString(R.string.app_name);
                            // Tapping update starts the download of the bean's url and registers a
                            // listener that feeds progress back into this dialog.
                            appDownloadManager.downloadApk(bean.getUrl(), appName, "下载中");
                            appDownloadManager.setUpdateListener(new AppDownloadManager.OnUpdateListener() {
                                @Override
                                public void update(int finished, int total) {
                                    // A finished count at or past a positive total means the
                                    // download is done, so 5000 of 5000 closes the dialog; a total
                                    // of 0 never does.
                                    if (finished >= total && total > 0) {
                                        dialog.dismiss();
                                    }
                                    if (updateDialog != null && updateDialog.progressBar != null) {
                                        updateDialog.showProgress();
                                        updateDialog.progressBar.setMax(total);
                                        updateDialog.progressBar.setProgress(finished);
                                        if (finished > 0) {
                                            // The 100L makes the product a long, so large files do
                                            // not overflow int: 30,000,000 bytes times 100 is
                                            // 3,000,000,000, above Integer.MAX_VALUE. With
                                            // 15,000,000 of 30,000,000 done, the label reads 50%.
                                            int progress = (int) (finished * 100L / total);
                                            // The percentage is clamped to the range 0 to 100
                                            // before it is shown.
                                            if (progress < 0)
                                                progress = 0;
                                            if (progress > 100)
                                                progress = 100;
                                            updateDialog.tvProgress.setText(progress + "%");
                                        }
                                    }
                                }
                            });
                        }
                    })
                    .build();
            updateDialog.show();
        } else {
            Log.d(TAG, "不需要更新");
        }
    }

    private UpdateDialog updateDialog;
    private AppDownloadManager appDownloadManager;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent that carries a tab index switches to that tab; one without an index leaves
        // the screen as it is.
        if (intent.hasExtra(INTENT_INDEX)) {
            clickIndex = intent.getExtras().getInt(INTENT_INDEX);
            gotoFrag();
        }
    }

    /**
     * Returns early when the requested tab is already shown. Otherwise it hides the current
     * fragment, adds the target to the container only on its first visit, and shows it in one
     * transaction. upDateTabView must run before currentIndex is overwritten, because it uses the
     * old value to deselect the old tab. Going from 0 to 2 selects tab 3's views, clears tab 1's,
     * then sets currentIndex to 2.
     */
    private void gotoFrag() {
        if (currentIndex == clickIndex) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft;
        ft = fm.beginTransaction();
        ft.hide(frags[currentIndex]);
        if (!frags[clickIndex].isAdded()) {
            ft.add(R.id.fragmentContainer, frags[clickIndex]);
        }
        ft.show(frags[clickIndex]).commit();
        upDateTabView();
        currentIndex = clickIndex;
    }

    /**
     * Each tab row maps to its fragment index; tapping the tab already shown does nothing, because
     * gotoFrag returns early.
     */
    @OnClick({R.id.ll_tab1, R.id.ll_tab2, R.id.ll_tab3, R.id.ll_tab4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_tab1:
                clickIndex = 0;
                gotoFrag();
                break;
            case R.id.ll_tab2:
                clickIndex = 1;
                gotoFrag();

                break;
            case R.id.ll_tab3:
                clickIndex = 2;
                gotoFrag();

                break;
            case R.id.ll_tab4:
                clickIndex = 3;
                gotoFrag();

                break;
        }
    }

    /**
     * Selects the views for clickIndex first, then clears those for currentIndex; an index outside
     * 0 to 3 matches no case and changes nothing.
     */
    private void upDateTabView() {
        switch (clickIndex) {
            case 0:
                ivTab1.setSelected(true);
                tvTab1.setSelected(true);
                break;
            case 1:
                ivTab2.setSelected(true);
                tvTab2.setSelected(true);
                break;
            case 2:
                ivTab3.setSelected(true);
                tvTab3.setSelected(true);
                break;
            case 3:
                ivTab4.setSelected(true);
                tvTab4.setSelected(true);
                break;

        }
        switch (currentIndex) {
            case 0:
                ivTab1.setSelected(false);
                tvTab1.setSelected(false);
                break;
            case 1:
                ivTab2.setSelected(false);
                tvTab2.setSelected(false);
                break;
            case 2:
                ivTab3.setSelected(false);
                tvTab3.setSelected(false);
                break;
            case 3:
                ivTab4.setSelected(false);
                tvTab4.setSelected(false);
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // A first press, or one more than 2000 ms after the last toast, only warns and records the
        // time. After a toast at 10,000 ms, a press at 11,500 ms exits, while a press at 12,500 ms
        // shows the toast again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            UiUtils.showToastShort("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            mApplication.getAppManager().AppExit();
            Beta.unInit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so the input method service stops pointing at this activity's
        // views.
        fixInputMethodManagerLeak(this);
    }

    /**
     * 用来修复InputMethodManager的内存泄露问题
     *
     * @param destContext
     */
    public static void fixInputMethodManagerLeak(Context destContext) {
        // A null context leaves nothing to match, so nothing is cleared.
        if (destContext == null) {
            return;
        }

        InputMethodManager imm = null;

        // The service is looked up only on API level 3 and above; without it there is nothing to
        // clear.
        if (Build.VERSION.SDK_INT >= 3) {
            imm = (InputMethodManager) destContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        if (imm == null) {
            return;
        }

        // Private InputMethodManager fields, read by reflection; each one holding a View created
        // from destContext is set to null.
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field f = null;
        Object obj_get = null;
        // Each field is tried on its own: a field missing on this platform version throws, the
        // error is printed, and the loop moves on to the next name.
        for (String param : arr) {
            try {

                f = imm.getClass().getDeclaredField(param);

                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }

                obj_get = f.get(imm);

                if (obj_get != null && obj_get instanceof View) {

                    View v_get = (View) obj_get;

                    if (v_get.getContext() == destContext) { // 被InputMethodManager持有引用的context是想要目标销毁的

                        f.set(imm, null); // 置空，破坏掉path to gc节点

                    } else {

                        // 不是想要目标销毁的，即为又进了另一层界面了，不要处理，避免影响原逻辑,也就不用继续for循环了

                        break;

                    }
                }
            } catch (Throwable t) {

                t.printStackTrace();

            }

        }

    }
}
