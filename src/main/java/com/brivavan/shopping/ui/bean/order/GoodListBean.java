/*
 * Describes one goods line of an order and formats a few of its fields for the UI. The display
 * helpers use the string prices and the counts as they are. The boxed amounts pass through Parcel
 * with writeValue and readValue. The Parcel constructor reads fields back in the sequence
 * writeToParcel wrote them, so any new field needs a matching write and read at the same position
 * on both sides.
 */
package com.brivavan.shopping.ui.bean.order;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivavan.shopping.R;
import com.brivavan.shopping.utils.StringUtil;

/**
 * Order line item passed between screens. Prices are kept as strings. The amounts are boxed
 * Double, so a value missing from the response stays null, also after parceling.
 */
public class GoodListBean implements Parcelable{

    private int order_id;
    private int goods_id;
    private String goods_name;
    private String goods_price;
    private String goods_cover;
    private int goods_num;
    private String goods_attr_text;//规格内容
    private int goods_storage;// 库存
    /**
     * gc_id, goods_marketprice, integral_price and ratio_num are public and have no accessors, so
     * other code reads and writes them directly; they are still parceled as strings.
     */
    public String gc_id;
    public String goods_marketprice;//市场价
    public String integral_price;//换手积分
    private int partition;// 分区
    private Double goods_score;
    private Double integral_num;
    private Double price;
    private Double order_amount;
    private Double zero_half_num;
    private Double zero_integral;
    private Double zero_goods_price;
    private int buy_limit;
    /**
     * order_type has no accessor in this class; within it, only the Parcel constructor assigns it.
     */
    private int  order_type;
    public String ratio_num;//折扣率


    public int getGoods_storage() {
        return goods_storage;
    }

    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_cover() {
        return goods_cover;
    }

