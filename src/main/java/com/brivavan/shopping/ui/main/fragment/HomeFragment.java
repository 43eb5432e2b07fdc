/*
 * Builds and refreshes the home tab of the shopping app. init sets the header and wires
 * pull-to-refresh, whose onRefresh calls queryData; it also fetches the pin tips once. A
 * successful index response is kept in thisIndexBean and fanned out to bindView (nav grid and ad
 * cover), initBanner, bindCategory (tabs and child pages in the view pager) and bindArticle
 * (article marquee). The click listeners set up there read thisIndexBean later, when the user
 * taps. onStart, onStop and onHiddenChanged start and stop the banner autoplay and the article
 * marquee.
 */
package com.brivavan.shopping.ui.main.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewCustom;
import com.brivavan.shopping.CustomApplication;
import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseFragment;
import com.brivavan.shopping.error.handler.RetryWithDelay;
import com.brivavan.shopping.glide.GlideImageLoader;
import com.brivavan.shopping.image.GlideImageConfig;
import com.brivavan.shopping.listener.OnRecyclerViewListener;
import com.brivavan.shopping.net.Api;
import com.brivavan.shopping.ui.bean.BaseBean;
import com.brivavan.shopping.ui.bean.home.IndexBean;
import com.brivavan.shopping.ui.bean.home.IndexPinTips;
import com.brivavan.shopping.ui.home.GoodsDetailActivity;
import com.brivavan.shopping.ui.home.GroupBuy99ListAc;
import com.brivavan.shopping.ui.home.IntegralCenterAc;
import com.brivavan.shopping.ui.home.IntegralShopListAc;
import com.brivavan.shopping.ui.home.adapter.FragmentAdapter;
import com.brivavan.shopping.ui.home.adapter.NavAdapter;
import com.brivavan.shopping.ui.home.adapter.TipsMsgAdapter;
import com.brivavan.shopping.ui.home.fragment.HomeListFragment;
import com.brivavan.shopping.ui.web.WebActivity;
import com.brivavan.shopping.ui.widget.ViewPagerForScrollView;
import com.brivavan.shopping.ui.widget.X5WebView;
import com.brivavan.shopping.ui.widget.msg.MsgMarqueeView;
import com.brivavan.shopping.utils.AppUtils;
import com.brivavan.shopping.utils.CommonUtil;
import com.brivavan.shopping.utils.RxUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * @attention: 首页
 */
public class HomeFragment extends BaseFragment {


