/*
 * Holds image-load settings that callers read through the getters. The fields are protected and
 * have no setters here, so only subclasses or code in the same package can assign them.
 */
package com.github.norlelin.imageloader;

import android.widget.ImageView;

/**
 * <p>描述：图片加载配置抽取</p>
 */
public class ImageConfig {
    /**
     * Typed as Object so that any source kind can be stored. How it is interpreted is left to the
     * loading strategy.
     */
    protected Object model;//加载图片地址
    protected int placeholder;//图片loading
    /**
     * Each scale type pairs with one image: the placeholder, the loaded image, and the error
     * image.
     */
    protected ImageView.ScaleType placeholderScaleType;
    protected ImageView.ScaleType actualScaleType;
    protected int errorPic;//图片错误的
    protected ImageView.ScaleType errorPicScaleType;
    protected int cacheStrategy;//缓存策略
    protected ImageView imageView;//目标imageView
    protected boolean isClearMemory;//清理内存的缓存
    protected boolean isClearDiskCache;//清理磁盘的缓存
    /**
     * Separate from errorPic: per the field comments, errorPic covers a failed load and fallback
     * covers an empty url.
     */
    protected int fallback;//url为空显示图片

    public Object getModel() {
        return model;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public int getErrorPic() {
        return errorPic;
    }

    public int getCacheStrategy() {
        return cacheStrategy;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public boolean isClearMemory() {
        return isClearMemory;
    }

    public boolean isClearDiskCache() {
        return isClearDiskCache;
    }

    public int getFallback() {
        return fallback;
    }

    public ImageView.ScaleType getActualScaleType() {
        return actualScaleType;
    }

    public ImageView.ScaleType getPlaceholderScaleType() {
        return placeholderScaleType;
    }

    public ImageView.ScaleType getErrorPicScaleType() {
        return errorPicScaleType;
    }
}
