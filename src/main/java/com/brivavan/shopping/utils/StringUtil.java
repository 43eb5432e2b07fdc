package com.brivavan.shopping.utils;

import android.graphics.Typeface;
import android.util.Base64;
import android.widget.TextView;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class StringUtil {

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static String formatString(String s) {
        return s == null ? "" : s;
    }

    public static String intToString(int i) {
        return String.valueOf(i);
    }

    /** Mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("^1\\d{10}$");
    }

    public static void setBold(TextView textView, boolean bold) {
        textView.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /** The file's bytes as Base64 text, or "" when it cannot be read. */
    public static String Bitmap2StrByBase64(File file) {
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (IOException e) {
            return "";
        }
    }
}
