/*
 * Extends Glide's RequestManager so that the requests it starts are GlideRequests. The
 * superclass's typed entry points go through as, which builds a GlideRequest with this manager,
 * and the overrides here narrow their return types by casting. Default options are stored as
 * GlideOptions, with any plain RequestOptions wrapped first.
 */
package com.github.norlelin.imageloader.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {

    /**
     * Ties the manager to a lifecycle so its requests pause, resume and stop with it; the tree
     * node finds child managers.
     */
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }


    @NonNull
    @CheckResult
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        // Every request this manager creates is built here, which is why the casts to GlideRequest
        // in the methods below hold.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }


    @NonNull
    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions toApply) {
        // Merges options into the defaults, while setDefaultRequestOptions below replaces them;
        // both are synchronized because they change shared defaults.
        return (GlideRequests) super.applyDefaultRequestOptions(toApply);
    }

    @NonNull
    @Override
    public synchronized GlideRequests setDefaultRequestOptions(@NonNull RequestOptions toSet) {
        return (GlideRequests) super.setDefaultRequestOptions(toSet);
    }


    @NonNull
    @Override
    public GlideRequests addDefaultRequestListener(
            RequestListener<Object> listener) {
        // The listener joins the default list and applies to later requests from this manager.
        return (GlideRequests) super.addDefaultRequestListener(listener);
    }


    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<GifDrawable> asGif() {
        // The load fails when the source is not an animated GIF.
        return (GlideRequest<GifDrawable>) super.asGif();
    }


    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }


    @CheckResult
    @Override
    @NonNull
    public GlideRequest<Drawable> load(
            @Nullable Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.load(bitmap);
    }


    @CheckResult
    @Override
    @NonNull
    public GlideRequest<Drawable> load(
            @Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }


    @CheckResult
    @Override
    @NonNull
    public GlideRequest<Drawable> load(
            @Nullable String string) {
        // Each load overload here is shorthand for asDrawable followed by load of the same model.
        return (GlideRequest<Drawable>) super.load(string);
    }


    @CheckResult
    @Override
    @NonNull
    public GlideRequest<Drawable> load(
            @Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }


    @CheckResult
    @Override
    @NonNull
    public GlideRequest<Drawable> load(
            @Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }


    @CheckResult
    @Override
    @NonNull
    public GlideRequest<Drawable> load(
            @DrawableRes @RawRes @Nullable Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }


    @SuppressWarnings("deprecation")
    @Deprecated
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<Drawable> load(
            @Nullable URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }


    @CheckResult
    @Override
    @NonNull
    public GlideRequest<Drawable> load(
            @Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }


    @CheckResult
    @Override
    @NonNull
    public GlideRequest<Drawable> load(
            @Nullable Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }


    /**
     * Starts a File request that only downloads the source, yielding the cached file instead of a
     * decoded image.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }


    @NonNull
    @Override
    @CheckResult
    public GlideRequest<File> download(
            @Nullable Object model) {
        // Same as downloadOnly followed by load of the model.
        return (GlideRequest<File>) super.download(model);
    }


    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // GlideOptions are stored as they are; any other RequestOptions are copied into a new
        // GlideOptions through apply, e.g. a plain centerCrop option set ends up inside a
        // GlideOptions.
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideOptions().apply(requestOptions));
        }
    }
}
