/*
 * Represents one home-page card: a title, a tag hint, a tag id and the list of games shown under
 * it as HomeGameDefaultBean items. Its String getters turn null into an empty string and
 * getGame_list turns null into an empty list, so a card with missing fields can still be bound
 * without null checks.
 */
package com.github.norlelin.bean;

import java.util.ArrayList;
import java.util.List;

public class HomeCardBean
{
    /**
     * cardName : 最火游戏
     * tag_tips : 热门游戏大集合
     * tagid : 2
     * game_list : [{"id":"81","dateline":1510029535,"name":"宇宙战机","logo":"/data/classify/czhdnfgnjsgj.jpg","discount":"1折","play_count":600,"starttime":"0"}]
     */

    private String cardName;
    private String tag_tips;
    private String tagid;
    private List<HomeGameDefaultBean> game_list;

    public String getCardName()
    {
        if (cardName == null)
        {
            return "";
        }
        return cardName;
    }

    public void setCardName(String cardName)
    {
        this.cardName = cardName;
    }

    public String getTag_tips()
    {
        if (tag_tips == null)
        {
            return "";
        }
        return tag_tips;
    }

    public void setTag_tips(String tag_tips)
    {
        this.tag_tips = tag_tips;
    }

    public String getTagid()
    {
        if (tagid == null)
        {
            return "";
        }
        return tagid;
    }

    public void setTagid(String tagid)
    {
        this.tagid = tagid;
    }

    /**
     * The empty list returned for a null field is created fresh on each call and is not stored, so
     * adding games to it has no lasting effect.
     */
    public List<HomeGameDefaultBean> getGame_list()
    {
        if (game_list == null)
        {
            return new ArrayList<>();
        }
        return game_list;
    }

    public void setGame_list(List<HomeGameDefaultBean> game_list)
    {
        this.game_list = game_list;
    }
}
