package com.umeng.socialize.bean;

/**
 * Stand-in for the share SDK's SHARE_MEDIA: the platforms the app offers.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ
}
