package liu.west.com.photopicker.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import liu.west.com.photopicker.R;
import liu.west.com.photopicker.bean.PhotoInfo;

/**
 * One album's photos. Single mode hands the tapped photo to the host; multi mode toggles it while
 * fewer than the limit are chosen (counting those already chosen in other albums).
 */
public class PickerImageFragment extends Fragment {

    public interface OnPhotoSelectClickListener {
        void onPhotoSelectClick(PhotoInfo info);

        void onPhotoSingleClick(List<PhotoInfo> list, int position);
    }

    private List<PhotoInfo> list;
    private boolean mutiMode;
    private int limit;
    private int selectedCount;
    private BaseAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        list = args.getParcelableArrayList("photo_list");
        mutiMode = args.getBoolean("muti_select_mode");
        limit = args.getInt("muti_select_size_limit");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(getContext());
        grid.setNumColumns(4);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object getItem(int position) {
                return list.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                if (view == null) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.picker_photo_item, parent, false);
                }
                PhotoInfo photo = list.get(position);
                CheckBox check = view.findViewById(R.id.picker_photo_check);
                check.setVisibility(mutiMode ? View.VISIBLE : View.GONE);
                check.setChecked(photo.isChoose());
                Glide.with(PickerImageFragment.this).load(new File(photo.getAbsolutePath()))
                        .into((ImageView) view.findViewById(R.id.picker_photo_iv));
                return view;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onPhotoClick(position));
        return grid;
    }

    private void onPhotoClick(int position) {
        OnPhotoSelectClickListener host = (OnPhotoSelectClickListener) getActivity();
        if (!mutiMode) {
            host.onPhotoSingleClick(list, position);
            return;
        }
        PhotoInfo info = list.get(position);
        if (!info.isChoose() && selectedCount >= limit) {
            Toast.makeText(getContext(), "最多只能选择" + limit + "张", Toast.LENGTH_SHORT).show();
            return;
        }
        info.setChoose(!info.isChoose());
        selectedCount += info.isChoose() ? 1 : -1;
        adapter.notifyDataSetChanged();
        host.onPhotoSelectClick(info);
    }

    /** Shows another album; hasSelectCount = photos already chosen in earlier albums. */
    public void resetFragment(List<PhotoInfo> list, int hasSelectCount) {
        this.list = list;
        this.selectedCount = hasSelectCount;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
