/*
 * Describes one chat group: its server id, group id string, app id, notice, rules, creation time,
 * logo, name, description, member limit, owner uid and nickname, and current member count. It also
 * holds a nullable local database row id. An empty constructor allows field-by-field filling, and
 * a full constructor takes every field in declaration order. Only getLogo transforms its value,
 * completing relative paths with the fixed site host; the other getters return fields as stored.
 */
package com.github.norlelin.bean;

public class GroupDetail
{
    /**
     * id : 1
     * group_id : 2_9
     * appid : 2
     * group_notice : 群公告群公告群公告
     * group_rule : 群规群规群规群规
     * add_time : 1607243531
     * group_name : 起名字返回水电费
     * group_desc : 起名字返回水电费
     * group_max_num : 1000
     * group_uid : 1
     * group_num : 1
     */

    public Long dbId;//SQLite Id

    /**
     * This server-side id is a primitive int that defaults to 0. dbId, by contrast, is a boxed
     * Long and can be null.
     */
    private int id;
    private String group_id;
    private int appid;
    private String group_notice;
    private String group_rule;
    /**
     * Held as an int; the sample value in the header comment fits, and an unset value reads as 0.
     */
    private int add_time;
    private String logo;
    private String group_name;
    private String group_desc;
    private int group_max_num;
    private int group_uid;
    private String owner_nickname;
    private int group_num;

    /**
     * Leaves every int field at 0 and every reference field, dbId included, at null.
     */
    public GroupDetail()
    {

    }

    /**
     * Parameters follow the field declaration order, with dbId first. Callers must keep that
     * order, because swapping two same-typed arguments, e.g. appid and group_max_num, still
     * compiles.
     */
    public GroupDetail(Long dbId, int id, String group_id, int appid, String group_notice, String group_rule, int add_time, String logo, String group_name, String group_desc, int group_max_num, int group_uid, String owner_nickname, int group_num)
    {
        this.dbId = dbId;
        this.id = id;
        this.group_id = group_id;
        this.appid = appid;
        this.group_notice = group_notice;
        this.group_rule = group_rule;
        this.add_time = add_time;
        this.logo = logo;
        this.group_name = group_name;
        this.group_desc = group_desc;
        this.group_max_num = group_max_num;
        this.group_uid = group_uid;
        this.owner_nickname = owner_nickname;
        this.group_num = group_num;
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getGroup_id()
    {
        return group_id;
    }

    public void setGroup_id(String group_id)
    {
        this.group_id = group_id;
    }

    public int getAppid()
    {
        return appid;
    }

    public void setAppid(int appid)
    {
        this.appid = appid;
    }

    public String getGroup_notice()
    {
        return group_notice;
    }

    public void setGroup_notice(String group_notice)
    {
        this.group_notice = group_notice;
    }

    public String getGroup_rule()
    {
        return group_rule;
    }

    public void setGroup_rule(String group_rule)
    {
        this.group_rule = group_rule;
    }

    public int getAdd_time()
    {
        return add_time;
    }

    public void setAdd_time(int add_time)
    {
        this.add_time = add_time;
    }

    /**
     * Unlike the beans that return an empty string, this returns null for a null logo. A value not
     * starting with "http" gets the site host put in front of it.
     */
    public String getLogo()
    {
        if(logo != null && !logo.startsWith("http"))
        {
            return "http://sy.05youxi.com" + logo;
        }
        return logo;
    }

    public void setLogo(String logo)
    {
        this.logo = logo;
    }

    public String getGroup_name()
    {
        return group_name;
    }

    public void setGroup_name(String group_name)
    {
        this.group_name = group_name;
    }

    public String getGroup_desc()
    {
        return group_desc;
    }

    public void setGroup_desc(String group_desc)
    {
        this.group_desc = group_desc;
    }

    public int getGroup_max_num()
    {
        return group_max_num;
    }

    public void setGroup_max_num(int group_max_num)
    {
        this.group_max_num = group_max_num;
    }

    public int getGroup_uid()
    {
        return group_uid;
    }

    public void setGroup_uid(int group_uid)
    {
        this.group_uid = group_uid;
    }

    public String getOwner_nickname()
    {
        return owner_nickname;
    }

    public void setOwner_nickname(String owner_nickname)
    {
        this.owner_nickname = owner_nickname;
    }

    public int getGroup_num()
    {
        return group_num;
    }

    public void setGroup_num(int group_num)
    {
        this.group_num = group_num;
    }

    public Long getDbId()
    {
        return dbId;
    }

    public void setDbId(Long dbId)
    {
        this.dbId = dbId;
    }
}
