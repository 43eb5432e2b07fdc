package com.brivavan.shopping.common;

import android.os.Environment;

public class ConstantConfig {
    /** Full path of the downloaded update package. */
    public static final String APK_SAVE_PATH = Environment.getExternalStorageDirectory().getPath() + "/groupbuy-shopping/update.apk";

    /** goods_type / order_type values; anything else is a cash price. */
    public enum GoodsType {
        GroupBuy(1), IntegralBuy(2);

        private final int type;

        GoodsType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
