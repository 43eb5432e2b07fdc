/*
 * Drives the payout-account screens under Robolectric against the server state kept by
 * AppTestCase. It covers three cases: the empty screen when no account is shown, binding an Alipay
 * account with a QR picture picked through the app's picker and uploaded, and editing an account,
 * which needs a fresh verification code. The nested provider serves one row for the file the bind
 * test writes, and the helpers read shown pictures and tap picker pages.
 */
package com.brivavan.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import com.brivavan.shopping.ui.account.PaymentMethodAc;
import com.brivavan.shopping.ui.account.PaymentMethodShowAc;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class PaymentTest extends AppTestCase {

    /** The host's media store with one album holding one picture. */
    public static class MediaStore extends ContentProvider {
        /**
         * Static, so the provider instance Robolectric creates sees the file the test wrote; it
         * must be set before the picker queries, and it keeps its value for later tests in the
         * same JVM.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Any query gets this one row whatever the URI, selection or sort: id 1, the file path
            // and two fixed names, placed in projection order; addRow throws
            // IllegalArgumentException unless the projection has exactly four columns.
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{1L, path, "camera", "相机"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Waits until a BitmapDrawable is set, as the picture may not be loaded yet, then returns the
     * centre pixel; a single-colour image such as the 200 by 200 blue PNG gives that colour at its
     * centre whatever size it was decoded to.
     */
    private int shownColor(Activity a, int id) {
        ImageView iv = a.findViewById(id);
        waitFor("picture", () -> iv.getDrawable() instanceof BitmapDrawable);
        Bitmap b = ((BitmapDrawable) iv.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** Taps the list's item at position, as the picker's album and photo pages are tapped. */
    private void tapItem(Activity a, int container) {
        // Always taps position 0 with a null view and id 0; the container's first child must be an
        // AbsListView or the cast throws ClassCastException.
        AbsListView list = (AbsListView) ((ViewGroup) a.findViewById(container)).getChildAt(0);
        list.performItemClick(null, 0, 0);
        settle(50);
    }

    @Test
    public void noAccountShowsEmptyScreen() {
        login();
        Activity show = start(PaymentMethodShowAc.class);
        waitFor("empty screen", () -> ".ui.account.PaymentMethodEmptyAc".equals(peekNext()));
        assertTrue(show.isFinishing());
        Activity empty = next();
        assertTrue(texts(empty).contains("您还没有设置收款账号"));
        click(empty, R.id.empty_bind_alipay_tv);
        Activity bind = next();
        assertEquals(PaymentMethodAc.INTENT_ACTION_BIND_ALIPAY, bind.getIntent().getStringExtra(PaymentMethodAc.INTENT_ACTION));
        assertTrue(empty.isFinishing());
    }

    @Test
    public void bindAlipayWithAlbumPicture() throws Exception {
        // The user object from login is checked after saving, so the test expects the server to
        // write the bound account into this same object.
        JsonObject user = login();
        File png = new File(app.getCacheDir(), "qr.png");
        Bitmap bmp = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set before the provider is registered under "media", the authority Android's MediaStore
        // uses, so the app's picker lists this file.
        MediaStore.path = png.getAbsolutePath();
        Robolectric.setupContentProvider(MediaStore.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Activity a = start(PaymentMethodAc.class, new Intent(app, PaymentMethodAc.class)
                .putExtra(PaymentMethodAc.INTENT_ACTION, PaymentMethodAc.INTENT_ACTION_BIND_ALIPAY));
        // Checks come in order: the account message while the field is empty, and only after an
        // account is typed, the missing QR picture message.
        toasts(a, R.id.tv_bind, "请输入支付宝账号");
        type(a, R.id.et_alipay_account, "me@example.com");
        toasts(a, R.id.tv_bind, "请上传支付宝收款码");

        click(a, R.id.payment_upload_alipay_tv);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        Activity album = start(Class.forName(pick.intent.getComponent().getClassName()).asSubclass(Activity.class), pick.intent);
        tapItem(album, R.id.picker_album_fragment);
        tapItem(album, R.id.picker_photos_fragment);
        assertTrue(album.isFinishing());
        // Between separately started activities the picker's result is not passed back by itself,
        // so its result code and intent are delivered to the bind screen by hand.
        shadowOf(a).receiveResult(pick.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        waitFor("uploaded", () -> server.state().obj("uploads").size() == 1);
        assertEquals(Color.BLUE, shownColor(a, R.id.alipay_qecode_iv));

        click(a, R.id.tv_bind);
        waitFor("saved", a::isFinishing);
        assertEquals("me@example.com", user.get("ali_pay_account").getAsString());
        Activity show = next();
        waitFor("account shown", () -> text(show, R.id.show_alipay_account_tv).equals("me@example.com"));
        assertEquals(Color.BLUE, shownColor(show, R.id.show_alipay_qrcode_iv));
        assertEquals("绑定微信收款码", text(show, R.id.show_wxpay_action_tv));
    }

    @Test
    public void editAlipayNeedsCode() {
        // Seeds a red 100 by 100 PNG as Base64 under the upload name old.png and points the user's
        // account and QR fields at old values, so the show screen has both to display.
        JsonObject user = login();
        Bitmap bmp = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.RED);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        server.state().obj("uploads").addProperty("old.png", Base64.getEncoder().encodeToString(bytes.toByteArray()));
        user.addProperty("ali_pay_account", "old@example.com");
        user.addProperty("ali_pay_qrcode", "old.png");

        Activity show = start(PaymentMethodShowAc.class);
        waitFor("account shown", () -> text(show, R.id.show_alipay_account_tv).equals("old@example.com"));
        assertEquals(Color.RED, shownColor(show, R.id.show_alipay_qrcode_iv));
        click(show, R.id.show_edit_alipay_tv);
        Activity a = next();
        waitFor("prefilled", () -> text(a, R.id.et_alipay_account).equals("old@example.com")
                && text(a, R.id.et_new_phone).equals(SEED_MOBILE));
        // Checks come in order: empty account, missing code, a code typed before any was
        // requested, then, once requested, a wrong one.
        type(a, R.id.et_alipay_account, "");
        toasts(a, R.id.tv_bind, "请输入支付宝账号");
        type(a, R.id.et_alipay_account, "new@example.com");
        toasts(a, R.id.tv_bind, "请输入验证码");
        type(a, R.id.et_code, "000000");
        toasts(a, R.id.tv_bind, "请先获取验证码");
        toasts(a, R.id.tv_get_code, "验证码已发送");
        String code = server.lastCode(SEED_MOBILE);
        // A code that cannot match: 000001 when the real one is 000000, otherwise 000000.
        type(a, R.id.et_code, code.equals("000000") ? "000001" : "000000");
        toasts(a, R.id.tv_bind, "验证码错误");
        type(a, R.id.et_code, code);
        click(a, R.id.tv_bind);
        waitFor("saved", a::isFinishing);
        Activity show2 = next();
        waitFor("new account shown", () -> text(show2, R.id.show_alipay_account_tv).equals("new@example.com"));
        // No new picture was picked, so the stored QR name must stay old.png.
        assertEquals("old.png", user.get("ali_pay_qrcode").getAsString());
    }
}
