/*
 * Carries a purchase quantity, a pay type and a CouponBean.PayModeEntity between Android
 * components as a Parcelable. The two ints go into the parcel directly. pay_mode goes through Java
 * serialization, so PayModeEntity has to stay Serializable for this to compile.
 */
package com.brivavan.shopping.ui.bean.body;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivavan.shopping.ui.bean.coupon.CouponBean;

public class StoreBuyBody implements Parcelable {
    //支付方式
    private int pay_type;
    private int num;
    private CouponBean.PayModeEntity pay_mode;

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public CouponBean.PayModeEntity getPay_mode() {
        return pay_mode;
    }

    public void setPay_mode(CouponBean.PayModeEntity pay_mode) {
        this.pay_mode = pay_mode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is num, pay_type, pay_mode, with num first even though pay_type is declared
        // first. StoreBuyBody(Parcel) reads in this same order, so changing either side alone
        // would swap the two ints.
        dest.writeInt(this.num);
        dest.writeInt(this.pay_type);
        dest.writeSerializable(this.pay_mode);
    }

    public StoreBuyBody() {
    }

    protected StoreBuyBody(Parcel in) {
        this.num = in.readInt();
        this.pay_type = in.readInt();
        this.pay_mode = (CouponBean.PayModeEntity) in.readSerializable();
    }

    public static final Creator<StoreBuyBody> CREATOR = new Creator<StoreBuyBody>() {
        @Override
        public StoreBuyBody createFromParcel(Parcel source) {
            return new StoreBuyBody(source);
        }

        @Override
        public StoreBuyBody[] newArray(int size) {
            return new StoreBuyBody[size];
        }
    };
}
