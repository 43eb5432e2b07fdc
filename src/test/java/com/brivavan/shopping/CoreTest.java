package com.brivavan.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.brivavan.shopping.base.BaseFragment;
import com.brivavan.shopping.ui.main.MainActivity;
import com.brivavan.shopping.ui.main.fragment.CouponFragment;
import com.brivavan.shopping.ui.main.fragment.CustServiceFragment;
import com.brivavan.shopping.ui.main.fragment.FragMineFragment;
import com.brivavan.shopping.ui.main.fragment.HomeFragment;
import com.brivavan.shopping.ui.widget.dialog.BaseDialog;
import com.brivavan.shopping.upgrade.UpdateDialog;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

/** Main screen: tabs, double-back exit, update check and download, the overlay dialog. */
public class CoreTest extends AppTestCase {
    private static final int[] TABS = {R.id.ll_tab1, R.id.ll_tab2, R.id.ll_tab3, R.id.ll_tab4};
    private static final int[] ICONS = {R.id.iv_tab1, R.id.iv_tab2, R.id.iv_tab3, R.id.iv_tab4};
    private static final int[] NAMES = {R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3, R.id.tv_tab4};

    private void selected(MainActivity m, int tab, Class<? extends Fragment> shown) {
        for (int i = 0; i < 4; i++) {
            assertEquals(i == tab, m.findViewById(ICONS[i]).isSelected());
            assertEquals(i == tab, m.findViewById(NAMES[i]).isSelected());
        }
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment) assertEquals(shown.isInstance(f), !f.isHidden());
        }
    }

    @Test
    public void fourTabsEachShowsItsPage() {
        login();
        MainActivity m = start(MainActivity.class);
        String[] names = {"首页", "拼团劵", "客服", "我的"};
        for (int i = 0; i < 4; i++) assertEquals(names[i], ((TextView) m.findViewById(NAMES[i])).getText().toString());
        selected(m, 0, HomeFragment.class);
        Class<?>[] frags = {HomeFragment.class, CouponFragment.class, CustServiceFragment.class, FragMineFragment.class};
        for (int i : new int[]{1, 2, 3, 0}) {
            click(m, TABS[i]);
            selected(m, i, frags[i].asSubclass(Fragment.class));
        }
        click(m, TABS[3]);
        waitFor("mine tab loads the user", () -> texts(m).contains("测试用户"));

        // Opened with a tab index and no running instance to switch, it starts on that tab.
        selected(start(MainActivity.class, new Intent(app, MainActivity.class).putExtra("intent_index", 2)), 2, CustServiceFragment.class);

        // Recreated (e.g. rotated) on the Mine tab after the home page loaded, it comes back on that tab.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("home page", () -> texts(c.get()).contains("拼团专区"));
        click(c.get(), TABS[3]);
        selected(c.recreate().get(), 3, FragMineFragment.class);
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity m = start(MainActivity.class);
        m.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse(m.isFinishing());
        m.onBackPressed();
        assertTrue(m.isFinishing());
    }

    @Test
    public void updateDialogDownloadsWithProgress() {
        JsonObject app = server.state().obj("app");
        app.getAsJsonObject("app_version").addProperty("version", "1.2.0");
        MainActivity m = start(MainActivity.class);
        waitFor("update dialog", () -> update() != null);
        Dialog d = update();
        String shown = texts(d.getWindow().getDecorView());
        assertTrue(shown, shown.contains("修复已知问题") && shown.contains("以后再说"));
        click(d.findViewById(R.id.btn_cancel));
        assertFalse(d.isShowing());

        app.addProperty("android_is_force", true);
        m = start(MainActivity.class);
        waitFor("forced update dialog", () -> update() != null);
        Dialog forced = update();
        assertEquals(View.GONE, forced.findViewById(R.id.btn_cancel).getVisibility());
        click(forced.findViewById(R.id.btn_update));

        DownloadManager dm = (DownloadManager) m.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager sdm = shadowOf(dm);
        assertEquals(1, sdm.getRequestCount());
        DownloadManager.Request req = sdm.getRequest(0);
        assertEquals(server.host + "files/app.apk", shadowOf(req).getUri().toString());
        shadowOf(req).setTotalSize(200);
        shadowOf(req).setBytesSoFar(80);
        progress(m);
        assertEquals("40%", ((TextView) forced.findViewById(R.id.tv_progress)).getText().toString());
        assertEquals(80, ((ProgressBar) forced.findViewById(R.id.progress_bar)).getProgress());
        assertEquals(View.VISIBLE, forced.findViewById(R.id.progress_layout).getVisibility());
        assertEquals(View.GONE, forced.findViewById(R.id.layout_button).getVisibility());

        shadowOf(req).setBytesSoFar(200);
        shadowOf(req).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        progress(m);
        assertFalse(forced.isShowing());
        Intent install = shadowOf(this.app).getNextStartedActivity();
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());

        // With the storage permission the dialog downloads by itself: a failure gives the buttons back, success closes it.
        shadowOf(this.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.getAsJsonObject("app_version").addProperty("url", "http://127.0.0.1:1/app.apk");
        start(MainActivity.class);
        waitFor("update dialog", () -> update() != null);
        Dialog failing = update();
        click(failing.findViewById(R.id.btn_update));
        waitFor("buttons back", () -> failing.findViewById(R.id.layout_button).getVisibility() == View.VISIBLE);
        failing.dismiss();
        app.getAsJsonObject("app_version").addProperty("url", server.host + "files/app.apk");
        start(MainActivity.class);
        waitFor("update dialog", () -> update() != null);
        Dialog own = update();
        click(own.findViewById(R.id.btn_update));
        waitFor("downloaded", () -> !own.isShowing());
        assertEquals("application/vnd.android.package-archive", shadowOf(this.app).getNextStartedActivity().getType());
    }

    @Test
    public void overlayDialogKeepsInsideTapsAndShowsAgain() {
        MainActivity m = start(MainActivity.class);
        BaseDialog d = new BaseDialog.Builder(m).setContentRes(R.layout.dialog_share_rules).create();
        d.show();
        settle(100);
        View root = m.findViewById(R.id.dialog_root);
        tap(root, d.contentView.getLeft() + 5, d.contentView.getTop() + 5);
        settle(600);
        assertTrue(d.isShowing());
        tap(root, 5, 5);
        settle(600);
        assertFalse(d.isShowing());
        d.show();
        settle(100);
        assertTrue(texts(m.findViewById(R.id.dialog_root)).contains("知道了"));
    }

    private static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static Dialog update() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof UpdateDialog && d.isShowing()) return d;
        return null;
    }

    private void progress(MainActivity m) {
        m.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads"), null);
        settle(50);
    }
}
