/*
 * Setter-only body for the registration call; extending BaseUserParam puts the credentials beside
 * the mobile, client and game parts in one object that ParamUtils can fill.
 */
package com.github.norlelin.bean;

/**
 * Registration request body: credentials plus the device info of BaseUserParam.
 */
public class RegisterParam extends BaseUserParam
{
    /**
     * Each field stays null when its setter is never called; invite, for example, is null unless
     * setInvite runs.
     */
    private String username;
    private String password;
    private String code;
    private String token;
    private String registType;
    private String type;
    private String ostype;
    private String invite;

    public void setUsername(String username)
    {
        this.username = username;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    public void setRegistType(String registType)
    {
        this.registType = registType;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setOstype(String ostype)
    {
        this.ostype = ostype;
    }

    public void setInvite(String invite)
    {
        this.invite = invite;
    }
}
