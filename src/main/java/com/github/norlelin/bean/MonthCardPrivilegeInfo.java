/*
 * Month card privilege texts for the general and vip tiers, both using the same nested bean.
 */
package com.github.norlelin.bean;

/**
 * Month card privileges: {general:{title,tips}, vip:{amount,title,tips}}.
 */
public class MonthCardPrivilegeInfo
{
    private PrivilegeBean general;
    private PrivilegeBean vip;

    public PrivilegeBean getGeneral()
    {
        return general;
    }

    public PrivilegeBean getVip()
    {
        return vip;
    }

    /**
     * Shared by both tiers; the general object has no amount in the reply, so its getAmount
     * returns null.
     */
    public static class PrivilegeBean
    {
        private String title;
        private String tips;
        private String amount;

        public String getTitle()
        {
            return title;
        }

        public String getTips()
        {
            return tips;
        }

        public String getAmount()
        {
            return amount;
        }
    }
}
