package liu.west.com.photopicker.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import liu.west.com.photopicker.activity.PickerAlbumActivity;
import liu.west.com.photopicker.activity.PickerCameraActivity;

public class PickImageHelper {

    /**
     * Offers camera or album; either answers the caller's onActivityResult under requestCode.
     * The camera writes to outPath. No crop step is offered, so crop is not used.
     */
    public static void showSelector(Activity activity, int requestCode, boolean multiSelect, String outPath, int maxCount, boolean crop) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                    if (which == 0) {
                        activity.startActivityForResult(new Intent(activity, PickerCameraActivity.class)
                                .putExtra("out_path", outPath), requestCode);
                    } else {
                        activity.startActivityForResult(new Intent(activity, PickerAlbumActivity.class)
                                .putExtra("muti_select_mode", multiSelect)
                                .putExtra("muti_select_size_limit", maxCount), requestCode);
                    }
                })
                .show();
    }
}
