/*
 * Read-only upcoming-game record with id, name, logo, starttime and group_id, all strings, so no
 * time parsing happens here.
 */
package com.github.norlelin.bean;

/**
 * An upcoming game.
 */
public class NewGameForeshow
{
    private String id;
    private String name;
    private String logo;
    private String starttime;
    private String group_id;

    public String getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getLogo()
    {
        return logo;
    }

    public String getStarttime()
    {
        return starttime;
    }

    public String getGroup_id()
    {
        return group_id;
    }
}
