package liu.west.com.photopicker.bean;

import java.util.ArrayList;
import java.util.List;

public class AlbumInfo {
    private String nameAlbum;
    private List<PhotoInfo> list = new ArrayList<>();

    public AlbumInfo(String nameAlbum) {
        this.nameAlbum = nameAlbum;
    }

    public String getNameAlbum() {
        return nameAlbum;
    }

    public List<PhotoInfo> getList() {
        return list;
    }
}
