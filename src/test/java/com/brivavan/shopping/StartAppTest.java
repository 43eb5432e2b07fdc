/*
 * Starts the main screen with the AGREED preference at 0, logs the API host, the first-start
 * dialog and the screen after confirming it, then saves a drawing of the whole window.
 */
package com.brivavan.shopping;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import com.brivavan.shopping.ui.main.MainActivity;
import com.brivavan.shopping.utils.DataHelper;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;

/** The start: the app against the stand-in server; prints what the screen shows and writes target/screenshots/main.png. */
public class StartAppTest extends AppTestCase {
    @Test
    public void startsOnMainActivity() throws Exception {
        DataHelper.setIntergerSF(app, AGREED, 0);
        MainActivity main = start(MainActivity.class);
        waitFor("home tab loaded", () -> texts(main).contains("积分商城"));
        System.out.println("[start] api.host = " + System.getProperty("api.host"));
        System.out.println("[start] first start: " + texts(main.findViewById(R.id.dialog_root)));
        click(main, R.id.ok_tv);
        settle(1500);
        System.out.println("[start] screen: " + texts(main));

        View decor = main.getWindow().getDecorView();
        // The decor must already be laid out: a zero width or height makes Bitmap.createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/main.png");
        // The path is relative to the working directory; the result of mkdirs is ignored, so a
        // failure shows up as an exception from FileOutputStream.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // compress returns false when encoding fails, which fails the test.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos));
        }
        System.out.println("[start] screenshot: " + out.getAbsolutePath());
    }
}
