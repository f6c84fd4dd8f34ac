package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the share SDK's UMImage: a share thumbnail by URL, never loaded here.
 */
public class UMImage {

    public UMImage(Context context, String imageUrl) {
    }
}
