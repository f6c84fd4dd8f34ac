/*
 * Holds two lists of TryPlayBean entries, new games and hot games, returned as stored or null when
 * unset. HOT and NEW are int tags with the values 1 and 2, and this class does not use them
 * itself.
 */
package com.github.norlelin.bean;

import java.util.List;

public class TryPlayResponseBean
{
    public static final int HOT = 1;
    public static final int NEW = 2;

    private List<TryPlayBean> new_game_list;

    private List<TryPlayBean> hot_game_list;

    public List<TryPlayBean> getNew_game_list()
    {
        return new_game_list;
    }

    public void setNew_game_list(List<TryPlayBean> new_game_list)
    {
        this.new_game_list = new_game_list;
    }

    public List<TryPlayBean> getHot_game_list()
    {
        return hot_game_list;
    }

    public void setHot_game_list(List<TryPlayBean> hot_game_list)
    {
        this.hot_game_list = hot_game_list;
    }
}
