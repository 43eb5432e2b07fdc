package com.brivavan.shopping.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences.
 */
public class DataHelper {
    private static final String SP_NAME = "groupbuy_shopping";
    private static final String KEY_TOKEN = "logined_token";
    private static final String KEY_USER_ID = "user_id";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static int getIntergerSF(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void setIntergerSF(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static String getLoginedToken(Context context) {
        return sp(context).getString(KEY_TOKEN, "");
    }

    public static void saveLoginedToken(Context context, String token) {
        sp(context).edit().putString(KEY_TOKEN, token).apply();
    }

    public static String getUserId(Context context) {
        return sp(context).getString(KEY_USER_ID, "");
    }

    public static void saveUserId(Context context, String userId) {
        sp(context).edit().putString(KEY_USER_ID, userId).apply();
    }
}
