/*
 * List entry for a notice: newid, title and add_time, the last kept as the server's string without
 * parsing.
 */
package com.github.norlelin.bean;

/**
 * A game activity notice in the list.
 */
public class GameNotice
{
    private String newid;
    private String title;
    private String add_time;

    public String getNewid()
    {
        return newid;
    }

    public String getTitle()
    {
        return title;
    }

    public String getAdd_time()
    {
        return add_time;
    }
}
