/*
 * Full notice as read-only strings: title, add_time as sent, and content, which needs an
 * HTML-capable view to display.
 */
package com.github.norlelin.bean;

/**
 * A game activity notice; content is HTML.
 */
public class GameNoticeDetail
{
    private String title;
    private String add_time;
    private String content;

    public String getTitle()
    {
        return title;
    }

    public String getAdd_time()
    {
        return add_time;
    }

    public String getContent()
    {
        return content;
    }
}
