/*
 * Holds one account entry's logo, name, guid, appid and guid_count as strings. Every getter turns
 * a null field into an empty string, so callers can use the results without null checks. getLogo
 * also turns a relative logo path into an absolute URL.
 */
package com.github.norlelin.bean;

public class AccountManageBean
{
    private String logo;
    private String name;
    private String guid;
    private String appid;
    private String guid_count;

    public String getLogo()
    {
        if (logo == null)
        {
            return "";
        }
        if (logo.startsWith("http://") || logo.startsWith("https://"))
        {
            return logo;
        }
        return "http://sy.05youxi.com" + logo;
    }

    public void setLogo(String logo)
    {
        this.logo = logo;
    }

    public String getName()
    {
        if (name == null)
        {
            return "";
        }
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getGuid()
    {
        if (guid == null)
        {
            return "";
        }
        return guid;
    }

    public void setGuid(String guid)
    {
        this.guid = guid;
    }

    public String getAppid()
    {
        if (appid == null)
        {
            return "";
        }
        return appid;
    }

    public void setAppid(String appid)
    {
        this.appid = appid;
    }

    public String getGuid_count()
    {
        if (guid_count == null)
        {
            return "";
        }
        return guid_count;
    }

    public void setGuid_count(String guid_count)
    {
        this.guid_count = guid_count;
    }
}
