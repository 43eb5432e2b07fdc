/*
 * Forwards every image load unchanged to the GlideImageLoaderStrategy given at construction.
 */
package com.brivavan.shopping.image;

import android.content.Context;

public class ImageLoader {
    private final GlideImageLoaderStrategy mStrategy;

    public ImageLoader(GlideImageLoaderStrategy strategy) {
        mStrategy = strategy;
    }

    public void loadImage(Context context, GlideImageConfig config) {
        mStrategy.loadImage(context, config);
    }
}
