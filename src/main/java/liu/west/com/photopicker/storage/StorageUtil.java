package liu.west.com.photopicker.storage;

import android.content.Context;

import java.io.File;

public class StorageUtil {
    private static String rootPath;

    /** Sets (and creates) the folder the module writes its files to. */
    public static void init(Context context, String root) {
        rootPath = root;
        new File(root).mkdirs();
    }

    public static String getRootPath() {
        return rootPath;
    }

    /** The app's external cache folder, or its internal one when no external storage is mounted. */
    public static String getAppCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath();
    }
}
