/*
 * Read-only member record for a group list; group_job is an int that reads 0 when the reply omits
 * it.
 */
package com.github.norlelin.bean;

/**
 * A member of a chat group.
 */
public class GroupMember
{
    private String uid;
    private String nickname;
    private String userlogo;
    private int group_job;// 2 群主, 1 管理员

    public String getUid()
    {
        return uid;
    }

    public String getNickname()
    {
        return nickname;
    }

    public String getUserlogo()
    {
        return userlogo;
    }

    public int getGroup_job()
    {
        return group_job;
    }
}
