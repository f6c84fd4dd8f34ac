package com.umeng.socialize;

/**
 * Stand-in for the share SDK's PlatformConfig: platform keys are accepted and not used, since
 * nothing is sent to the platforms here.
 */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setQQFileProvider(String authority) {
    }
}
