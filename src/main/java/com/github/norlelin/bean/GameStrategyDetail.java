/*
 * Holds only the article body; list fields such as the title live in GameStrategy.
 */
package com.github.norlelin.bean;

/**
 * A game strategy article; content is HTML.
 */
public class GameStrategyDetail
{
    private String content;

    public String getContent()
    {
        return content;
    }
}
