package liu.west.com.photopicker.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import liu.west.com.photopicker.R;
import liu.west.com.photopicker.bean.AlbumInfo;
import liu.west.com.photopicker.bean.PhotoInfo;

/**
 * Lists the device's image buckets (newest photo first); a tap hands the album to the host activity.
 */
public class PickerAlbumFragment extends Fragment {

    public interface OnAlbumItemClickListener {
        void OnAlbumItemClick(AlbumInfo info);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final List<AlbumInfo> albums = loadAlbums();
        ListView listView = new ListView(getContext());
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return albums.size();
            }

            @Override
            public Object getItem(int position) {
                return albums.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                if (view == null) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.picker_album_item, parent, false);
                }
                AlbumInfo album = albums.get(position);
                ((TextView) view.findViewById(R.id.picker_album_name)).setText(album.getNameAlbum() + "(" + album.getList().size() + ")");
                Glide.with(PickerAlbumFragment.this).load(new File(album.getList().get(0).getAbsolutePath()))
                        .into((ImageView) view.findViewById(R.id.picker_album_cover));
                return view;
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) ->
                ((OnAlbumItemClickListener) getActivity()).OnAlbumItemClick(albums.get(position)));
        return listView;
    }

    private List<AlbumInfo> loadAlbums() {
        Map<String, AlbumInfo> map = new LinkedHashMap<>();
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                AlbumInfo album = map.get(cursor.getString(2));
                if (album == null) {
                    album = new AlbumInfo(cursor.getString(3));
                    map.put(cursor.getString(2), album);
                }
                album.getList().add(new PhotoInfo(cursor.getLong(0), cursor.getString(1)));
            }
            cursor.close();
        }
        return new ArrayList<>(map.values());
    }
}
