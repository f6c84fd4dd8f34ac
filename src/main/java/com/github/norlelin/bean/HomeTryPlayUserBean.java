/*
 * Holds a try-play user's award amount, avatar and nickname as strings; each getter returns an
 * empty string when its field is null.
 */
package com.github.norlelin.bean;

public class HomeTryPlayUserBean
{
    /**
     * award_money : 10000.00
     */

    private String award_money;
    private String userlogo;
    private String nickname;

    /**
     * award_money stays a String such as "10000.00", so any arithmetic needs a parse. An unset
     * value returns an empty string, which such a parse would reject.
     */
    public String getAward_money()
    {
        if (award_money == null)
        {
            return "";
        }
        return award_money;
    }

    public void setAward_money(String award_money)
    {
        this.award_money = award_money;
    }

    public String getUserlogo()
    {
        if (userlogo == null)
        {
            return "";
        }
        return userlogo;
    }

    public void setUserlogo(String userlogo)
    {
        this.userlogo = userlogo;
    }

    public String getNickname()
    {
        if (nickname == null)
        {
            return "";
        }
        return nickname;
    }

    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }
}
