/*
 * Loads the config's url into its image view with Glide, showing placeholder while loading and
 * errorPic on failure.
 */
package com.brivavan.shopping.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideImageLoaderStrategy {

    public void loadImage(Context context, GlideImageConfig config) {
        Glide.with(context)
                .load(config.url)
                .apply(new RequestOptions().placeholder(config.placeholder).error(config.errorPic))
                .into(config.imageView);
    }
}
