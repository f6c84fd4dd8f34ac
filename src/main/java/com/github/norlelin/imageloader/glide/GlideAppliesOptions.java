/*
 * Declares a hook that receives a context and a GlideBuilder for customising Glide setup.
 */
package com.github.norlelin.imageloader.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

public interface GlideAppliesOptions {

    void applyGlideOptions(Context context, GlideBuilder builder);

}
