/*
 * Read-only coupon the user owns: amounts, start and end times and appname are kept as strings,
 * and is_expire is an int that reads 0 when omitted.
 */
package com.github.norlelin.bean;

/**
 * A coupon owned by the user.
 */
public class UserCoupon
{
    private String amount;
    private String full_amount;
    private String start_time;
    private String end_time;
    private String appname;
    private int is_expire;// 1 已过期

    public String getAmount()
    {
        return amount;
    }

    public String getFull_amount()
    {
        return full_amount;
    }

    public String getStart_time()
    {
        return start_time;
    }

    public String getEnd_time()
    {
        return end_time;
    }

    public String getAppname()
    {
        return appname;
    }

    public int getIs_expire()
    {
        return is_expire;
    }
}
