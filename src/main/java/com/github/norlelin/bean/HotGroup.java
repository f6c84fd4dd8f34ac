/*
 * Holds a hot group's id, name, affiliations count and logo. getLogo completes relative logo paths
 * with the site host, and the other getters return their fields unchanged.
 */
package com.github.norlelin.bean;

public class HotGroup
{
    private String groupid;
    private String groupname;
    private int affiliations;
    private String logo;

    /**
     * A null logo stays null, "/g.png" becomes the host followed by "/g.png", and values starting
     * with "http" pass through.
     */
    public String getLogo()
    {
        if(logo != null && !logo.startsWith("http"))
        {
            return "http://sy.05youxi.com" + logo;
        }
        return logo;
    }

    public void setLogo(String logo)
    {
        this.logo = logo;
    }

    public String getGroupid()
    {
        return groupid;
    }

    public void setGroupid(String groupid)
    {
        this.groupid = groupid;
    }

    public String getGroupname()
    {
        return groupname;
    }

    public void setGroupname(String groupname)
    {
        this.groupname = groupname;
    }

    public int getAffiliations()
    {
        return affiliations;
    }

    public void setAffiliations(int affiliations)
    {
        this.affiliations = affiliations;
    }
}
