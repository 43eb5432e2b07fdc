/*
 * Builds a three-level province, city and district picker from the address tables held by the
 * application object, and reports the chosen trio to the callback given to the constructor. The
 * picker is built once, during construction; show only displays it, and does nothing when building
 * was skipped. The confirm button in the custom layout calls returnData, which runs the selection
 * listener with the three wheel indexes. Those indexes are used to look up the province, city and
 * district lists in parallel.
 */
package com.brivavan.shopping.ui.helper;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brivavan.shopping.CustomApplication;
import com.brivavan.shopping.R;
import com.brivavan.shopping.ui.account.address.AddressData;
import com.brivavan.shopping.ui.account.address.CityAddress;
import com.brivavan.shopping.ui.account.address.CountryAddress;
import com.brivavan.shopping.ui.account.address.ProvinceAddress;
import com.brivavan.shopping.utils.CollectionUtils;
import com.brivavan.shopping.utils.UiUtils;

public class SelectAddressHelper {
    private Context context;
    private CustomApplication customApplication;
    private OnDataCallBackListener listener;

    public SelectAddressHelper(final Context context, final CustomApplication customApplication,final OnDataCallBackListener listener) {
        this.context=context;
        this.customApplication=customApplication;
        this.listener=listener;

       // Building happens inside the constructor, so the callback must be passed here; there is no
       // setter to attach one later.
       initCustomOptionPicker();
    }

    public interface OnDataCallBackListener{

        void callback(ProvinceAddress p,CityAddress c,CountryAddress country);
    }


    private OptionsPickerView pvCustomOptions;
    private void initCustomOptionPicker() {
        final AddressData addressData = customApplication.getAddressData();
        /*加载城市三级数据*/

        if (addressData==null){
            return;
        }

        // With no city lists, a toast asks the user to restart the app and no picker is built, so
        // later show calls do nothing.
        if (CollectionUtils.isEmpty(addressData.getCitys())){
            UiUtils.makeText("地址加载失败，请重新启动应用");
            return;
        }

        pvCustomOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (listener!=null){
                    if (addressData==null){
                        return;
                    }

                    // Starts as an empty placeholder that is either replaced by a real district or
                    // filled with a made-up one below.
                    CountryAddress country =new CountryAddress();
                    if (CollectionUtils.isEmpty(addressData.getItems())){
                        return;
                    }
                    // If the chosen province has no cities, no callback runs and the dialog simply
                    // closes with nothing reported.
                    if (CollectionUtils.isEmpty(addressData.getCitys().get(options1))){
                        return;
                    }
                    CityAddress city = addressData.getCitys().get(options1).get(options2);
                    // When the chosen city has districts, options3 picks one of them. Otherwise
                    // the district key is the city key plus one: for example, city key 3301 gives
                    // 3302. Integer.parseInt throws NumberFormatException if the key is not a
                    // decimal integer.
                    if (CollectionUtils.isNotEmpty(addressData.getCountry().get(options1).get(options2))) {
                        country = addressData.getCountry().get(options1).get(options2).get(options3);
                    }else{
                        // 无区县数据时，用城市编号加一生成“市辖区”
                        country.setK(""+(Integer.parseInt(city.getK())+1));
                        country.setV("市辖区");
                    }

                    listener.callback(addressData.getItems().get(options1),addressData.getCitys().get(options1).get(options2),country);

                }

            }
        }).setLayoutRes(R.layout.dialog_address, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // 自定义布局中的控件初始化及事件处理
                View tv_cancle = v.findViewById(R.id.tv_cancle);
                tv_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel closes the picker without calling returnData, so the callback
                        // does not fire.
                        pvCustomOptions.dismiss();

                    }
                });
                View tv_comfirm = v.findViewById(R.id.tv_comfirm);
                tv_comfirm.setOnClickListener((new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData is what invokes onOptionsSelect with the current wheel
                        // positions, so only confirm reports a selection.
                        pvCustomOptions.returnData();
                        pvCustomOptions.dismiss();
                    }
                }));

            }
        })
        .setContentTextSize(20)
        .setLineSpacingMultiplier(1.6f)
        .isDialog(false)
        .setOutSideCancelable(false)//点击外部不消失
        .build();


        // The three lists must share indexes: getCitys().get(i) holds the cities of province i,
        // and getCountry().get(i).get(j) holds the districts of city j in that province.
        pvCustomOptions.setPicker(addressData.getItems(), addressData.getCitys(), addressData.getCountry());
    }

    /**
     * Returns without effect when the constructor stopped early because the address data was null
     * or had no cities.
     */
    public void show(){
        if (pvCustomOptions == null) {
            return;
        }
        pvCustomOptions.show();
    }

}
