package liu.west.com.photopicker.utils;

public class FileUtil {

    /** "a/b.jpg" → "jpg"; "" when the name has no extension. */
    public static String getExtensionName(String path) {
        int dot = path.lastIndexOf('.');
        return dot > path.lastIndexOf('/') ? path.substring(dot + 1) : "";
    }
}
