/*
 * Banner image loader that uses Glide to fetch each path into the target ImageView. It shows a
 * placeholder drawable while the image loads and does not use the disk cache.
 */
package com.brivavan.shopping.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brivavan.shopping.R;
import com.youth.banner.loader.ImageLoader;

/**
 * 图片加载类
 */

public class GlideImageLoader extends ImageLoader {
    /**
     * 占位图资源id
     */
    private int placeholderId = 0;

    /**
     * Without an argument, the placeholder defaults to the home_banner_top mipmap.
     */
    public GlideImageLoader() {
        placeholderId = R.mipmap.home_banner_top;
    }

    public GlideImageLoader(int placeholderId) {
        this.placeholderId = placeholderId;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeholderId)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // path is passed as an Object, so it can be any source that Glide's load accepts. With
        // DiskCacheStrategy.NONE, nothing is written to or read from the disk cache for these
        // banners.
        Glide.with(context).load(path).apply(requestOptions).into(imageView);
    }

}
