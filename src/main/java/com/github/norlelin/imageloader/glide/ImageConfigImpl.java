/*
 * Collects one image request's settings in a Builder and copies them into the ImageConfig fields
 * that GlideImageLoaderStrategy reads. Builder calls can come in any order, except that imageView
 * and actualScaleType affect each other. build can be called more than once to make separate
 * configs.
 */
package com.github.norlelin.imageloader.glide;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.github.norlelin.imageloader.ImageConfig;

public class ImageConfigImpl extends ImageConfig {

    /**
     * Private, so instances come only from Builder.build; the values are copied once, so later
     * Builder calls do not change a config already built.
     */
    private ImageConfigImpl(Builder builder) {

        this.model = builder.model;
        this.placeholder = builder.placeholder;
        this.errorPic = builder.errorPic;
        this.fallback = builder.fallback;
        this.cacheStrategy = builder.cacheStrategy;
        this.imageView = builder.imageView;

        this.isClearMemory = builder.isClearMemory;
        this.isClearDiskCache = builder.isClearDiskCache;

        this.actualScaleType = builder.actualScaleType;
        this.placeholderScaleType = builder.placeholderScaleType;
        this.errorPicScaleType = builder.errorPicScaleType;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        /**
         * Set by whichever load overload is called last; null when no load call was made.
         */
        private Object model;                 //图片来源
        private int placeholder;             //占位图

        private int errorPic;                //错误图片

        private int fallback;                //用于 url 为空的时候 显示的图片

        /**
         * Codes 0 to 4 pick a disk cache strategy in the loader; the default 0 selects ALL.
         */
        private int cacheStrategy;           //缓存策略

        private ImageView imageView;         //需要显示图片的imageview

        // clear
        private boolean isClearMemory;       //是否清理内存缓存

        private boolean isClearDiskCache;    //是否清理本地缓存

        private ImageView.ScaleType actualScaleType;

        private ImageView.ScaleType placeholderScaleType;

        private ImageView.ScaleType errorPicScaleType;

        private Builder() {
        }

        public Builder load(String url) {
            this.model = url;
            return this;
        }


        public Builder load(Uri uri) {
            this.model = uri;
            return this;
        }

        /**
         * The int is boxed to an Integer, which Glide treats as a resource id.
         */
        public Builder load(@DrawableRes @RawRes int res) {
            this.model = res;
            return this;
        }

        public Builder load(@Nullable Drawable drawable) {
            this.model = drawable;
            return this;
        }

        /**
         * Accepts any model, e.g. a File or a byte array, for sources the typed overloads do not
         * cover.
         */
        public Builder load(@Nullable Object model) {
            this.model = model;
            return this;
        }

        public Builder placeholder(@DrawableRes int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder errorPic(@DrawableRes int errorPic) {
            this.errorPic = errorPic;
            return this;
        }

        public Builder fallback(@DrawableRes int fallback) {
            this.fallback = fallback;
            return this;
        }

        public Builder cacheStrategy(int cacheStrategy) {
            this.cacheStrategy = cacheStrategy;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            // Copies the view's current scale type only when none is set yet, so an earlier
            // actualScaleType call wins and a later one overwrites the copy; e.g. a FIT_CENTER
            // view gets FIT_CENTER back once its image loads.
            if (this.actualScaleType == null && imageView != null) {
                this.actualScaleType = imageView.getScaleType();
            }
            return this;
        }

        /**
         * Read only by clear, which then empties the memory cache.
         */
        public Builder isClearMemory(boolean isClearMemory) {
            this.isClearMemory = isClearMemory;
            return this;
        }

        public Builder isClearDiskCache(boolean isClearDiskCache) {
            this.isClearDiskCache = isClearDiskCache;
            return this;
        }

        public Builder actualScaleType(ImageView.ScaleType scaleType) {
            this.actualScaleType = scaleType;
            return this;
        }

        public Builder placeholderScaleType(ImageView.ScaleType scaleType) {
            this.placeholderScaleType = scaleType;
            return this;
        }

        public Builder errorPicScaleType(ImageView.ScaleType scaleType) {
            this.errorPicScaleType = scaleType;
            return this;
        }


        /**
         * Each call makes a new config from the current values, so one Builder can produce several
         * configs.
         */
        public ImageConfigImpl build() {
            return new ImageConfigImpl(this);
        }


    }


}
