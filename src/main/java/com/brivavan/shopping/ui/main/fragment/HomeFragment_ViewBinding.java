/*
 * Looks up each view field of HomeFragment by id in the inflated layout, using Butter Knife's
 * required lookups, which throw when a view is missing or has the wrong type. It wires
 * more_article_tv to HomeFragment.onClick through a debouncing listener. unbind nulls those fields
 * and removes the listener, and it can run only once.
 */
package com.brivavan.shopping.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshViewCustom;
import com.brivavan.shopping.R;
import com.brivavan.shopping.ui.widget.ViewPagerForScrollView;
import com.brivavan.shopping.ui.widget.msg.MsgMarqueeView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View viewMoreArticleTv;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.xScrollView = Utils.findRequiredViewAsType(source, R.id.x_scroll_view, "field 'xScrollView'", NestedScrollView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.x_refresh_view, "field 'xRefreshView'", XRefreshViewCustom.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_home_viewpager, "field 'mViewPager'", ViewPagerForScrollView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.main_home_tabs, "field 'mTabLayout'", TabLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.msgMarqueeView = Utils.findRequiredViewAsType(source, R.id.msg_marquee_view, "field 'msgMarqueeView'", MsgMarqueeView.class);
    target.homeAdvCoverLL = Utils.findRequiredViewAsType(source, R.id.home_adv_cover_ll, "field 'homeAdvCoverLL'", RelativeLayout.class);
    target.homeAdvCoverIv = Utils.findRequiredViewAsType(source, R.id.home_adv_cover_iv, "field 'homeAdvCoverIv'", RoundedImageView.class);
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
    target.recyclerViewNav = Utils.findRequiredViewAsType(source, R.id.recycler_view_nav, "field 'recyclerViewNav'", RecyclerView.class);
    target.latestArticleLL = Utils.findRequiredViewAsType(source, R.id.latest_article_ll, "field 'latestArticleLL'", LinearLayout.class);
    target.layoutNavView = Utils.findRequiredView(source, R.id.layout_nav_view, "field 'layoutNavView'");
    // The description string names the bound method and is used in the error thrown when the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.more_article_tv, "method 'onClick'");
    viewMoreArticleTv = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xScrollView = null;
    target.xRefreshView = null;
    target.marqueeView = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.msgMarqueeView = null;
    target.homeAdvCoverLL = null;
    target.homeAdvCoverIv = null;
    target.homeBanner = null;
    target.recyclerViewNav = null;
    target.latestArticleLL = null;
    target.layoutNavView = null;

    // Clears the listener so the view no longer holds a path back to the fragment.
    viewMoreArticleTv.setOnClickListener(null);
    viewMoreArticleTv = null;
  }
}
