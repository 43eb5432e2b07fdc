package liu.west.com.photopicker.base;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import liu.west.com.photopicker.R;
import liu.west.com.photopicker.fragment.PickerImageFragment;

public class BaseActivity extends AppCompatActivity {

    /** Puts the photo grid in picker_photos_fragment and any other fragment in picker_album_fragment. */
    protected void switchContent(Fragment fragment) {
        int container = fragment instanceof PickerImageFragment ? R.id.picker_photos_fragment : R.id.picker_album_fragment;
        getSupportFragmentManager().beginTransaction().replace(container, fragment).commitAllowingStateLoss();
    }
}
