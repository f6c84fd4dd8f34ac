/*
 * Describes one game entry in home-page lists: the basic display fields plus fields used by
 * new-server listings, such as start time, reservation flag and summary. Most String getters
 * return an empty string for null, so list items bind without null checks. wapadpic, more_tagname,
 * tips and game_type instead return null when unset. getLogo and getWapadpic both turn a path not
 * starting with "http" into an absolute URL on the fixed site host.
 */
package com.github.norlelin.bean;

public class HomeGameDefaultBean
{
    /**
     * id : 81
     * dateline : 1510029535
     * name : 宇宙战机
     * logo : /data/classify/czhdnfgnjsgj.jpg
     * discount : 1折
     * play_count : 600
     * starttime : 0
     * addressnum : 1
     * briefsummary : 无尽空间等你来征服
     */
    
    private String id;//	游戏id
    /**
     * Kept as a String here, while GameDetailBean stores dateline as a long, so values moving
     * between the two need a parse.
     */
    private String dateline;//	加入时间
    private String tagid;//	标签id
    private String name;//	游戏名称
    private String logo;//	游戏logo，图片链接
    private String discount;//	游戏折扣，字符串形式，比如：5.5折/8.8折
    /**
     * This is a primitive int, so a missing count reads as 0.
     */
    private int play_count;//	游戏下载安装量
    private String wapadpic;//魔方字段，没用
    private String starttime;//	新开服游戏需要此字段，0表示已经开服，单位：秒，自行拼接成**小时后开服
    private String addressnum;//	新开服游戏需要此字段，为1表示已经预约
    private String briefsummary;//	新开服游戏需要此字段，说明文字
    private String more_tagname;//	更多游戏的tagname   现在只有h5有这个字段
    
    private String tips;//提示语
    private String game_type;//游戏类型

    public String getId()
    {
        if (id == null)
        {
            return "";
        }
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getDateline()
    {
        if (dateline == null)
        {
            return "";
        }
        return dateline;
    }

    public void setDateline(String dateline)
    {
        this.dateline = dateline;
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

    public String getName()
    {
        if (name == null)
        {
            return "";
        }
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * A relative value such as "/data/classify/x.jpg" becomes the site host followed by that path.
     * An absolute "http" or "https" value is returned as is, and null becomes an empty string.
     */
    public String getLogo()
    {
        if (logo != null && !logo.startsWith("http"))
        {
            return "http://sy.05youxi.com" + logo;
        }
        if (logo == null)
        {
            return "";
        }
        return logo;
    }

    public void setLogo(String logo)
    {
        this.logo = logo;
    }

    public String getDiscount()
    {
        if (discount == null)
        {
            return "";
        }
        return discount;
    }

    public void setDiscount(String discount)
    {
        this.discount = discount;
    }

    public int getPlay_count()
    {
        return play_count;
    }

    public void setPlay_count(int play_count)
    {
        this.play_count = play_count;
    }

    /**
     * The result is a String, so callers checking for the "0" case described on the field must
     * compare text or parse it. An unset field yields an empty string, not "0".
     */
    public String getStarttime()
    {
        if (starttime == null)
        {
            return "";
        }
        return starttime;
    }

    public void setStarttime(String starttime)
    {
        this.starttime = starttime;
    }

    public String getAddressnum()
    {
        if (addressnum == null)
        {
            return "";
        }
        return addressnum;
    }

    public void setAddressnum(String addressnum)
    {
        this.addressnum = addressnum;
    }

    public String getBriefsummary()
    {
        if (briefsummary == null)
        {
            return "";
        }
        return briefsummary;
    }

    public void setBriefsummary(String briefsummary)
    {
        this.briefsummary = briefsummary;
    }

    /**
     * Prefixes the host the same way getLogo does, but returns null for a null wapadpic instead of
     * an empty string.
     */
    public String getWapadpic()
    {
        if (wapadpic != null && !wapadpic.startsWith("http"))
        {
            return "http://sy.05youxi.com" + wapadpic;
        }
        return wapadpic;
    }

    public void setWapadpic(String wapadpic)
    {
        this.wapadpic = wapadpic;
    }

    /**
     * There is no null default here, so callers get null when the field was not set.
     */
    public String getMore_tagname()
    {
        return more_tagname;
    }

    public void setMore_tagname(String more_tagname)
    {
        this.more_tagname = more_tagname;
    }

    public String getTips()
    {
        return tips;
    }

    public void setTips(String tips)
    {
        this.tips = tips;
    }

    public String getGame_type()
    {
        return game_type;
    }

    public void setGame_type(String game_type)
    {
        this.game_type = game_type;
    }
}
