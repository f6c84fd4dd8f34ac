/*
 * Describes the data for one game's detail page: identity, timing, display fields, tag and image
 * lists, and pointers to its gift packs, group and launch address. Most String getters and both
 * list getters replace null with an empty value so view code can bind them directly. pack_url,
 * group_id and play_game_url pass null through. getLogo turns a relative logo path into an
 * absolute URL on the fixed site host.
 */
package com.github.norlelin.bean;

import java.util.ArrayList;
import java.util.List;

public class GameDetailBean
{
    private String 				id; //	游戏id，必传项
    private long 				dateline; //	加入时间，必填项
    private String 				name; //	游戏名称，必填项
    private String 				logo; //	游戏logo，图片链接，必填
    private String 				size; //	游戏大小，单位K，必填
    private String 				discount; //	游戏折扣，字符串形式，必填，比如：5.5折/8.8折
    private String 				play_count; //	游戏下载安装量，必填
    private List<String> 		tag_name;     //	游戏标签名数组，必填
    private List<String> 		img_list;    //	游戏图片列表，必填
    private String 				pack_url; // 游戏礼包请求地址，必传项
    private String				group_id; // 官方群ID
    private int 				pack_status; // 是否有礼包 0-无 1有
    private int 				voucher_status; // 是否有优惠券 0-无 1有
    private String 				play_game_url; // 游戏启动地址

    public String getId()
    {
        if(id == null)
        {
            return "";
        }
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public long getDateline()
    {
        return dateline;
    }

    public void setDateline(long dateline)
    {
        this.dateline = dateline;
    }

    public String getName()
    {
        if(name == null)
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
     * Any non-null logo that does not start with "http" (a test that also matches "https") is
     * treated as a site-relative path, so "/data/a.jpg" becomes the host followed by
     * "/data/a.jpg". The null check comes second because the first branch already excludes null.
     */
    public String getLogo()
    {
        if(logo != null && !logo.startsWith("http"))
        {
            return "http://sy.05youxi.com" + logo;
        }
        if(logo == null)
        {
            return "";
        }
        return logo;
    }

    public void setLogo(String logo)
    {
        this.logo = logo;
    }

    public String getSize()
    {
        if(size == null)
        {
            return "";
        }
        return size;
    }

    public void setSize(String size)
    {
        this.size = size;
    }

    public String getDiscount()
    {
        if(discount == null)
        {
            return "";
        }
        return discount;
    }

    public void setDiscount(String discount)
    {
        this.discount = discount;
    }

    public String getPlay_count()
    {
        if(play_count == null)
        {
            return "";
        }
        return play_count;
    }

    public void setPlay_count(String play_count)
    {
        this.play_count = play_count;
    }

    /**
     * On null, a fresh empty ArrayList is returned on each call and is not stored. Items a caller
     * adds to it are lost, so call setTag_name to keep a list.
     */
    public List<String> getTag_name()
    {
        if(tag_name == null)
        {
            return new ArrayList<>();
        }
        return tag_name;
    }

    public void setTag_name(List<String> tag_name)
    {
        this.tag_name = tag_name;
    }

    /**
     * Follows the same null rule as getTag_name: the empty list is new on each call and is
     * detached from this object.
     */
    public List<String> getImg_list()
    {
        if(img_list == null)
        {
            return new ArrayList<>();
        }
        return img_list;
    }

    public void setImg_list(List<String> img_list)
    {
        this.img_list = img_list;
    }

    /**
     * Unlike the getters above, this one does not substitute for null, so callers must handle a
     * missing pack_url.
     */
    public String getPack_url()
    {
        return pack_url;
    }

    public void setPack_url(String pack_url)
    {
        this.pack_url = pack_url;
    }

    public String getGroup_id()
    {
        return group_id;
    }

    public void setGroup_id(String group_id)
    {
        this.group_id = group_id;
    }

    /**
     * This is a primitive int, so an absent value reads as 0, which the field comment treats as
     * meaning no gift pack.
     */
    public int getPack_status()
    {
        return pack_status;
    }

    public void setPack_status(int pack_status)
    {
        this.pack_status = pack_status;
    }

    public int getVoucher_status()
    {
        return voucher_status;
    }

    public void setVoucher_status(int voucher_status)
    {
        this.voucher_status = voucher_status;
    }

    public String getPlay_game_url()
    {
        return play_game_url;
    }

    public void setPlay_game_url(String play_game_url)
    {
        this.play_game_url = play_game_url;
    }
}
