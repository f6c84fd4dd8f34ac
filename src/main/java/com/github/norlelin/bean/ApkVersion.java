/*
 * Read-only record of the newest version the server reports; only getters exist, so every field is
 * set from outside this class.
 */
package com.github.norlelin.bean;

/**
 * Latest app version on the server.
 */
public class ApkVersion
{
    private int versionCode;
    private String versionName;
    private String content;
    private String pack_url;

    public int getVersionCode()
    {
        return versionCode;
    }

    public String getVersionName()
    {
        return versionName;
    }

    public String getContent()
    {
        return content;
    }

    public String getPack_url()
    {
        return pack_url;
    }
}
