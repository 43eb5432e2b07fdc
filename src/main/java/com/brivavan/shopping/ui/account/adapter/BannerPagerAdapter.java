/*
 * Builds one poster page per background image URL for a ViewPager, adding the invite code and an
 * SVG QR code when they are set. setInviteCode and setQrCode only affect pages built afterwards,
 * because pages already built are not refreshed. setPrimaryItem records the page in view so
 * callers can read it through getmCurrentView.
 */
package com.brivavan.shopping.ui.account.adapter;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivavan.shopping.CustomApplication;
import com.brivavan.shopping.R;
import com.brivavan.shopping.glide.svg.SvgSoftwareLayerSetter;
import com.brivavan.shopping.image.GlideImageConfig;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 分享海报：每页一张背景图，附邀请码和二维码（SVG）
 */
public class BannerPagerAdapter extends PagerAdapter {
    private final List<String> imageUrls;
    private final Context context;
    private String inviteCode;
    private String qrCode;
    /**
     * Null until the pager first sets a primary item.
     */
    private View mCurrentView;

    public BannerPagerAdapter(List<String> imageUrls, Context context) {
        this.imageUrls = imageUrls;
        this.context = context;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public View getmCurrentView() {
        return mCurrentView;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page is its own key, because instantiateItem returns the inflated view.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching so that it can be added to the container at the end.
        View view = LayoutInflater.from(context).inflate(R.layout.item_share_poster, container, false);
        CustomApplication.getmImageLoader().loadImage(context, GlideImageConfig.builder()
                .placeholder(R.mipmap.share_poster_default).errorPic(R.mipmap.share_poster_default)
                .url(imageUrls.get(position))
                .imageView(view.findViewById(R.id.poster_bg_iv))
                .build());
        if (!TextUtils.isEmpty(inviteCode)) {
            ((TextView) view.findViewById(R.id.poster_invite_code_tv)).setText(context.getString(R.string.mine_invite_code, inviteCode));
        }
        if (!TextUtils.isEmpty(qrCode)) {
            // qrCode is loaded from its own bytes, not as a URL, and decoded as a PictureDrawable.
            // String.getBytes uses the platform's default charset.
            Glide.with(context).as(PictureDrawable.class).listener(new SvgSoftwareLayerSetter())
                    .load(qrCode.getBytes()).into((ImageView) view.findViewById(R.id.poster_qrcode_iv));
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The pager calls this on every change of the current page. The latest page is kept.
        mCurrentView = (View) object;
    }
}