    @BindView(R.id.x_scroll_view)
    NestedScrollView xScrollView;
    @BindView(R.id.x_refresh_view)
    XRefreshViewCustom xRefreshView;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.main_home_viewpager)
    ViewPagerForScrollView mViewPager;
    @BindView(R.id.main_home_tabs)
    TabLayout mTabLayout;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.msg_marquee_view)
    MsgMarqueeView msgMarqueeView;
    @BindView(R.id.home_adv_cover_ll)
    RelativeLayout homeAdvCoverLL;
    @BindView(R.id.home_adv_cover_iv)
    RoundedImageView homeAdvCoverIv;//广告图片
    @BindView(R.id.home_banner)
    Banner homeBanner;//首页banner
    @BindView(R.id.recycler_view_nav)
    RecyclerView recyclerViewNav;
    @BindView(R.id.latest_article_ll)
    LinearLayout latestArticleLL;
    @BindView(R.id.layout_nav_view)
    View layoutNavView;
    /**
     * 导航适配器
     */
    NavAdapter navAdapter;

    //跑马灯文字数据
    private List<String> articleList = new ArrayList<>();
    /**
     * Last successful index payload. It stays null until the first success and is replaced on each
     * later one. The nav and article click listeners read it at tap time.
     */
    private IndexBean thisIndexBean;
    private List<IndexPinTips> msgList = new ArrayList<>();
    private TipsMsgAdapter tipsMsgAdapter;
    /**
     * titles and fragments are parallel lists, so index i of each belongs to the same tab. They
     * stay the same objects across refreshes because mFragmentAdapter is built from them only
     * once.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Created on the first non-empty category list and then reused, so later refreshes refill the
     * lists and call notifyDataSetChanged instead of building a new adapter.
     */
    private FragmentAdapter mFragmentAdapter = null;

    /**
     * Takes no parameters; the bundle is attached empty.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void init() {
        tvTitle.setText("首页");
        ivBack.setVisibility(View.GONE);
        Index();
        indexPinTips();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Banner autoplay resumes on every start, whether or not the tab is hidden.
        homeBanner.startAutoPlay();
        // onStop stops the article marquee too; it restarts here unless the tab is hidden.
        if (!isHidden()) marqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        homeBanner.stopAutoPlay();
        marqueeView.stopFlipping();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            marqueeView.stopFlipping();
        } else {
            marqueeView.startFlipping();
        }
    }

    /**
     * Sets up the refresh view through the base helper and turns off load-more, so only pull-down
     * refresh remains. Each refresh, automatic or manual, runs queryData through the listener.
     */
    private void Index() {
        setXRefreshview(mActivity, xRefreshView);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setAutoRefresh(true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                queryData();
            }
        });
    }

    @Override
    protected void onClickReload() {
        super.onClickReload();
        xRefreshView.startRefresh();
    }

    /**
     * Sends the app version name to the index endpoint, retrying through RetryWithDelay(3, 2)
     * before an error reaches the subscriber.
     */
    private void queryData() {
        String versionName = AppUtils.getVersionName(mActivity);
        // In RxJava 1 the subscribeOn nearest the source sets where the request runs, so the call
        // stays on io. The later subscribeOn(mainThread) makes the doOnSubscribe action that shows
        // the loading dialog run on the main thread.
        mApplication.getRetrofitService().index(versionName).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadingDialog(getResources().getString(R.string.loading));
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        dismissLoadingDialog();
                        xRefreshView.stopRefresh();
                    }
                }).compose(RxUtils.bindToLifecycle(HomeFragment.this))
                .subscribe(new Subscriber<BaseBean<IndexBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        xRefreshView.stopRefresh();
                        showErrorView(xRefreshView);
                    }

                    @Override
                    public void onNext(BaseBean<IndexBean> result) {
                        // The content is shown for any response. When isSuccess is false, nothing
                        // is rebound and the views keep the data from the previous success.
                        xScrollView.setVisibility(View.VISIBLE);
                        showContentView(xRefreshView);
                        if (result.isSuccess()) {
                            // Stored before the bind calls because bindView and the click
                            // listeners read this field, not the local result.
                            thisIndexBean = result.getData();
                            layoutNavView.setVisibility(View.VISIBLE);
                            bindView();
                            initBanner(thisIndexBean.getBanner());
                            bindCategory(thisIndexBean.getGoods());
                            bindArticle(thisIndexBean.getArticle_list());
                        }
                    }
                });
    }

    private void bindView() {
        // Guard for a call made before any successful response.
        if (null == thisIndexBean) {
            return;
        }
        // One column per nav entry, so every entry fits in a single row; for example, 5 entries
        // give a 5-column grid. The adapter and layout manager are rebuilt on each refresh.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, thisIndexBean.getNav().size());
        navAdapter = new NavAdapter(mActivity, thisIndexBean.getNav());
        recyclerViewNav.setAdapter(navAdapter);
        recyclerViewNav.setLayoutManager(gridLayoutManager);
        // The grid lies inside the NestedScrollView, so it does not scroll on its own.
        recyclerViewNav.setNestedScrollingEnabled(false);
        navAdapter.setOnItemClickListener(new OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position, Object item) {
                IndexBean.NavEntity navEntity = (IndexBean.NavEntity) item;
                if (navEntity != null && navEntity.getUrl() != null) {
                    // Only id 0 with url "/activity" opens the web page. The leading slash is
                    // dropped so the path joins BASE_HTML cleanly: "/activity" gives BASE_HTML +
                    // "activity?source=1&token=…". A null url, or one that matches no branch, does
                    // nothing.
                    if (navEntity.getId() == 0 && !TextUtils.isEmpty(navEntity.getUrl()) && navEntity.getUrl().equals("/activity")) {
                        WebActivity.openCommonActivity(mActivity, Api.BASE_HTML + (navEntity.getUrl().startsWith("/") ? navEntity.getUrl().substring(1) : navEntity.getUrl())
                                + "?source=1&token=" + mApplication.getToken());
                    } else if (navEntity.getUrl().equals("search") || navEntity.getUrl().equals("hot_ios")) {//9.9拼
                        GroupBuy99ListAc.openActivity(mActivity, navEntity.getTitle());
                    } else if (navEntity.getUrl().equals("ratio-goods")) {//积分商城
                        IntegralShopListAc.openActivity(mActivity, navEntity.getTitle());
                    } else if (navEntity.getUrl().equals("ratio")) {//积分中心
                        IntegralCenterAc.openActivity(mActivity);
                    } else if (navEntity.getUrl().equals("ratio-deal")) {
                        // The trade page URL is Api.INTEGRAL_TRADE with the current token
                        // formatted into it.
                        X5WebView.go(mActivity, navEntity.getTitle(), String.format(Api.INTEGRAL_TRADE, mApplication.getToken()), true);
                    }
                }
            }
        });
        // The ad block appears only when a cover path is present. The path is made absolute by
        // CommonUtil, and the same image serves as placeholder and error picture.
        if (!TextUtils.isEmpty(thisIndexBean.getAdv_cover())) {
            homeAdvCoverLL.setVisibility(View.VISIBLE);
            GlideImageConfig config = GlideImageConfig.builder().placeholder(R.mipmap.banner_group_buy)
                    .errorPic(R.mipmap.banner_group_buy).url(CommonUtil.getAbsolutePath(thisIndexBean.getAdv_cover()))
                    .imageView(homeAdvCoverIv).build();
            CustomApplication.getmImageLoader().loadImage(mActivity, config);
        } else {
            homeAdvCoverLL.setVisibility(View.GONE);
        }

    }


    private void bindCategory(final List<IndexBean.GoodsEntity> goodsList) {
        // The lists are reused across refreshes, so they are cleared first. An empty or null list
        // returns early; an adapter built by an earlier refresh is told that its pages are gone.
        titles.clear();
        fragments.clear();
        mTabLayout.removeAllTabs();
        if (null == goodsList || goodsList.isEmpty()) {
            if (null != mFragmentAdapter) mFragmentAdapter.notifyDataSetChanged();
            return;
        }
        // One tab and one HomeListFragment per goods category, in response order. The index i
        // given to each page matches its tab and pager position.
        for (int i = 0; i < goodsList.size(); i++) {
            titles.add(goodsList.get(i).getGc_name());
            mTabLayout.addTab(mTabLayout.newTab().setText(goodsList.get(i).getGc_name()));
            fragments.add(HomeListFragment.newInstance(i, goodsList.get(i).getPingoods()));
        }
        // The selected tab gets bold text in the tab layout's text colors and the unselected tab
        // goes back to the default typeface. The custom text view is inflated the first time a tab
        // is selected or unselected.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                TextView mText = tab.getCustomView().findViewById(android.R.id.text1);
                mText.setTextColor(mTabLayout.getTabTextColors());
                mText.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                TextView mText = tab.getCustomView().findViewById(android.R.id.text1);
                mText.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The adapter is created and linked to the tabs only once. Later refreshes depend on the
        // notifyDataSetChanged at the end, together with the refilled lists.
        if (null == mFragmentAdapter) {
            mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragments, titles);
            mViewPager.setAdapter(mFragmentAdapter);
            mTabLayout.setupWithViewPager(mViewPager);
            mTabLayout.setTabsFromPagerAdapter(mFragmentAdapter);
        }
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int currPos) {
                // resetHeight is called with the newly selected position, so the pager is
                // re-measured for that page.
                mViewPager.resetHeight(currPos);
            }
        });
        mFragmentAdapter.notifyDataSetChanged();
    }


    /**
     * Passes a page's view and its position to mViewPager, which uses the same positions as
     * resetHeight in onPageSelected.
     */
    public void setViewPagerForPosition(View view, int position) {
        mViewPager.setObjectForPosition(view, position);
    }

    /**
     * 获取拼的提示消息
     */
    private void indexPinTips() {
        mApplication.getRetrofitService().indexPinTips().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                    }
                }).compose(RxUtils.bindToLifecycle(this))
                .subscribe(new Subscriber<BaseBean<List<IndexPinTips>>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean<List<IndexPinTips>> data) {
                        if (data.isSuccess()) {
                            // Each success builds a new adapter from a copy of the returned list,
                            // so later changes to the response list do not reach the marquee.
                            tipsMsgAdapter = new TipsMsgAdapter(getActivity());
                            tipsMsgAdapter.setData(new ArrayList<>(data.getData()), 2);
                            msgMarqueeView.setAdapter(tipsMsgAdapter);
                            msgMarqueeView.startScroll();
                        }
                    }
                });
    }


    /**
     * Fills the reused articleList with titles in response order. A null or empty list hides the
     * section, and the click listener is set either way.
     */
    private void bindArticle(List<IndexBean.ArticleListEntity> messages) {
        articleList.clear();
        if (messages == null || messages.isEmpty()) {
            latestArticleLL.setVisibility(View.GONE);
        } else {
            latestArticleLL.setVisibility(View.VISIBLE);
            for (IndexBean.ArticleListEntity data : messages) {
                articleList.add(data.getArticle_title());
            }
            //设置要显示的文本数据
            marqueeView.startWithList(articleList);
        }
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // Positions match articleList because both come from the same list in the same
                // order. The size check guards against a tap that arrives after a refresh has
                // shortened the list.
                if (thisIndexBean.getArticle_list() != null && thisIndexBean.getArticle_list().size() > position) {
                    X5WebView.go(mActivity, thisIndexBean.getArticle_list().get(position).getArticle_title()
                            , String.format(Api.ARTICLE_ID, thisIndexBean.getArticle_list().get(position).getArticle_id()));
                }
            }
        });
    }


    /**
     * Builds the banner from absolute cover URLs. A null or empty list still starts the banner,
     * with no images.
     */
    private void initBanner(final List<IndexBean.BannerEntity> bannerStrList) {
        final List<String> images = new ArrayList<>();
        if (null != bannerStrList && bannerStrList.size() > 0) {
            for (IndexBean.BannerEntity d_banner : bannerStrList) {
                images.add(CommonUtil.getAbsolutePath(d_banner.getCover()));
            }
        }
        //设置banner样式
        homeBanner.setBannerStyle(1);
        //设置图片加载器
        homeBanner.setImageLoader(new GlideImageLoader());
        //设置指示器位置（当banner模式中有指示器时）
        homeBanner.setIndicatorGravity(6);
        //设置动画
        homeBanner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        homeBanner.isAutoPlay(true);
        //设置轮播时间
        homeBanner.setDelayTime(5000);
        //banner设置方法全部调用完毕时最后调用
        homeBanner.start();
        // Images are supplied after start. On each refresh, the styling calls above run again on
        // the same Banner.
        homeBanner.update(images);

        //设置图片点击事件
        homeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Positions match bannerStrList because images was built from it one-to-one, in
                // order. A null url, or one that matches no case, is ignored.
                final IndexBean.BannerEntity a_banner = bannerStrList.get(position);
                if (a_banner != null && a_banner.getUrl() != null) {
                    switch (a_banner.getUrl()) {
                        case "pin": {//拼的列表
                            X5WebView.go(mActivity, "赚拼大厅", String.format(Api.INTEGRAL_TRADE, mApplication.getToken()), true);
                            break;
                        }
                        case "article"://文章
                            X5WebView.go(mActivity, "文章详情", String.format(Api.ARTICLE_ID, a_banner.getKey_id()));
                            break;
                        case "goods"://商品
                            GoodsDetailActivity.start(mActivity, "商品详情", String.valueOf(a_banner.getKey_id()));
                            break;
                    }
                }
            }
        });
    }

    @OnClick({R.id.more_article_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more_article_tv://文章列表
                X5WebView.go(mActivity, "资讯", Api.ARTICLE_LIST);
                break;
        }
    }
}
