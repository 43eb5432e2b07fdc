package liu.west.com.photopicker.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import liu.west.com.photopicker.storage.StorageUtil;

public class ImageUtil {
    private static final int MAX_SIDE = 720;

    /**
     * Copy of src scaled down to at most about 720 px a side, saved in the storage root under the
     * MD5 of src's bytes (PNG for "png", else JPEG); null when src cannot be read or decoded.
     */
    public static File getScaledImageFileWithMD5(File src, String extension) {
        try {
            byte[] bytes = new byte[(int) src.length()];
            try (DataInputStream in = new DataInputStream(new FileInputStream(src))) {
                in.readFully(bytes);
            }
            String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            if (bitmap == null) {
                return null;
            }

            boolean png = "png".equalsIgnoreCase(extension);
            File out = new File(StorageUtil.getRootPath(), md5 + (png ? ".png" : ".jpg"));
            try (FileOutputStream os = new FileOutputStream(out)) {
                bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 80, os);
            }
            bitmap.recycle();
            return out;
        } catch (Exception e) {
            return null;
        }
    }
}
