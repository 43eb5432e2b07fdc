package liu.west.com.photopicker.utils;

import android.content.Context;

public class PickerKit {

    /** CustomApplication calls this; the picker keeps no context. */
    public static void init(Context ctx) {
    }
}
