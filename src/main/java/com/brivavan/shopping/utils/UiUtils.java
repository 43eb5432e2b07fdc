package com.brivavan.shopping.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.brivavan.shopping.CustomApplication;

public class UiUtils {

    public static void showToastShort(String msg) {
        Toast.makeText(CustomApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void makeText(String msg) {
        Toast.makeText(CustomApplication.getContext(), msg, Toast.LENGTH_LONG).show();
    }

    public static String getString(int resId) {
        return CustomApplication.getContext().getString(resId);
    }

    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        showToastShort("已复制");
    }

    public static int dip2px(int dp) {
        return (int) (dp * CustomApplication.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
