/*
 * Read-only sign-in summary; sign_record can be null when absent, and a day counts as signed when
 * its date, formatted as yyyyMMdd, is in the list.
 */
package com.github.norlelin.bean;

import java.util.List;

/**
 * Sign-in state; sign_record holds the signed dates as yyyyMMdd.
 */
public class SignData
{
    private int days;// 连续签到天数
    private int add_up_days;// 累计签到天数
    private int is_sign;// 1 今日已签到
    private List<String> sign_record;

    public int getDays()
    {
        return days;
    }

    public int getAdd_up_days()
    {
        return add_up_days;
    }

    public int getIs_sign()
    {
        return is_sign;
    }

    public List<String> getSign_record()
    {
        return sign_record;
    }
}
