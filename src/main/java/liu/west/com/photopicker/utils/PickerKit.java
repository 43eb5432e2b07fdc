package liu.west.com.photopicker.utils;

import android.content.Context;

public class PickerKit {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
