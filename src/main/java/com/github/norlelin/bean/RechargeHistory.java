/*
 * Holds one recharge record as three strings: the real amount, the pay time and a tips text.
 * Getters return fields unchanged, so missing values are null and amounts need parsing before any
 * arithmetic.
 */
package com.github.norlelin.bean;

public class RechargeHistory
{
    private String realamount;
    private String paytime;
    private String tips;

    public String getRealamount()
    {
        return realamount;
    }

    public void setRealamount(String realamount)
    {
        this.realamount = realamount;
    }

    public String getPaytime()
    {
        return paytime;
    }

    public void setPaytime(String paytime)
    {
        this.paytime = paytime;
    }

    public String getTips()
    {
        return tips;
    }

    public void setTips(String tips)
    {
        this.tips = tips;
    }
}
