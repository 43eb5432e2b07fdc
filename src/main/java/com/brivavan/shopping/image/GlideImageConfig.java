/*
 * Package-visible settings for one Glide load, filled through the builder and read by
 * GlideImageLoaderStrategy.
 */
package com.brivavan.shopping.image;

import android.widget.ImageView;

public class GlideImageConfig {
    String url;
    ImageView imageView;
    /**
     * Drawable resource ids; 0 when not set.
     */
    int placeholder;
    int errorPic;

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Each builder wraps one config, and build returns that same object, so later setter calls
         * still change it.
         */
        private final GlideImageConfig config = new GlideImageConfig();

        public Builder placeholder(int placeholder) {
            config.placeholder = placeholder;
            return this;
        }

        public Builder errorPic(int errorPic) {
            config.errorPic = errorPic;
            return this;
        }

        public Builder url(String url) {
            config.url = url;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            config.imageView = imageView;
            return this;
        }

        public GlideImageConfig build() {
            return config;
        }
    }
}
