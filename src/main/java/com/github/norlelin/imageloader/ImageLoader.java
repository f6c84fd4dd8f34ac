/*
 * Single entry point for loading pictures into ImageView widgets. Each call builds an image config
 * from the URL and the target view, then hands it to one Glide-based strategy. GlideConfiguration
 * asks for this same strategy object when Glide sets itself up.
 */
package com.github.norlelin.imageloader;

import android.widget.ImageView;

import com.github.norlelin.imageloader.config.DefaultImageConfigImpl;
import com.github.norlelin.imageloader.config.FaceImageConfigImpl;
import com.github.norlelin.imageloader.glide.GlideImageLoaderStrategy;

/**
 * <p>描述：图片加载入口，交给加载策略（Glide）处理</p>
 */
public class ImageLoader {
    private static ImageLoader instance;
    /**
     * Fixed at construction, so every load and the Glide setup hook go through this one strategy.
     */
    private final BaseImageLoaderStrategy<ImageConfig> mStrategy = new GlideImageLoaderStrategy();

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    private ImageLoader() {
    }

    public BaseImageLoaderStrategy<ImageConfig> getLoadImgStrategy() {
        return mStrategy;
    }

    /**
     * 通用图片
     */
    public void loadImage(ImageView imageView, String url) {
        // The view's own context is passed, so the request is tied to whatever screen hosts the
        // view.
        mStrategy.loadImage(imageView.getContext(), DefaultImageConfigImpl.builder().load(url).imageView(imageView).build());
    }

    /**
     * 用户头像
     */
    public void loadFaceImage(ImageView imageView, String url) {
        // Takes the same path as loadImage; only the config type sets avatar loads apart from
        // plain ones.
        mStrategy.loadImage(imageView.getContext(), FaceImageConfigImpl.builder().load(url).imageView(imageView).build());
    }
}
