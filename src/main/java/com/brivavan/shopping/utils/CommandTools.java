package com.brivavan.shopping.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.gson.Gson;

import java.math.BigDecimal;

public class CommandTools {

    public static String beanToJson(Object bean) {
        return new Gson().toJson(bean);
    }

    /** "4.5" -> "4.50"; text that is not a number comes back unchanged. */
    public static String getTwoDotString(String number) {
        try {
            return new BigDecimal(number).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            return number;
        }
    }

    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** True when the dotted server version is newer than the current one. */
    public static boolean updateApp(String current, String server) {
        if (StringUtil.isBlank(current) || StringUtil.isBlank(server)) {
            return false;
        }
        String[] c = current.split("\\.");
        String[] s = server.split("\\.");
        for (int i = 0; i < Math.max(c.length, s.length); i++) {
            int a = i < c.length ? parse(c[i]) : 0;
            int b = i < s.length ? parse(s[i]) : 0;
            if (a != b) {
                return b > a;
            }
        }
        return false;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
