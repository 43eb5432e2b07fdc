package liu.west.com.photopicker.utils;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import liu.west.com.photopicker.bean.PhotoInfo;

/**
 * Result intents of the picker: "from_local" true carries the picked photos, false the camera file path.
 */
public class PickerContract {

    public static Intent makeDataIntent(List<PhotoInfo> photos, boolean isOriginal) {
        return new Intent().putExtra("from_local", true).putParcelableArrayListExtra("photo_list", new ArrayList<>(photos));
    }

    public static Intent makeTakePhotoIntent(String path) {
        return new Intent().putExtra("from_local", false).putExtra("take_photo_path", path);
    }

    public static List<PhotoInfo> getPhotos(Intent data) {
        List<PhotoInfo> photos = data.getParcelableArrayListExtra("photo_list");
        return photos != null ? photos : new ArrayList<>();
    }

    public static String getTakePhotoPath(Intent data) {
        return data.getStringExtra("take_photo_path");
    }
}
