/*
 * Try-play game row from the server: ids, name and logo strings plus a task list, with a transient
 * flag for whether the row is expanded.
 */
package com.github.norlelin.bean;

import java.util.List;

/**
 * A try-play game with its tasks. data holds the tasks; the first one is the main row.
 */
public class TryPlayBean
{
    private String id;
    private String appid;
    private String opengame_id;
    private String roleinfo_id;
    private String appname;
    private String logo;
    /**
     * May be null or empty when the reply has none, so check its size before reading the first
     * task as the main row.
     */
    private List<DataBean> data;
    /**
     * Transient, so it is not serialized, and every object starts collapsed as false.
     */
    private transient boolean expand;// 列表展开状态

    public String getId()
    {
        return id;
    }

    public String getAppid()
    {
        return appid;
    }

    public String getOpengame_id()
    {
        return opengame_id;
    }

    public String getRoleinfo_id()
    {
        return roleinfo_id;
    }

    public String getAppname()
    {
        return appname;
    }

    public String getLogo()
    {
        return logo;
    }

    public List<DataBean> getData()
    {
        return data;
    }

    public boolean isExpand()
    {
        return expand;
    }

    public void setExpand(boolean expand)
    {
        this.expand = expand;
    }

    /**
     * One task: requirement and time-limit texts, the award as a string, and an int state.
     */
    public static class DataBean
    {
        private String ask_for_content;
        private String time_limit_content;
        private String award_money;
        private int is_receive_award;// 0 报名, 1 领取, 2 未达成, 3 已超时

        public String getAsk_for_content()
        {
            return ask_for_content;
        }

        public String getTime_limit_content()
        {
            return time_limit_content;
        }

        public String getAward_money()
        {
            return award_money;
        }

        public int getIs_receive_award()
        {
            return is_receive_award;
        }
    }
}
