package com.brivavan.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import com.brivavan.shopping.ui.account.AddAddressAc;
import com.brivavan.shopping.ui.account.AddressManageAc;
import com.brivavan.shopping.ui.bean.home.GoodsConfirmBean;
import com.brivavan.shopping.ui.home.GoodsConfirmAc;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import stubserver.StubServer;

public class AddressTest extends AppTestCase {

    /** The shown view under v whose text contains s, or null. */
    private static View findContaining(View v, String s) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = findContaining(((ViewGroup) v).getChildAt(i), s);
            if (f != null) return f;
        }
        return null;
    }

    /** The list row showing s. */
    private static View row(Activity a, String s) {
        View v = findContaining(a.getWindow().getDecorView(), s);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private AddressManageAc list() {
        AddressManageAc m = start(AddressManageAc.class, new Intent(app, AddressManageAc.class).putExtra("intent_is_for_result", false));
        waitFor("address list", () -> texts(m).contains("张三"));
        return m;
    }

    private void spin(NumberPicker wheel, int value) {
        wheel.setValue(value);
        NumberPicker.OnValueChangeListener l = shadowOf(wheel).getOnValueChangeListener();
        if (l != null) l.onValueChange(wheel, 0, value);
    }

    /** Opens the add (or edit) screen from the list by clicking v, fills it, saves and hands the result back. */
    private void save(AddressManageAc m, View v, String name, String mobile, int province, int city, int area, String detail) {
        click(v);
        Intent request = shadowOf(app).peekNextStartedActivity();
        AddAddressAc add = (AddAddressAc) next();
        if (request.getIntExtra("intent_address_id", 0) != 0) waitFor("form", () -> text(add, R.id.et_name).length() > 0);
        type(add, R.id.et_name, name);
        type(add, R.id.et_mobile, mobile);
        type(add, R.id.et_detail, detail);
        if (province >= 0) {
            click(add, R.id.tv_region);
            View picker = dialog().getWindow().getDecorView();
            List<NumberPicker> wheels = new ArrayList<>();
            collectWheels(picker, wheels);
            spin(wheels.get(0), province);
            spin(wheels.get(1), city);
            spin(wheels.get(2), area);
            click(picker.findViewById(R.id.tv_comfirm));
        }
        click(add, R.id.tv_save);
        waitFor("saved", add::isFinishing);
        shadowOf(m).receiveResult(request, Activity.RESULT_OK, null);
        waitFor("list reloads", () -> texts(m).contains(detail));
    }

    private static void collectWheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collectWheels(((ViewGroup) v).getChildAt(i), out);
    }

    private void confirmDelete(AddressManageAc m, String name) {
        click(row(m, name).findViewById(R.id.tv_delete));
        View d = dialog().getWindow().getDecorView();
        tap(d, "确定");
        waitFor("deleted", () -> !texts(m).contains(name));
    }

    @Test
    public void addSetDefaultDeleteAndEditWithRegionPicker() {
        login();
        AddressManageAc m = list();
        save(m, m.findViewById(R.id.tv_add_address), "李四", "13900000001", 1, 1, 1, "科苑路2号");
        save(m, m.findViewById(R.id.tv_add_address), "王五", "13900000002", 2, 0, 1, "文三路3号");
        assertTrue(texts(row(m, "李四")).contains("广东省深圳市南山区科苑路2号 | 设为默认"));
        assertTrue(texts(row(m, "王五")).contains("浙江省杭州市西湖区文三路3号 | 设为默认"));
        assertTrue(texts(row(m, "张三")).contains("默认地址"));

        click(row(m, "王五").findViewById(R.id.tv_default));
        waitFor("default moved", () -> texts(row(m, "王五")).contains("默认地址"));
        assertTrue(texts(row(m, "张三")).contains("设为默认"));
        assertEquals(1, server.state().find("addresses", "name", "王五").get("is_default").getAsInt());
        assertEquals(0, server.state().find("addresses", "name", "张三").get("is_default").getAsInt());

        confirmDelete(m, "张三");
        assertNull(server.state().find("addresses", "name", "张三"));

        save(m, row(m, "李四").findViewById(R.id.tv_edit), "李四四", "13900000009", -1, 0, 0, "科苑路8号");
        assertTrue(texts(row(m, "李四四")).contains("13900000009 | 广东省深圳市南山区科苑路8号"));
        save(m, row(m, "李四四").findViewById(R.id.tv_edit), "李四四", "13900000009", 0, 0, 2, "建国路1号");
        JsonObject edited = server.state().find("addresses", "name", "李四四");
        assertEquals("110105", edited.get("area_id").getAsString());
        assertTrue(texts(row(m, "李四四")).contains("北京市北京市朝阳区建国路1号"));
    }

    @Test
    public void confirmPageShowsNoAddressWhenListEmptied() {
        login();
        JsonObject bean = new JsonObject();
        bean.add("address", server.state().find("addresses", "address_id", 1));
        GoodsConfirmAc c = start(GoodsConfirmAc.class, new Intent(app, GoodsConfirmAc.class)
                .putExtra("extra_confirm_buy", StubServer.GSON.fromJson(bean, GoodsConfirmBean.class)));
        assertEquals(View.GONE, c.findViewById(R.id.ll_add_address).getVisibility());
        click(c, R.id.ll_seted_address);
        Intent pick = shadowOf(app).peekNextStartedActivity();
        AddressManageAc m = (AddressManageAc) next();
        waitFor("address list", () -> texts(m).contains("张三"));
        confirmDelete(m, "张三");
        assertTrue(texts(m).contains("还没有收货地址，快去添加吧"));
        click(m, R.id.ivBack);
        shadowOf(c).receiveResult(pick, Activity.RESULT_OK, shadowOf(m).getResultIntent());
        assertEquals(View.VISIBLE, c.findViewById(R.id.ll_add_address).getVisibility());
        assertEquals(View.GONE, c.findViewById(R.id.show_address_info_ll).getVisibility());
    }

    @Test
    public void blankOrWrongFieldsToastAndStop() {
        login();
        AddressManageAc m = list();
        click(m, R.id.tv_add_address);
        AddAddressAc add = (AddAddressAc) next();
        String[][] cases = {
                {"", "13900000001", "路1号", "请输入收货人姓名"},
                {"李四", "", "路1号", "手机号不能为空"},
                {"李四", "1390000", "路1号", "请输入正确的手机号"},
                {"李四", "13900000001", "路1号", "请选择所在地区"}};
        for (String[] c : cases) {
            type(add, R.id.et_name, c[0]);
            type(add, R.id.et_mobile, c[1]);
            type(add, R.id.et_detail, c[2]);
            click(add, R.id.tv_save);
            assertEquals(c[3], toast());
        }
        click(add, R.id.tv_region);
        click(dialog().getWindow().getDecorView().findViewById(R.id.tv_comfirm));
        assertEquals("北京市北京市东城区", text(add, R.id.tv_region));
        type(add, R.id.et_detail, " ");
        click(add, R.id.tv_save);
        assertEquals("请输入详细地址", toast());
        settle(300);
        assertFalse(add.isFinishing());
        assertEquals(1, server.state().list("addresses").size());
    }
}
