/*
 * Carries the result of a login: a type, two access tokens, three long time values and a nested
 * UserInfo. The class implements Serializable. All getters and setters pass values through
 * unchanged, so absent tokens stay null and absent times read as 0.
 */
package com.github.norlelin.bean;

import java.io.Serializable;

public class LoginResponse implements Serializable
{
    private String type;
    private String access_token;
    private String sdk_access_token;
    private long exp_time;
    private long voe_time;
    private long iat_time; // 老客最新版登陆接口需要单独处理 ，token 添加了iat_time字段,返回的，自己留存，其余使用不变
    /**
     * Because the enclosing class is Serializable, Java serialization of a LoginResponse also
     * requires this UserInfo object to be serializable when it is non-null.
     */
    private UserInfo user_info; // {"nickname":"记得用户名","userlogo":"头像","uid":1、"im_app_id":1,"im_app_key":"秘钥","signature":"im Sig"}

    public String getSdk_access_token()
    {
        return sdk_access_token;
    }

    public void setSdk_access_token(String sdk_access_token)
    {
        this.sdk_access_token = sdk_access_token;
    }

    public UserInfo getUser_info()
    {
        return user_info;
    }

    public void setUser_info(UserInfo user_info)
    {
        this.user_info = user_info;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getAccess_token()
    {
        return access_token;
    }

    public void setAccess_token(String access_token)
    {
        this.access_token = access_token;
    }

    public long getExp_time()
    {
        return exp_time;
    }

    public void setExp_time(long exp_time)
    {
        this.exp_time = exp_time;
    }

    public long getVoe_time()
    {
        return voe_time;
    }

    public void setVoe_time(long voe_time)
    {
        this.voe_time = voe_time;
    }

    public long getIat_time()
    {
        return iat_time;
    }

    public void setIat_time(long iat_time)
    {
        this.iat_time = iat_time;
    }
}
