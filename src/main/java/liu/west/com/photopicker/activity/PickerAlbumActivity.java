/*
 * Lets the user pick photos in two steps: a list of albums, then a grid of the chosen album's
 * photos, each step shown in its own fragment container. The fragments call back into this
 * activity, which keeps the set of selected photos across every album it visits, keyed by image
 * id. In multi-select mode a bottom bar sends the whole selection. In single mode, tapping one
 * photo returns it at once. Both paths return the result through `PickerContract.makeDataIntent`.
 * The flag `isAlbumPage` decides whether Back leaves the activity or returns from the grid to the
 * album list.
 */
package liu.west.com.photopicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import liu.west.com.photopicker.R;
import liu.west.com.photopicker.base.BaseActivity;
import liu.west.com.photopicker.bean.AlbumInfo;
import liu.west.com.photopicker.bean.PhotoInfo;
import liu.west.com.photopicker.fragment.PickerAlbumFragment;
import liu.west.com.photopicker.fragment.PickerImageFragment;
import liu.west.com.photopicker.utils.PickerContract;

public class PickerAlbumActivity extends BaseActivity implements PickerAlbumFragment.OnAlbumItemClickListener, PickerImageFragment
        .OnPhotoSelectClickListener, View.OnClickListener {
    private FrameLayout pickerAlbumLayout, pickerPhotosLayout;
    private RelativeLayout pickerBottomBar;
    private TextView pickerPreview, pickerSend, tvTitle;

    private PickerAlbumFragment photoFolderFragment;
    private PickerImageFragment photoFragment;

    private boolean isMutiMode;
    /**
     * True while the album list is showing. `goback` and `backToAlbumPage` rely on it.
     */
    private boolean isAlbumPage;
    private boolean isSupportOriginal;
    private boolean isSendOriginalImage;

    /**
     * The intent's default limit is 9. If there is no intent at all, it stays 0.
     */
    private int mutiSelectLimitSize;

    /**
     * Survives moves between albums, so a selection can span several albums. Entries are matched
     * by image id, not by object identity.
     */
    private List<PhotoInfo> hasSelectList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picker_album);

        proceedExtra();
        initUI();
    }

    private void proceedExtra() {
        Intent intent = getIntent();
        if (intent != null) {
            // These keys are the same ones `makeDataBundle` writes for `PickerImageFragment`.
            isMutiMode = intent.getBooleanExtra("muti_select_mode", false);
            mutiSelectLimitSize = intent.getIntExtra("muti_select_size_limit", 9);
            isSupportOriginal = intent.getBooleanExtra("support_original", false);
        }
    }

    private void initUI() {
        tvTitle = findViewById(R.id.tvTitle);
        // 返回
        findViewById(R.id.ivBack).setOnClickListener(this);

        // 标题
        setMyTitle(getString(R.string.album));

        // 底部状态栏
        this.pickerBottomBar = findViewById(R.id.picker_bottombar);

        // The send bar exists only in multi-select mode. Single mode returns on the first tap
        // instead.
        if (isMutiMode) {
            pickerBottomBar.setVisibility(View.VISIBLE);
        } else {
            pickerBottomBar.setVisibility(View.GONE);
        }

        //预览
        this.pickerPreview = findViewById(R.id.picker_bottombar_preview);
        // Preview is hidden in both modes, and its click does nothing.
        pickerPreview.setVisibility(View.GONE);
        pickerPreview.setOnClickListener(this);

        //发送
        this.pickerSend = findViewById(R.id.picker_bottombar_select);
        pickerSend.setOnClickListener(this);


        this.pickerAlbumLayout = findViewById(R.id.picker_album_fragment);
        this.pickerPhotosLayout = findViewById(R.id.picker_photos_fragment);

        photoFolderFragment = new PickerAlbumFragment();
        // The album list is always the first page shown.
        switchContent(photoFolderFragment);
        isAlbumPage = true;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            goback();
        } else if (id == R.id.picker_bottombar_preview) {
            // 预览按钮暂无操作
        } else if (id == R.id.picker_bottombar_select) {
            // Returns every selected photo, from all albums visited, not just the current one.
            setResult(Activity.RESULT_OK, PickerContract.makeDataIntent(hasSelectList, isSendOriginalImage));
            PickerAlbumActivity.this.finish();
        }
    }


    @Override
    public void onPhotoSelectClick(PhotoInfo info) {
        if (null == info) {
            return;
        }

        // `isChoose` already holds the fragment's new toggle state. The check before adding stops
        // the same image id from being listed twice.
        if (info.isChoose()) {
            // 如果未添加，则添加至已选列表
            if (!checkSelectPhoto(info)) {
                addSelectPhoto(info);
            }
        } else {
            removeSelectPhoto(info);
        }

        updateSelectBtnStatus();
    }

    @Override
    public void onPhotoSingleClick(List<PhotoInfo> list, int position) {
        // In multi-select mode a tap only toggles, and it is handled by `onPhotoSelectClick`.
        if (isMutiMode || null == list) {
            return;
        }
        PhotoInfo photo = list.get(position);

        List<PhotoInfo> dataList = new ArrayList<>();
        dataList.add(photo);
        // A single tap always returns exactly one photo, with the original-image flag false.
        setResult(Activity.RESULT_OK, PickerContract.makeDataIntent(dataList, false));
        PickerAlbumActivity.this.finish();
    }

    @Override
    public void OnAlbumItemClick(AlbumInfo info) {
        List<PhotoInfo> photoList = info.getList();
        if (null == photoList) {
            return;
        }
        // Marks each photo in the opened album as chosen when its image id is already in
        // `hasSelectList`, so earlier picks show as chosen again.
        for (PhotoInfo photo : photoList) {
            if (checkSelectPhoto(photo)) {
                photo.setChoose(true);
            } else {
                photo.setChoose(false);
            }
        }
        pickerAlbumLayout.setVisibility(View.GONE);
        pickerPhotosLayout.setVisibility(View.VISIBLE);

        // The grid fragment is created only once. Later albums reuse it through `resetFragment`,
        // which also receives how many photos are already selected.
        if (null == photoFragment) {
            photoFragment = new PickerImageFragment();
            photoFragment.setArguments(makeDataBundle(photoList, isMutiMode, mutiSelectLimitSize));

            switchContent(photoFragment);
        } else {
            photoFragment.resetFragment(photoList, hasSelectList.size());
        }
        setMyTitle(info.getNameAlbum());

        isAlbumPage = false;
    }

    private void setMyTitle(String title) {
        tvTitle.setText(title + "");
    }

    private boolean checkSelectPhoto(PhotoInfo photo) {
        boolean isHas = false;

        for (int i = 0; i < hasSelectList.size(); ++i) {
            if (hasSelectList.get(i).getImageId() == photo.getImageId()) {
                isHas = true;
                break;
            }
        }
        return isHas;
    }

    private void removeSelectPhoto(PhotoInfo photo) {
        Iterator<PhotoInfo> iterator = hasSelectList.iterator();
        while (iterator.hasNext()) {
            // Removes every entry with that id, not just the first.
            if (iterator.next().getImageId() == photo.getImageId()) {
                iterator.remove();
            }
        }
    }

    private void addSelectPhoto(PhotoInfo photo) {
        hasSelectList.add(photo);
    }

    private void resetSelectPhotos(List<PhotoInfo> list) {
        if (null != hasSelectList) {
            hasSelectList.clear();
        } else {
            hasSelectList = new ArrayList<>();
        }

        hasSelectList.addAll(list);
    }

    private void updateSelectBtnStatus() {
        int size = hasSelectList.size();
        // For example, with 3 photos selected the send button is enabled and reads
        // `picker_image_send_select` formatted with 3. With 0, both buttons are disabled.
        if (size > 0) {
            pickerPreview.setEnabled(true);
            pickerSend.setEnabled(true);
            pickerSend.setText(String.format(getResources().getString(R.string.picker_image_send_select), size));
        } else {
            pickerPreview.setEnabled(false);
            pickerSend.setEnabled(false);
            pickerSend.setText(R.string.comfirm);
        }
    }

    public Bundle makeDataBundle(List<PhotoInfo> list, boolean isMutiSelectMode, int mutiSelectSizeLimit) {
        Bundle bundle = new Bundle();

        // A new `ArrayList` is built because `putParcelableArrayList` requires that type, whatever
        // `List` the album supplied.
        bundle.putParcelableArrayList("photo_list", new ArrayList<>(list));
        bundle.putBoolean("muti_select_mode", isMutiSelectMode);
        bundle.putInt("muti_select_size_limit", mutiSelectSizeLimit);

        return bundle;
    }

    @Override
    public void onBackPressed() {
        goback();
    }

    /**
     * 返回
     */
    private void goback() {
        // Back from the photo grid returns to the album list instead of closing the picker.
        if (isAlbumPage) {
            finish();
        } else {
            backToAlbumPage();
        }
    }


    private void backToAlbumPage() {
        setMyTitle(getString(R.string.album));
        isAlbumPage = true;

        // Only visibility changes here. The grid fragment and the selection are kept for the next
        // album.
        pickerAlbumLayout.setVisibility(View.VISIBLE);
        pickerPhotosLayout.setVisibility(View.GONE);
    }

}
