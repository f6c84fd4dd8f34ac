/*
 * Coupon row from the server: money amounts are strings, validity_day is an int, and
 * voucher_status is the one field with a setter.
 */
package com.github.norlelin.bean;

/**
 * A coupon offered for a game; voucher_id is sent to claim it.
 */
public class GameCoupon
{
    private String voucher_id;
    private String amount;
    private String full_amount;
    private int validity_day;
    private String appname;
    private int voucher_status;// 1 已领取

    public String getVoucher_id()
    {
        return voucher_id;
    }

    public String getAmount()
    {
        return amount;
    }

    public String getFull_amount()
    {
        return full_amount;
    }

    public int getValidity_day()
    {
        return validity_day;
    }

    public String getAppname()
    {
        return appname;
    }

    public int getVoucher_status()
    {
        return voucher_status;
    }

    /**
     * Lets a caller change the claim state locally, for example to 1 after a claim, without
     * fetching again.
     */
    public void setVoucher_status(int voucher_status)
    {
        this.voucher_status = voucher_status;
    }
}
