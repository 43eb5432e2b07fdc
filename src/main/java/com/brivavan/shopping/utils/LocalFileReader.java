package com.brivavan.shopping.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LocalFileReader {

    public interface ReadListener {
        void complete(String data);
    }

    /** Reads an asset as UTF-8 text and hands it to the listener; a missing asset is only logged. */
    public void readAssets(Context context, String fileName, ReadListener listener) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            listener.complete(out.toString("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
