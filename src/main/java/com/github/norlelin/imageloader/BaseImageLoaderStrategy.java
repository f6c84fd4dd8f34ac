/*
 * Strategy contract: an implementation loads or clears the image described by a config of type T.
 */
package com.github.norlelin.imageloader;

import android.content.Context;

/**
 * <p>描述：图片加载策略，拓展实现不同的加载</p>
 */
public interface BaseImageLoaderStrategy<T> {
    void loadImage(Context ctx, T config);
    void clear(Context ctx, T config);
}