    public void setGoods_cover(String goods_cover) {
        this.goods_cover = goods_cover;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public String getGoods_attr_text() {
        return goods_attr_text;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(Double order_amount) {
        this.order_amount = order_amount;
    }

    public Double getZero_half_num() {
        return zero_half_num;
    }

    public void setZero_half_num(Double zero_half_num) {
        this.zero_half_num = zero_half_num;
    }

    public Double getZero_integral() {
        return zero_integral;
    }

    public void setZero_integral(Double zero_integral) {
        this.zero_integral = zero_integral;
    }

    public Double getZero_goods_price() {
        return zero_goods_price;
    }

    public void setZero_goods_price(Double zero_goods_price) {
        this.zero_goods_price = zero_goods_price;
    }

    public void setGoods_attr_text(String goods_attr_text) {
        this.goods_attr_text = goods_attr_text;
    }

    public int getBuy_limit() {
        return buy_limit;
    }

    public void setBuy_limit(int buy_limit) {
        this.buy_limit = buy_limit;
    }

    /**
     * Parses goods_price into a double and maps any failure to 0. "12.50" yields 12.5. "abc"
     * throws NumberFormatException and a null price throws NullPointerException; both are caught
     * here and return 0. A real price of 0 therefore cannot be told apart from an unparsable one.
     */
    public double getDoublePrice(){
        try{
            return Double.parseDouble(goods_price);
        } catch (Exception e){
            return 0;
        }
    }

    /**
     * Picks the spec label. A blank goods_attr_text yields the format_guige_none string; otherwise
     * the text becomes the format argument of format_guige. StringUtil.isBlank decides what counts
     * as blank.
     */
    public String getGuige(Context context){
        if(StringUtil.isBlank(goods_attr_text)){
            return context.getString(R.string.format_guige_none);
        } else {
            return context.getString(R.string.format_guige,goods_attr_text);
        }
    }

    /**
     * Prefixes ¥ to the raw string without reformatting, so "99.00" shows as ¥99.00 and "99" as
     * ¥99. A null price is concatenated as ¥null.
     */
    public String getShowPrice(){
        return "¥" + goods_price;
    }

    public Double getGoods_score() {
        return goods_score;
    }

    public void setGoods_score(Double goods_score) {
        this.goods_score = goods_score;
    }

    public Double getIntegral_num() {
        return integral_num;
    }

    public void setIntegral_num(Double integral_num) {
        this.integral_num = integral_num;
    }

    /**
     * Applies the same plain ¥ prefix as getShowPrice to the public goods_marketprice field.
     */
    public String getGoodsMarketPrice() {
        return "¥" + goods_marketprice;
    }

    /**
     * Renders the count with an "x " prefix, so goods_num 3 shows as x 3.
     */
    public String getShowNum(){
        return "x " + goods_num;
    }

    public int getPartition() {
        return partition;
    }

    public void setPartition(int partition) {
        this.partition = partition;
    }

    /**
     * 0 tells Android the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field for field.
        dest.writeInt(this.order_id);
        dest.writeInt(this.goods_id);
        dest.writeString(this.goods_name);
        dest.writeString(this.goods_price);
        dest.writeString(this.goods_cover);
        dest.writeInt(this.goods_num);
        dest.writeString(this.goods_attr_text);
        dest.writeInt(this.goods_storage);
        dest.writeString(this.gc_id);
        dest.writeString(this.goods_marketprice);
        dest.writeString(this.integral_price);
        dest.writeInt(this.partition);
        // The doubles go out as price, integral_num, goods_score, order_amount, zero_half_num,
        // which is not their declaration order. writeValue keeps a null amount null.
        dest.writeValue(this.price);
        dest.writeValue(this.integral_num);
        dest.writeValue(this.goods_score);
        dest.writeValue(this.order_amount);
        dest.writeValue(this.zero_half_num);
        dest.writeValue(this.zero_integral);
        dest.writeValue(this.zero_goods_price);
        // After the doubles come buy_limit and order_type as ints, then ratio_num, which is the
        // last value read back.
        dest.writeInt(this.buy_limit);
        dest.writeInt(this.order_type);
        dest.writeString(this.ratio_num);
    }

    public GoodListBean() {
    }

    protected GoodListBean(Parcel in) {
        this.order_id = in.readInt();
        this.goods_id = in.readInt();
        this.goods_name = in.readString();
        this.goods_price = in.readString();
        this.goods_cover = in.readString();
        this.goods_num = in.readInt();
        this.goods_attr_text = in.readString();
        this.goods_storage = in.readInt();
        this.gc_id = in.readString();
        this.goods_marketprice = in.readString();
        this.integral_price = in.readString();
        this.partition = in.readInt();
        // readValue returns whatever boxed value was written, and a value written as null comes
        // back null. Each cast therefore keeps a missing amount null instead of turning it into 0.
        this.price = (Double) in.readValue(Double.class.getClassLoader());
        this.integral_num = (Double) in.readValue(Double.class.getClassLoader());
        this.goods_score = (Double) in.readValue(Double.class.getClassLoader());
        this.order_amount = (Double) in.readValue(Double.class.getClassLoader());
        this.zero_half_num = (Double) in.readValue(Double.class.getClassLoader());
        this.zero_integral = (Double) in.readValue(Double.class.getClassLoader());
        this.zero_goods_price = (Double) in.readValue(Double.class.getClassLoader());
        // These last three reads must follow all seven doubles. Otherwise buy_limit would pick up
        // part of an amount's data instead of its own int.
        this.buy_limit = in.readInt();
        this.order_type = in.readInt();
        this.ratio_num = in.readString();
    }

    /**
     * Android uses this required static CREATOR to rebuild a GoodListBean. createFromParcel runs
     * the Parcel constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Creator<GoodListBean> CREATOR = new Creator<GoodListBean>() {
        @Override
        public GoodListBean createFromParcel(Parcel source) {
            return new GoodListBean(source);
        }

        @Override
        public GoodListBean[] newArray(int size) {
            return new GoodListBean[size];
        }
    };
}
