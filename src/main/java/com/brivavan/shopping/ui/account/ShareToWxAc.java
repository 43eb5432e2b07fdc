/*
 * Loads the user's share info, then shows swipeable poster pages in a ViewPager that can be saved
 * to storage or sent as a picture, next to link sharing and a rules dialog. init fills the title
 * bar and calls queryShareDetail. On success that call stores shareInfoBean and calls bindData,
 * which either builds the pages at once with an empty invite code and QR code, or first fetches
 * the QR code and builds them afterwards. onClick reads shareInfoBean and pagerAdapter, so the
 * share and poster actions depend on those loads having finished. ShareProxy and the rules dialog
 * helper are created on first use and reused after that.
 */
package com.brivavan.shopping.ui.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseActivity;
import com.brivavan.shopping.error.handler.ErrorHandleSubscriber;
import com.brivavan.shopping.error.handler.RetryWithDelay;
import com.brivavan.shopping.ui.account.adapter.BannerPagerAdapter;
import com.brivavan.shopping.ui.account.widget.ShareRulesDialogHelper;
import com.brivavan.shopping.ui.account.widget.ZoomPageTransformer;
import com.brivavan.shopping.ui.bean.BaseBean;
import com.brivavan.shopping.ui.bean.user.ShareInfoBean;
import com.brivavan.shopping.ui.helper.share.ShareProxy;
import com.brivavan.shopping.utils.CommonUtil;
import com.brivavan.shopping.utils.RxUtils;
import com.brivavan.shopping.utils.SimplePicUtils;
import com.brivavan.shopping.utils.UiUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ShareToWxAc extends BaseActivity {

	/**
	 * 从右边向左
	 */
	public static void openActivity(BaseActivity mActivity, int requestCode) {
		// Started with startActivityForResult, so the caller receives this screen's result under
		// requestCode; the transition override follows the start call so that it applies to this
		// launch.
		Intent mIntent = new Intent(mActivity, ShareToWxAc.class);
		mActivity.startActivityForResult(mIntent, requestCode);
		mActivity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);

	}

	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.tvRight)
	TextView tvRight;
	@BindView(R.id.share_post_iv)
	ImageView sharePostIv;
	@BindView(R.id.share_qrcode_iv)
	ImageView shareQrcodeIv;
	@BindView(R.id.share_invite_code_tv)
	TextView shareInviteCodeTv;
	@BindView(R.id.share_invite_link_tv)
	TextView shareInviteLinkTv;
	@BindView(R.id.share_invite_down_tv)
	TextView shareInviteDownTv;
	@BindView(R.id.share_invite_send_tv)
	TextView shareInviteSendTv;
	@BindView(R.id.invite_layout)
	RelativeLayout inviteLayout;
	@BindView(R.id.share_post_layout)
	RelativeLayout sharePostLayout;
	@BindView(R.id.my_root_view)
	LinearLayout myRootView;
	@BindView(R.id.share_banner)
	Banner shareBanner;
	@BindView(R.id.viewPager)
	ViewPager shareViewPager;
	/**
	 * Null until queryShareDetail gets a successful response; the click handlers check it before
	 * reading rules or share data.
	 */
	private ShareInfoBean shareInfoBean;
	/**
	 * Created lazily by getShareProxy; read it through that getter, not the field.
	 */
	private ShareProxy shareProxy;
	/**
	 * Created lazily by getShareRulesDialogHelper; read it through that getter.
	 */
	private ShareRulesDialogHelper shareRulesDialogHelper;

	/**
	 * 获取分享代理
	 */
	public ShareProxy getShareProxy()
	{
		// Built on the first share action, and that same instance is returned for every later
		// share.
		if (shareProxy == null) {
			shareProxy = new ShareProxy(mActivity);
		}
		return shareProxy;
	}

	/**
	 * 获取分享规则弹窗
	 */
	public ShareRulesDialogHelper getShareRulesDialogHelper()
	{
		if (shareRulesDialogHelper == null) {
			shareRulesDialogHelper = new ShareRulesDialogHelper();
		}
		return shareRulesDialogHelper;
	}

	@Override
	protected boolean isContaineFragment() {
		return false;
	}

	@Override
	protected int setContentViewId() {
		return R.layout.activity_share_to_wx;
	}

	@Override
	protected void init() {
		tvTitle.setText(getString(R.string.share_friends));
		tvRight.setText(getString(R.string.share_rules));
		tvRight.setVisibility(View.VISIBLE);
		// Only starts the request; poster pages appear once it succeeds and, when there is an
		// invite code, once the QR code request succeeds too.
		queryShareDetail();
	}

	@OnClick({R.id.ivBack, R.id.share_invite_down_tv, R.id.tvRight, R.id.share_invite_link_tv,
			  R.id.share_invite_send_tv})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tvRight:
				// Before share info has loaded, tapping the rules button does nothing.
				if (shareInfoBean != null) {
					getShareRulesDialogHelper().showDialog(mActivity, shareInfoBean.getRules());
				}
				break;
			case R.id.share_invite_link_tv:
				if (shareInfoBean != null && shareInfoBean.getShare() != null)
				{
					getShareProxy().shareGoodDetail(shareInfoBean.getShare().getUrl(),
							shareInfoBean.getShare().getTitle(),
							shareInfoBean.getShare().getContent(),
							shareInfoBean.getShare().getImg());
				}
				break;
			case R.id.share_invite_down_tv:
				// Pages become ViewPager children only after initBanner sets the adapter, so a
				// zero count means there is nothing to save yet.
				if (shareViewPager.getChildCount() > 0)
				{
					// The bitmap is drawn from the page view that the adapter reports as current.
					Bitmap pic = SimplePicUtils.getCacheBitmapFromView(pagerAdapter.getmCurrentView());
					// Page index i matches share_bg element i because initBanner builds one image
					// per entry in list order; for example, viewing the third page takes its title
					// from share_bg.get(2).
					String title = "分享海报-"+shareInfoBean.getShare_bg().get(shareViewPager.getCurrentItem()).getTitle();
					SimplePicUtils.saveBitmapToSdCard(mActivity, pic, title);
				}
				break;
			case R.id.share_invite_send_tv:
				// Sending needs share data for its title and at least one built page to capture.
				if (shareInfoBean != null && shareInfoBean.getShare() != null && shareViewPager.getChildCount() > 0) {
					Bitmap pic = SimplePicUtils.getCacheBitmapFromView(pagerAdapter.getmCurrentView());
					// Passes the share title, the title of the current page's background and the
					// captured bitmap.
					getShareProxy().sharePicture(shareInfoBean.getShare().getTitle(), shareInfoBean.getShare_bg().get(shareViewPager.getCurrentItem()).getTitle(), pic);
				}
				break;
			case R.id.ivBack:
				finish();
				break;
		}
	}
	protected void hideInput() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// peekDecorView returns null when the window has no decor view yet, and in that case
		// nothing is hidden.
		View view = getWindow().peekDecorView();
		if (view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
	private void hide() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}
	private void queryShareDetail() {
		// Fetches share info on an IO thread, retries through RetryWithDelay(3, 2), delivers on
		// the main thread and is tied to this activity's lifecycle; errors go to the application's
		// RxErrorHandler.
		mApplication.getRetrofitService().shareBg().subscribeOn(Schedulers.io())
				.retryWhen(new RetryWithDelay(3, 2))
				.doOnSubscribe(new Action0() {
					@Override
					public void call() {
					}
				}).subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action0() {
			@Override
			public void call() {
			}
		}).compose(RxUtils.bindToLifecycle(this)).subscribe(new ErrorHandleSubscriber<BaseBean<ShareInfoBean>>(mApplication.getRxErrorHandler()) {
			@Override
			public void onNext(BaseBean<ShareInfoBean> bean) {
				// An unsuccessful response leaves shareInfoBean unchanged and builds no pages.
				if (bean.isSuccess()) {
					shareInfoBean = bean.getData();
					bindData();
				}
			}
		});
	}

	private void bindData() {
		// With no invite code the pages are built at once, using empty strings for the code and
		// the QR code; otherwise the QR code request has to finish first so the pages carry both.
		if (TextUtils.isEmpty(shareInfoBean.getInvite_code())) {
			initBanner(shareInfoBean.getShare_bg(), "", "");
		} else {
			queryQrCode();
		}
	}

	/**
	 * Null until initBanner runs; each call to initBanner replaces it with a new adapter.
	 */
	BannerPagerAdapter pagerAdapter;

	/**
	 * Uses the same thread, retry and lifecycle chain as queryShareDetail, but fetches the user's
	 * QR code string.
	 */
	private void queryQrCode() {
		mApplication.getRetrofitService().userQrcode().subscribeOn(Schedulers.io())
				.retryWhen(new RetryWithDelay(3, 2))
				.doOnSubscribe(new Action0() {
					@Override
					public void call() {
					}
				}).subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action0() {
			@Override
			public void call() {
			}
		}).compose(RxUtils.bindToLifecycle(this)).subscribe(new ErrorHandleSubscriber<BaseBean<String>>(mApplication.getRxErrorHandler()) {
			@Override
			public void onNext(BaseBean<String> bean) {
				if (bean.isSuccess()) {
					// Reads the invite code from the share info loaded earlier and the QR code
					// from this response.
					initBanner(shareInfoBean.getShare_bg(), shareInfoBean.getInvite_code(), bean.getData());
				}
			}
		});
	}

	private void initBanner(List<ShareInfoBean.ShareImg> list, String inviteCode, String qrcode) {
		List<String> images = new ArrayList<>();
		// A null or empty list gives an adapter with no images, so the pager has no pages and the
		// save and send clicks do nothing.
		if (list != null && list.size() > 0) {
			for (ShareInfoBean.ShareImg shareImg : list) {
				// Each path is made absolute through CommonUtil.getAbsolutePath, and list order is
				// kept so that page indexes line up with share_bg.
				images.add(CommonUtil.getAbsolutePath(shareImg.getImg()));
			}
		}
		pagerAdapter = new BannerPagerAdapter(images, getBaseContext());
		pagerAdapter.setInviteCode(inviteCode);
		pagerAdapter.setQrCode(qrcode);
		shareViewPager.setAdapter(pagerAdapter);
		// The true argument asks ViewPager to draw its pages in reverse order while the
		// transformer is applied.
		shareViewPager.setPageTransformer(true, new ZoomPageTransformer(0.5f));
		addPageMargin(10,80);
	}
	 public void addPageMargin(int dp1,int dp2) {

		 // dp1 is converted to pixels by UiUtils.dip2px and set as the gap between neighbouring
		 // pages; initBanner passes 10, which gives a 10dp gap.
		 shareViewPager.setPageMargin(UiUtils.dip2px(dp1));
	 }
}
