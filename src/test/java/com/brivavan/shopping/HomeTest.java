/*
 * Tests the home tab and the screens its nav entries open: the 9.9 group-buy list, the points
 * shop, the points centre and a web page, plus a failed home load. main() starts MainActivity and
 * waits for the 拼团专区 heading, which marks the home data as shown. Several tests change the JSON
 * the StubServer serves under server.state().obj(...) and then pull the refresh view down to make
 * the page load it again. Detail-page opens are checked through the goods id carried by the
 * started intent, not by running the detail page.
 */
package com.brivavan.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import com.brivavan.shopping.glide.GlideImageLoader;
import com.brivavan.shopping.net.Api;
import com.brivavan.shopping.ui.home.GroupBuy99ListAc;
import com.brivavan.shopping.ui.home.IntegralCenterAc;
import com.brivavan.shopping.ui.home.IntegralShopListAc;
import com.brivavan.shopping.ui.main.MainActivity;
import com.brivavan.shopping.ui.web.WebActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.junit.Test;

/** Home tab: index page, nav entries, 9.9 list, points shop, points centre, error and reload. */
public class HomeTest extends AppTestCase {

    private MainActivity main() {
        MainActivity m = start(MainActivity.class);
        waitFor("home page", () -> texts(m).contains("拼团专区"));
        return m;
    }

    private void openedDetail(int goodsId) {
        // The id is compared as a String, because the app puts it in the intent as a String extra.
        assertEquals(String.valueOf(goodsId), started(com.brivavan.shopping.ui.home.GoodsDetailActivity.class).getStringExtra("extra_goods_id"));
    }

