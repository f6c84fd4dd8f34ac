/*
 * Glide calls this module while it builds its singleton. The module passes the GlideBuilder to the
 * image loader's strategy, so any builder settings come from the strategy rather than from here.
 */
package com.github.norlelin.imageloader.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.github.norlelin.imageloader.BaseImageLoaderStrategy;
import com.github.norlelin.imageloader.ImageLoader;

/**
 * The app's Glide module; its generated entry class is GlideArms (GlideRequests as request
 * manager). Lets the image loading strategy adjust the GlideBuilder.
 */
@GlideModule(glideName = "GlideArms")
public class GlideConfiguration extends AppGlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Getting the loader here creates it if needed, so the strategy exists before Glide
        // finishes building.
        BaseImageLoaderStrategy strategy = ImageLoader.getInstance().getLoadImgStrategy();
        // A strategy that does not implement GlideAppliesOptions leaves Glide's defaults
        // untouched.
        if (strategy instanceof GlideAppliesOptions) {
            ((GlideAppliesOptions) strategy).applyGlideOptions(context, builder);
        }
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from also scanning the manifest for modules, so this
        // annotated module is the only configuration source.
        return false;
    }
}
