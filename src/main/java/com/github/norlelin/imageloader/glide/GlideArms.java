/*
 * Static gateway to Glide that returns the app's own GlideRequests type, so callers get typed
 * request builders without casting.
 */
package com.github.norlelin.imageloader.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * The entry point for interacting with Glide for Applications
 *
 * <p>Written by hand in the form Glide's annotation processor generates for the
 * {@link GlideConfiguration} module (glideName "GlideArms"); only the members the app uses.
 *
 * @see Glide
 */
public final class GlideArms {
    private GlideArms() {
    }

    /**
     * @see Glide#get(Context)
     */
    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    /**
     * @see Glide#with(Context)
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The cast holds only when Glide's request manager for this context is a GlideRequests;
        // otherwise it throws ClassCastException.
        return (GlideRequests) Glide.with(context);
    }
}
