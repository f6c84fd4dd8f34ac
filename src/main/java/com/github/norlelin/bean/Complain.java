/*
 * Carries one complaint record: the name of the target complained about, the problem text, the
 * reporting uid, a reply, an add time and a list of picture strings. Unlike several sibling beans,
 * none of its getters substitute defaults, so unset String fields and the picture list come back
 * null.
 */
package com.github.norlelin.bean;

import java.util.List;

public class Complain
{
    private String id;
    private String complain_obj_name;
    private String couple_problem;
    private String report_uid;
    private String reply_content;
    /**
     * This is a primitive long, so an unset time reads as 0 rather than null.
     */
    private long add_time;
    private List<String> couple_pic;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getComplain_obj_name()
    {
        return complain_obj_name;
    }

    public void setComplain_obj_name(String complain_obj_name)
    {
        this.complain_obj_name = complain_obj_name;
    }

    public String getCouple_problem()
    {
        return couple_problem;
    }

    public void setCouple_problem(String couple_problem)
    {
        this.couple_problem = couple_problem;
    }

    public String getReport_uid()
    {
        return report_uid;
    }

    public void setReport_uid(String report_uid)
    {
        this.report_uid = report_uid;
    }

    public String getReply_content()
    {
        return reply_content;
    }

    public void setReply_content(String reply_content)
    {
        this.reply_content = reply_content;
    }

    public long getAdd_time()
    {
        return add_time;
    }

    public void setAdd_time(long add_time)
    {
        this.add_time = add_time;
    }

    /**
     * Returns the stored list reference, not a copy, so edits made by the caller change this
     * object's list.
     */
    public List<String> getCouple_pic()
    {
        return couple_pic;
    }

    public void setCouple_pic(List<String> couple_pic)
    {
        this.couple_pic = couple_pic;
    }
}
