/*
 * A medal group from the server, with its image, name, hint, more_text label and a nested list of
 * medals.
 */
package com.github.norlelin.bean;

import java.util.List;

/**
 * A medal group with its medals in data. isShowMore is screen state only.
 */
public class MedalBean
{
    private String image;
    private String name;
    private String hint;
    private String more_text;
    private List<DataBean> data;
    /**
     * Transient and public, so screens set it directly; it starts false and is not part of
     * serialized state.
     */
    public transient boolean isShowMore;

    public String getImage()
    {
        return image;
    }

    public String getName()
    {
        return name;
    }

    public String getHint()
    {
        return hint;
    }

    public String getMore_text()
    {
        return more_text;
    }

    public List<DataBean> getData()
    {
        return data;
    }

    /**
     * One medal in the group; num and award are strings as sent.
     */
    public static class DataBean
    {
        private String image;
        private String name;
        private String num;
        private String award;

        public String getImage()
        {
            return image;
        }

        public String getName()
        {
            return name;
        }

        public String getNum()
        {
            return num;
        }

        public String getAward()
        {
            return award;
        }
    }
}
