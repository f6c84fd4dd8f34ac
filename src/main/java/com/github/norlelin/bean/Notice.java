/*
 * User message record; it is Serializable, so a whole Notice can be put in a Bundle or Intent
 * extra.
 */
package com.github.norlelin.bean;

import java.io.Serializable;

/**
 * A user message; add_time is in seconds. Type 2 is a group message carrying group_id.
 */
public class Notice implements Serializable
{
    private String id;
    private String title;
    private String content;
    /**
     * Seconds, not milliseconds: multiply by 1000 before making a java.util.Date, so 60 becomes
     * 60000.
     */
    private long add_time;
    private int is_read;// 0 未读
    private int type;
    private String group_id;

    public String getId()
    {
        return id;
    }

    public String getTitle()
    {
        return title;
    }

    public String getContent()
    {
        return content;
    }

    public long getAdd_time()
    {
        return add_time;
    }

    public int getIs_read()
    {
        return is_read;
    }

    /**
     * The only setter, letting a caller mark the message read locally.
     */
    public void setIs_read(int is_read)
    {
        this.is_read = is_read;
    }

    public int getType()
    {
        return type;
    }

    public String getGroup_id()
    {
        return group_id;
    }
}
