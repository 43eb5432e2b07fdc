/*
 * Holds one purchase request (goods id, quantity and spec as strings, address and pay type as
 * ints, plus a pay password) and can travel between Android components as a Parcelable. Parcel
 * stores no field names and reads values back by position. writeToParcel and the Parcel
 * constructor must therefore keep the same field order.
 */
package com.brivavan.shopping.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsBody implements Parcelable{
    private String goods_id;
    private String goods_num;
    private String spec;
    private int address_id;
    private int pay_type;
    private String pay_password;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getPay_password() {
        return pay_password;
    }

    public void setPay_password(String pay_password) {
        this.pay_password = pay_password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes goods_id, goods_num and spec as strings, then address_id and pay_type as ints.
        // Any field added here needs a matching read at the same position in GoodsBody(Parcel), or
        // every later value shifts.
        dest.writeString(this.goods_id);
        dest.writeString(this.goods_num);
        dest.writeString(this.spec);
        dest.writeInt(this.address_id);
        dest.writeInt(this.pay_type);
    }

    public GoodsBody() {
    }

    protected GoodsBody(Parcel in) {
        this.goods_id = in.readString();
        this.goods_num = in.readString();
        this.spec = in.readString();
        this.address_id = in.readInt();
        this.pay_type = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances. createFromParcel delegates
     * to the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<GoodsBody> CREATOR = new Creator<GoodsBody>() {
        @Override
        public GoodsBody createFromParcel(Parcel source) {
            return new GoodsBody(source);
        }

        @Override
        public GoodsBody[] newArray(int size) {
            return new GoodsBody[size];
        }
    };
}
