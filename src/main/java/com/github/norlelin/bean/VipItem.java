/*
 * Holds an offer's days, money and extra tips as strings, read through getters with no setters.
 */
package com.github.norlelin.bean;

/**
 * A month card offer.
 */
public class VipItem
{
    private String days;
    private String money;
    private String extra_tips;

    public String getDays()
    {
        return days;
    }

    public String getMoney()
    {
        return money;
    }

    public String getExtra_tips()
    {
        return extra_tips;
    }
}
