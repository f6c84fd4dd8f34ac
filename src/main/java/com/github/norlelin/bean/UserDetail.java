/*
 * Profile of another user: names, avatar, an int vip flag, play and activity counts, plus played
 * games as HomeGameDefaultBean and favourites as FavBean.
 */
package com.github.norlelin.bean;

import java.util.List;

/**
 * Another user's public profile.
 */
public class UserDetail
{
    private String username;
    private String nickname;
    private String userlogo;
    private int is_vip;
    private int play_count;
    private int active_count;
    /**
     * Either list is null, not empty, when the reply omits it, so check before iterating.
     */
    private List<HomeGameDefaultBean> play_list;
    private List<FavBean> fav_list;

    public String getUsername()
    {
        return username;
    }

    public String getNickname()
    {
        return nickname;
    }

    public String getUserlogo()
    {
        return userlogo;
    }

    public int getIs_vip()
    {
        return is_vip;
    }

    public int getPlay_count()
    {
        return play_count;
    }

    public int getActive_count()
    {
        return active_count;
    }

    public List<HomeGameDefaultBean> getPlay_list()
    {
        return play_list;
    }

    public List<FavBean> getFav_list()
    {
        return fav_list;
    }
}
