/*
 * Loads an ImageConfig's image into its ImageView through Glide and clears such loads. The public
 * loadImage checks the context, the activity, the config and the view, logging and returning on
 * the first problem. A private overload then builds a GlideRequest from the config's model, cache
 * code and image ids. A custom view target sets the view's scale type at each load stage. clear
 * cancels the view's request and can empty the disk cache on an IO thread and the memory cache on
 * the main thread.
 */
package com.github.norlelin.imageloader.glide;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.norlelin.imageloader.BaseImageLoaderStrategy;
import com.github.norlelin.imageloader.ImageConfig;
import com.github.norlelin.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GlideImageLoaderStrategy implements BaseImageLoaderStrategy<ImageConfig>, GlideAppliesOptions {

    private static final String TAG = "GlideImageLoaderStrategy";

    @Override
    public void loadImage(final Context context, ImageConfig config) {
        if (context == null) {
            LogUtils.e(TAG, "Context is required");
            return;
        }
        // Glide refuses loads for a destroyed activity, so the activity wrapped by the context is
        // checked first; an application context yields null and skips the check.
        Activity activity = findActivity(context);
        if (activity != null) {
            if (activity.isDestroyed()) {
                LogUtils.e(TAG, "You cannot start a load for a destroyed activity");
                return;
            }
        }
        if (config == null) {
            LogUtils.e(TAG, "ImageConfig is required");
            return;
        }
        if (config.getImageView() == null) {
            LogUtils.e(TAG, "Imageview is required");
            return;
        }
        loadImage(context, config.getImageView(), config);
    }

    /**
     * Follows getBaseContext down the ContextWrapper chain until an Activity turns up, and returns
     * null once a context that is not a wrapper is reached.
     */
    private Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    private void loadImage(Context context, ImageView imageView, ImageConfig config) {

        GlideRequest<Drawable> request = GlideArms.with(context).load(config.getModel());

        // Maps the integer code to a disk cache strategy, e.g. 3 selects DATA; a code outside 0 to
        // 4 matches no case and sets nothing here.
        switch (config.getCacheStrategy()) {
            case 0://默认策略
                request.diskCacheStrategy(DiskCacheStrategy.ALL);
                break;
            case 1://不做任何缓存
                request.diskCacheStrategy(DiskCacheStrategy.NONE);
                break;
            case 2://只缓存转换后的图片资源
                request.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                break;
            case 3://只缓存原始图片数据
                request.diskCacheStrategy(DiskCacheStrategy.DATA);
                break;
            case 4://自动选择缓存策略
                request.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                break;
        }

        // Zero is the default of an unset builder field and never a valid resource id, so it is
        // skipped rather than passed on.
        if (config.getPlaceholder() != 0) {
            request.placeholder(config.getPlaceholder());
        }
        if (config.getErrorPic() != 0) {
            request.error(config.getErrorPic());
        }
        if (config.getFallback() != 0) {
            request.fallback(config.getFallback());
        }
        // Each callback sets the scale type before calling the superclass, so the drawable the
        // superclass then shows is laid out with that stage's scale type.
        request.into(new DrawableImageViewTarget(imageView) {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                imageView.setScaleType(config.getPlaceholderScaleType() != null ? config.getPlaceholderScaleType()
                                : ImageView.ScaleType.FIT_XY);
                super.onLoadCleared(placeholder);
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                imageView.setScaleType(config.getPlaceholderScaleType() != null ? config.getPlaceholderScaleType()
                        : ImageView.ScaleType.FIT_XY);
                super.onLoadStarted(placeholder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                imageView.setScaleType(config.getErrorPicScaleType() != null ? config.getErrorPicScaleType()
                        : ImageView.ScaleType.FIT_XY);
                super.onLoadFailed(errorDrawable);
            }

            @Override
            public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // actualScaleType may hold the view's own scale type, copied by the builder when
                // imageView was set; CENTER_CROP applies only when it is null.
                imageView.setScaleType(config.getActualScaleType() != null ? config.getActualScaleType()
                        : ImageView.ScaleType.CENTER_CROP);
                super.onResourceReady(resource, transition);
            }
        });
    }

    /**
     * Unlike loadImage, this throws NullPointerException for a missing context or config; each
     * later step runs only when its field is set.
     */
    @Override
    public void clear(final Context context, ImageConfig config) {
        if (context == null)
            throw new NullPointerException("Context is required");

        if (config == null)
            throw new NullPointerException("ImageConfig is required");

        if (config.getImageView() != null)
            GlideArms.get(context).getRequestManagerRetriever().get(context).clear(config.getImageView());

        if (config.isClearDiskCache())
            Observable.just(0)
                    .observeOn(Schedulers.io())
                    .subscribe(integer -> Glide.get(context).clearDiskCache());

        if (config.isClearMemory())
            Observable.just(0)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> Glide.get(context).clearMemory());
    }


    /**
     * Only logs; the builder is left unchanged.
     */
    @Override
    public void applyGlideOptions(Context context, GlideBuilder builder) {
        LogUtils.d("applyGlideOptions");
    }
}
