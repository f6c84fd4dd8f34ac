/*
 * Read-only username and userlogo strings of one invited user.
 */
package com.github.norlelin.bean;

/**
 * A user invited by the current user.
 */
public class InviteUser
{
    private String username;
    private String userlogo;

    public String getUsername()
    {
        return username;
    }

    public String getUserlogo()
    {
        return userlogo;
    }
}
