/*
 * Supplies the preset builder for general images. Callers then add the model and target ImageView
 * themselves.
 */
package com.github.norlelin.imageloader.config;

import android.widget.ImageView;

import com.github.norlelin.R;
import com.github.norlelin.imageloader.glide.ImageConfigImpl;

/**
 * <p>描述：图片加载缺省值</p>
 */
public class DefaultImageConfigImpl {
    /**
     * 通用图片加载策略,如果有特殊需求,请自行扩展 {@link FaceImageConfigImpl}
     */
    public static ImageConfigImpl.Builder builder() {
        // Uses the same color resource for the placeholder and the error image, crops to center,
        // and sets cacheStrategy 3. Unlike the avatar preset, it sets no fallback.
        return ImageConfigImpl
                .builder()
                .placeholder(R.color.color_F6F6F6)
                .errorPic(R.color.color_F6F6F6)
                .actualScaleType(ImageView.ScaleType.CENTER_CROP)
                .cacheStrategy(3);
    }
}
