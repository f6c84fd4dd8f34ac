/*
 * List entry for a strategy article, with its official account name and logo, all read-only.
 */
package com.github.norlelin.bean;

import java.util.List;

/**
 * A game strategy article in the list; img holds image URLs.
 */
public class GameStrategy
{
    private String newid;
    private String title;
    private String official_name;
    private String official_logo;
    private List<String> img;

    public String getNewid()
    {
        return newid;
    }

    public String getTitle()
    {
        return title;
    }

    public String getOfficial_name()
    {
        return official_name;
    }

    public String getOfficial_logo()
    {
        return official_logo;
    }

    /**
     * Returns null rather than an empty list when the reply had no images, so check it before
     * indexing.
     */
    public List<String> getImg()
    {
        return img;
    }
}
