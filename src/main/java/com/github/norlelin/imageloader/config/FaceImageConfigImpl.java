/*
 * Supplies the preset builder for avatar images. Although the class extends ImageConfig, builder()
 * returns an ImageConfigImpl.Builder, so the inherited fields play no part in it.
 */
package com.github.norlelin.imageloader.config;

import android.widget.ImageView;

import com.github.norlelin.R;
import com.github.norlelin.imageloader.ImageConfig;
import com.github.norlelin.imageloader.glide.ImageConfigImpl;

/**
 * <p>描述：头像图片加载策略</p>
 */
public class FaceImageConfigImpl extends ImageConfig {

    /**
     * 用户头像图片加载策略,如果有特殊需求,请自行扩展 {@link DefaultImageConfigImpl}
     */
    public static ImageConfigImpl.Builder builder() {
        // Sets the placeholder, error and fallback images all to one color resource, so an empty,
        // failed or loading avatar looks the same. cacheStrategy is 0 here, while the general
        // preset uses 3.
        return ImageConfigImpl
                .builder()
                .placeholder(R.color.color_F6F6F6)
                .errorPic(R.color.color_F6F6F6)
                .fallback(R.color.color_F6F6F6)
                .actualScaleType(ImageView.ScaleType.CENTER_CROP)
                .cacheStrategy(0);
    }
}
