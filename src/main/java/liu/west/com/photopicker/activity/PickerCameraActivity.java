package liu.west.com.photopicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

import liu.west.com.photopicker.utils.PickerContract;

/**
 * Runs the system camera into "out_path" and answers with PickerContract.makeTakePhotoIntent, because
 * the camera itself returns no data when it writes to a file.
 */
public class PickerCameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            File file = new File(getIntent().getStringExtra("out_path"));
            file.getParentFile().mkdirs();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".picker.fileprovider", file))
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, PickerContract.makeTakePhotoIntent(getIntent().getStringExtra("out_path")));
        }
        finish();
    }
}
