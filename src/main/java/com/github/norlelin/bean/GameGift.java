/*
 * Holds one gift pack entry: id, category, usage note, name, content, discount text, a card string
 * and the remaining share. Every getter returns its field unchanged, so any field missing from the
 * source stays null.
 */
package com.github.norlelin.bean;

public class GameGift
{
    //{"packid":"2","packcate":"礼包","packuse":"选服游刃有余","packname":"新礼包","packcontent":"礼包内容礼包内容","discount":"5.8折"}
    private String packid;
    private String packcate;
    private String packuse;
    private String packname;
    private String packcontent;
    private String discount;
    private String pack_card;

    private String surplus_rate; // 礼包剩余百分比 0 时显示当前页面礼包已领取完

    /**
     * packid is a String even when it carries a number, as in the sample above.
     */
    public String getPackid()
    {
        return packid;
    }

    public void setPackid(String packid)
    {
        this.packid = packid;
    }

    public String getPackuse()
    {
        return packuse;
    }

    public void setPackuse(String packuse)
    {
        this.packuse = packuse;
    }

    public String getPackcate()
    {
        return packcate;
    }

    public void setPackcate(String packcate)
    {
        this.packcate = packcate;
    }

    public String getPackname()
    {
        return packname;
    }

    public void setPackname(String packname)
    {
        this.packname = packname;
    }

    public String getPackcontent()
    {
        return packcontent;
    }

    public void setPackcontent(String packcontent)
    {
        this.packcontent = packcontent;
    }

    public String getDiscount()
    {
        return discount;
    }

    public void setDiscount(String discount)
    {
        this.discount = discount;
    }

    public String getPack_card()
    {
        return pack_card;
    }

    public void setPack_card(String pack_card)
    {
        this.pack_card = pack_card;
    }

    /**
     * Kept as a String, so the zero check described on the field needs a numeric parse or a string
     * comparison by the caller. A null value is passed through unchanged.
     */
    public String getSurplus_rate()
    {
        return surplus_rate;
    }

    public void setSurplus_rate(String surplus_rate)
    {
        this.surplus_rate = surplus_rate;
    }
}
