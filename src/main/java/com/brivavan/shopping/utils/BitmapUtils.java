package com.brivavan.shopping.utils;

import android.graphics.Bitmap;

public class BitmapUtils {

    public static Bitmap reSize(Bitmap bitmap, float scale) {
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)), Math.max(1, (int) (bitmap.getHeight() * scale)), true);
    }
}
