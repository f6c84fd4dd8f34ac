/*
 * Read-only favourite-game record with appid, logo and appname as strings; only getters exist, so
 * the values are set from outside.
 */
package com.github.norlelin.bean;

/**
 * A favourite game.
 */
public class FavBean
{
    private String appid;
    private String logo;
    private String appname;

    public String getAppid()
    {
        return appid;
    }

    public String getLogo()
    {
        return logo;
    }

    public String getAppname()
    {
        return appname;
    }
}
