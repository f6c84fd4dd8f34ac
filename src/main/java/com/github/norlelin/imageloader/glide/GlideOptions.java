/*
 * Request options subclass for the typed request API; it narrows apply's return type so chained
 * calls keep the GlideOptions type.
 */
package com.github.norlelin.imageloader.glide;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options type of the app's generated API (written by hand in the form Glide's annotation
 * processor generates; only the members the app uses).
 *
 * @see RequestOptions
 */
@SuppressWarnings("deprecation")
public final class GlideOptions extends RequestOptions implements Cloneable {

    @Override
    @NonNull
    @CheckResult
    public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
        // Narrows the inherited result to GlideOptions so callers can keep chaining on this type.
        return (GlideOptions) super.apply(options);
    }
}
