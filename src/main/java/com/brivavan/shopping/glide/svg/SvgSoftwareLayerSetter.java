/*
 * Registers SVG decoding with Glide once per process. As a request listener, it then sets the
 * target ImageView's layer type to match how each load ends.
 */
package com.brivavan.shopping.glide.svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;
import android.support.annotation.NonNull;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.brivavan.shopping.CustomApplication;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Draws a loaded SVG in a software layer (a Picture cannot be drawn hardware-accelerated).
 * The first instance registers the InputStream -> SVG -> PictureDrawable path with Glide, which
 * the loads of SVG bytes that use this listener need (no AppGlideModule is generated).
 */
public class SvgSoftwareLayerSetter implements RequestListener<PictureDrawable> {
    /**
     * Static and guarded by the class lock, so concurrent first constructions register the decoder
     * and transcoder only once.
     */
    private static boolean registered;

    public SvgSoftwareLayerSetter() {
        synchronized (SvgSoftwareLayerSetter.class) {
            if (!registered) {
                registered = true;
                Glide.get(CustomApplication.getContext()).getRegistry()
                        .append(InputStream.class, SVG.class, new ResourceDecoder<InputStream, SVG>() {
                            @Override
                            public boolean handles(@NonNull InputStream source, @NonNull Options options) {
                                // Accepts every stream; content that is not SVG is rejected in
                                // decode instead.
                                return true;
                            }

                            @Override
                            public Resource<SVG> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
                                try {
                                    return new SimpleResource<>(SVG.getFromInputStream(source));
                                } catch (SVGParseException e) {
                                    // Parse errors are rethrown as IOException, the type decode
                                    // may throw, so Glide reports them as a failed load and
                                    // onLoadFailed runs.
                                    throw new IOException("Cannot load SVG from stream", e);
                                }
                            }
                        })
                        .register(SVG.class, PictureDrawable.class, (toTranscode, options) -> {
                            // Renders the parsed SVG once into a Picture, wrapped as a
                            // PictureDrawable.
                            Picture picture = toTranscode.get().renderToPicture();
                            return new SimpleResource<>(new PictureDrawable(picture));
                        });
            }
        }
    }

    /**
     * Both callbacks cast the target to ImageViewTarget, so loads using this listener must go into
     * an ImageView.
     */
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
        ((ImageViewTarget<?>) target).getView().setLayerType(View.LAYER_TYPE_NONE, null);
        // Returning false leaves the failure handling on the target to Glide, after the view's
        // layer is set back to none.
        return false;
    }

    @Override
    public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
        ((ImageViewTarget<?>) target).getView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Returning false leaves setting the drawable on the view to Glide.
        return false;
    }
}
