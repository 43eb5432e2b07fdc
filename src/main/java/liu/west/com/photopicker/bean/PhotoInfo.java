package liu.west.com.photopicker.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoInfo implements Parcelable {
    private long imageId;
    private String absolutePath;
    private boolean choose;

    public PhotoInfo(long imageId, String absolutePath) {
        this.imageId = imageId;
        this.absolutePath = absolutePath;
    }

    protected PhotoInfo(Parcel in) {
        imageId = in.readLong();
        absolutePath = in.readString();
        choose = in.readByte() != 0;
    }

    public long getImageId() {
        return imageId;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(imageId);
        dest.writeString(absolutePath);
        dest.writeByte((byte) (choose ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhotoInfo> CREATOR = new Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel in) {
            return new PhotoInfo(in);
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };
}
