/*
 * Binds GoodsDetailActivity's view fields to views in its layout and sends clicks on the share
 * icon, the recommend button and the back icon to the activity's onClick. The constructor looks up
 * each view by id under a source view and casts it to the field's type. It also keeps the three
 * clickable views so that unbind can detach their listeners later. unbind nulls every field it set
 * and removes those listeners, and it works only once: a second call throws, because target is
 * already null.
 */
package com.brivavan.shopping.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavan.shopping.R;
import com.youth.banner.Banner;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It becomes null in unbind, which is how a repeated
   * unbind is detected.
   */
  private GoodsDetailActivity target;

  /**
   * The clickable views are held here only so unbind can remove their listeners. The back icon has
   * no field on the activity, so this is the only reference to it.
   */
  private View ivBackView;

  private View ivShareView;

  private View recommendBtnView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when the id is not found, and the quoted text names the field
    // in that error. A missing view therefore fails here, during binding, rather than later as a
    // null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // For a view with both a field and a click handler, the view is found once, cast for the
    // field, stored for unbind, and then given the listener.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three click views share one onClick on the activity, which must tell them apart by
        // the view passed in.
        target.onClick(p0);
      }
    });
    target.goodsBanner = Utils.findRequiredViewAsType(source, R.id.goods_banner, "field 'goodsBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.recommend_btn, "field 'recommendBtn' and method 'onClick'");
    target.recommendBtn = Utils.castView(view, R.id.recommend_btn, "field 'recommendBtn'", Button.class);
    recommendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bannerIndexTv = Utils.findRequiredViewAsType(source, R.id.banner_index_tv, "field 'bannerIndexTv'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.marketPriceTv = Utils.findRequiredViewAsType(source, R.id.market_price_tv, "field 'marketPriceTv'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.priceBuyIconTv = Utils.findRequiredViewAsType(source, R.id.price_buy_icon_tv, "field 'priceBuyIconTv'", ImageView.class);
    target.home_security_service_rv = Utils.findRequiredViewAsType(source, R.id.home_security_service_rv, "field 'home_security_service_rv'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.imgReduce = Utils.findRequiredViewAsType(source, R.id.img_reduce, "field 'imgReduce'", ImageView.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd'", ImageView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    // The back icon is bound only for its click; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call hits the guard above.
    this.target = null;

    target.tvTitle = null;
    target.ivShare = null;
    target.goodsBanner = null;
    target.recommendBtn = null;
    target.bannerIndexTv = null;
    target.tvPrice = null;
    target.marketPriceTv = null;
    target.tvGoodsName = null;
    target.priceBuyIconTv = null;
    target.home_security_service_rv = null;
    target.tvCount = null;
    target.btnSubmit = null;
    target.webView = null;
    target.imgReduce = null;
    target.imgAdd = null;
    target.imgIcon = null;

    // Removing the listeners releases the anonymous listeners, each of which captured the
    // activity.
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    recommendBtnView.setOnClickListener(null);
    recommendBtnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
