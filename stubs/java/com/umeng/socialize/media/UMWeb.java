package com.umeng.socialize.media;

/**
 * Stand-in for the share SDK's UMWeb: a web page to share. Nothing is shared here, so its parts
 * are not kept.
 */
public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