    private void clickItem(RecyclerView rv, int position) {
        // Only laid-out rows have a view holder; a position not on screen gives null and a
        // NullPointerException.
        click(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void homeShowsNavBannerCategoriesArticlesAndTips() {
        MainActivity m = main();
        // The tips line is waited for before the snapshot of texts below is taken.
        waitFor("tips", () -> texts(m).contains("王** 刚刚拼团了保温杯"));
        String t = texts(m);
        for (String s : new String[]{"活动", "9.9拼", "积分商城", "积分中心", "积分交易", "积分兑换", "精选好物", "拼团券使用说明"}) {
            // Each label is its own assertion message, so a failure names the missing entry.
            assertTrue(s, t.contains(s));
        }
        assertEquals(View.VISIBLE, m.findViewById(R.id.home_adv_cover_ll).getVisibility());
        // The ViewPager is the first child of the banner view; its adapter holds 3 pages.
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) m.findViewById(R.id.home_banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        click(banner.getChildAt(0));
        openedDetail(1);
        // The image loader is given both a resource id and a server URL on the same view; the
        // check is only that a drawable ends up set.
        ImageView image = new ImageView(m);
        new GlideImageLoader().displayImage(m, R.mipmap.goods_normal, image);
        new GlideImageLoader().displayImage(m, server.host + "files/banner1.png", image);
        assertNotNull(image.getDrawable());

        TabLayout tabs = m.findViewById(R.id.main_home_tabs);
        assertEquals(3, tabs.getTabCount());
        // The tab strip is child 0 of the TabLayout, and its child 1 is the second tab, so tapping
        // it moves the pager to item 1.
        click(((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        assertEquals(1, ((ViewPager) m.findViewById(R.id.main_home_viewpager)).getCurrentItem());
        for (Fragment f : m.GetHomeFragment().getChildFragmentManager().getFragments()) {
            // Only the fragment with fragmentID 1 is checked; its grid's second item is goods 5.
            if (f.getArguments().getInt("fragmentID") == 1) {
                RecyclerView grid = f.getView().findViewById(R.id.recycler_view);
                assertTrue(texts(grid).contains("纯棉T恤 | 150.00积分 | 纯棉毛巾 | 80.00积分"));
                clickItem(grid, 1);
                openedDetail(5);
            }
        }
        click(m, R.id.more_article_tv);
        assertEquals(Api.ARTICLE_LIST, started(WebActivity.class).getStringExtra("url"));

        // Renaming nav 0 on the server and pulling down by 400 shows a reload has happened once
        // the new title appears.
        server.state().obj("home").getAsJsonArray("nav").get(0).getAsJsonObject().addProperty("title", "限时活动");
        drag(m.findViewById(R.id.x_refresh_view), 400);
        waitFor("pull reloads", () -> texts(m).contains("限时活动"));
        // A reload keeps 3 tabs, so tabs are not added twice.
        assertEquals(3, tabs.getTabCount());

        // A later refresh with no categories empties the pager and its tabs.
        server.state().obj("home").add("categories", new JsonArray());
        drag(m.findViewById(R.id.x_refresh_view), 400);
        ViewPager pager = m.findViewById(R.id.main_home_viewpager);
        waitFor("pages gone", () -> tabs.getTabCount() == 0 && pager.getChildCount() == 0);
    }

    @Test
    public void navEntriesOpenTheirScreens() {
        // Login is needed because the nav URLs carry the user's token.
        login();
        MainActivity m = main();
        RecyclerView nav = m.findViewById(R.id.recycler_view_nav);
        clickItem(nav, 0);
        // Nav 0 builds its URL from BASE_HTML and the token.
        assertEquals(Api.BASE_HTML + "activity?source=1&token=" + app.getToken(), started(WebActivity.class).getStringExtra("url"));
        clickItem(nav, 1);
        Activity group = next();
        assertTrue(group instanceof GroupBuy99ListAc);
        waitFor("9.9 list", () -> texts(group).contains("9.9拼") && texts(group).contains("居家日用"));
        clickItem(nav, 2);
        Activity shop = next();
        waitFor("points shop", () -> texts(shop).contains("积分商城") && texts(shop).contains("纯棉毛巾"));
        clickItem(nav, 3);
        Activity centre = next();
        assertTrue(centre instanceof IntegralCenterAc);
        waitFor("points centre", () -> texts(centre).contains("1000.00"));
        clickItem(nav, 4);
        Activity trade = next();
        // INTEGRAL_TRADE is a format string that takes the token.
        assertEquals(String.format(Api.INTEGRAL_TRADE, app.getToken()), trade.getIntent().getStringExtra("url"));
        assertTrue(texts(trade).contains("积分交易"));

        // A nav entry (id not 0) and a banner without url do nothing when tapped.
        JsonObject home = server.state().obj("home");
        home.getAsJsonArray("nav").get(1).getAsJsonObject().remove("url");
        // The new title is what the wait below uses to see that the reload landed.
        home.getAsJsonArray("nav").get(1).getAsJsonObject().addProperty("title", "敬请期待");
        home.getAsJsonArray("banner").get(0).getAsJsonObject().remove("url");
        drag(m.findViewById(R.id.x_refresh_view), 400);
        waitFor("pull reloads", () -> texts(m).contains("敬请期待"));
        clickItem(nav, 1);
        click(((ViewPager) ((android.view.ViewGroup) m.findViewById(R.id.home_banner)).getChildAt(0)).getChildAt(0));
        // Neither the emptied nav entry nor the emptied banner started an activity.
        assertNull(peekNext());
    }

    @Test
    public void groupBuyListShowsCategoriesGoodsAndRules() {
        GroupBuy99ListAc a = start(GroupBuy99ListAc.class, new Intent(app, GroupBuy99ListAc.class).putExtra("title", "9.9拼"));
        TabLayout tabs = a.findViewById(R.id.group_buy_tabs);
        // 3 tabs: 全部 first, then the server's categories.
        waitFor("categories", () -> tabs.getTabCount() == 3);
        assertEquals("全部", tabs.getTabAt(0).getText());
        assertEquals("居家日用", tabs.getTabAt(1).getText());
        RecyclerView all = a.findViewById(R.id.recycler_view);
        // The 全部 tab lists 2 goods; its second item is goods 4.
        assertEquals(2, all.getAdapter().getItemCount());
        assertTrue(texts(all).contains("保温杯 | 2张拼团券 | 竹筷十双装 | 1张拼团券"));
        clickItem(all, 1);
        openedDetail(4);

        click(a, R.id.tv_rule);
        assertTrue(texts(a).contains("1 | 每人每天限拼5次 | 2 | 拼团成功后48小时内发货 | 3 | 未拼中的拼团券原路退回"));
        click(a, R.id.confirm_ok_tv);
        // The wait lets the rule dialog finish closing before checking that its text is gone.
        settle(500);
        assertFalse(texts(a).contains("每人每天限拼5次"));

        JsonArray cats = server.state().obj("pin").getAsJsonArray("categories");
        // A copy of category 0 is appended and renamed; after a reload the tabs count 全部 plus 3
        // categories = 4, with 新品 last.
        cats.add(cats.get(0).deepCopy());
        cats.get(2).getAsJsonObject().addProperty("gc_name", "新品");
        drag(a.findViewById(R.id.x_refresh_view), 400);
        waitFor("pull reloads", () -> tabs.getTabCount() == 4);
        assertEquals("新品", tabs.getTabAt(3).getText());
    }

    @Test
    public void pointsShopSearchesAndPages() {
        IntegralShopListAc a = start(IntegralShopListAc.class, new Intent(app, IntegralShopListAc.class).putExtra("title", "积分商城"));
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        View refresh = a.findViewById(R.id.x_refresh_view);
        // The first page holds 4 items.
        waitFor("first page", () -> rv.getAdapter().getItemCount() == 4);
        rv.scrollToPosition(3);
        settle(100);
        // Scrolling to the last row and then dragging up by 400 asks for the next page, which adds
        // 1 item (4 → 5).
        drag(refresh, -400);
        waitFor("second page", () -> rv.getAdapter().getItemCount() == 5);
        // A further drag adds nothing, so the list stays at 5.
        drag(refresh, -400);
        settle(300);
        assertEquals(5, rv.getAdapter().getItemCount());

        EditText search = a.findViewById(R.id.edt_search);
        search.setText("纯棉");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching 纯棉 leaves 2 items; the second is goods 5.
        waitFor("search result", () -> rv.getAdapter().getItemCount() == 2);
        assertTrue(texts(a).contains("纯棉T恤 | 150.00积分 | 纯棉毛巾 | 80.00积分"));
        assertFalse(texts(a).contains("折叠雨伞"));
        clickItem(rv, 1);
        openedDetail(5);

        search.setText("没有的东西");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("empty view", () -> texts(a).contains("暂无数据"));
        // With no results, the empty view replaces the refresh view, which is taken off its
        // parent.
        assertNull(refresh.getParent());
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty search brings back the refresh view and the unfiltered first page of 4.
        waitFor("list again", () -> refresh.getParent() != null && rv.getAdapter().getItemCount() == 4);
    }

    @Test
    public void pointsCentreShowsFiguresAndBuyLink() {
        // The points centre needs a login, since its buy link carries the token.
        login();
        IntegralCenterAc a = start(IntegralCenterAc.class);
        waitFor("figures", () -> texts(a).contains("1000.00"));
        assertTrue(texts(a).contains("42.50 | 今日积分 | 20.00 | 昨日积分"));
        click(a, R.id.tv_buy);
        Intent web = started(WebActivity.class);
        assertEquals("购买积分", web.getStringExtra("title"));
        assertEquals(String.format(Api.INTEGRAL_TRADE, app.getToken()), web.getStringExtra("url"));
    }

    @Test
    public void failedHomeLoadShowsErrorViewAndReloadLoads() {
        JsonObject home = server.state().obj("home");
        JsonElement nav = home.remove("nav");
        // Replacing nav with a plain string makes the home load fail, so the error view with its
        // reload button takes the place of the refresh view.
        home.addProperty("nav", "broken");
        MainActivity m = start(MainActivity.class);
        waitFor("error view", () -> m.findViewById(R.id.btn_reload) != null);
        assertNull(m.findViewById(R.id.x_refresh_view));

        home.add("nav", nav);
        // With nav back and no articles, the reload succeeds, and the latest-article row is
        // hidden.
        home.add("articles", new JsonArray());
        click(m, R.id.btn_reload);
        waitFor("reloaded", () -> texts(m).contains("拼团专区"));
        assertNull(m.findViewById(R.id.btn_reload));
        assertEquals(View.GONE, m.findViewById(R.id.latest_article_ll).getVisibility());
    }
}
