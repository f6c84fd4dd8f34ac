/*
 * Logged-in user record. Unlike the other reply beans, it has setters for most fields, so code can
 * update the stored copy after an edit without logging in again. It is Serializable, so the whole
 * object can be stored or passed in a Bundle.
 */
package com.github.norlelin.bean;

import java.io.Serializable;

/**
 * Logged-in user as returned in LoginResponse.user_info and kept in the session. subjoin and code
 * carry the IM password (see SessionManager).
 */
public class UserInfo implements Serializable
{
    private String uid;// 用户id
    private String tell;// 手机号
    private String subjoin;
    private String code;
    private String username;
    private String nickname;// 昵称
    private String userlogo;// 头像
    private int idnumber_status;// 1 已实名认证
    private int pay_password_status;// 1 已设置支付密码
    private int is_vip;// 1 包月用户
    /**
     * Compare with System.currentTimeMillis() / 1000: with now at 1000 and this field at 1500, 500
     * seconds of vip time remain.
     */
    private long vip_expire_time;// 包月结束时间(秒)
    private int login_password_status;// 1 已设置登录密码
    /**
     * A separate int from login_password_status; both have getters and setters and read 0 until
     * set.
     */
    private int is_set_password;
    private double money;// 余额
    private double give_money;// 赠送币

    /**
     * uid has no setter, so it stays as the login reply gave it while other fields change.
     */
    public String getUid()
    {
        return uid;
    }

    public String getTell()
    {
        return tell;
    }

    /**
     * Setters store values as given; nothing is checked or converted.
     */
    public void setTell(String tell)
    {
        this.tell = tell;
    }

    public String getSubjoin()
    {
        return subjoin;
    }

    public void setSubjoin(String subjoin)
    {
        this.subjoin = subjoin;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public String getNickname()
    {
        return nickname;
    }

    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }

    public String getUserlogo()
    {
        return userlogo;
    }

    public void setUserlogo(String userlogo)
    {
        this.userlogo = userlogo;
    }

    public int getIdnumber_status()
    {
        return idnumber_status;
    }

    public void setIdnumber_status(int idnumber_status)
    {
        this.idnumber_status = idnumber_status;
    }

    public int getPay_password_status()
    {
        return pay_password_status;
    }

    public void setPay_password_status(int pay_password_status)
    {
        this.pay_password_status = pay_password_status;
    }

    public int getIs_vip()
    {
        return is_vip;
    }

    /**
     * Changing is_vip alone leaves vip_expire_time as it was, so a caller updating the month card
     * sets both.
     */
    public void setIs_vip(int is_vip)
    {
        this.is_vip = is_vip;
    }

    public long getVip_expire_time()
    {
        return vip_expire_time;
    }

    public void setVip_expire_time(long vip_expire_time)
    {
        this.vip_expire_time = vip_expire_time;
    }

    public int getLogin_password_status()
    {
        return login_password_status;
    }

    public void setLogin_password_status(int login_password_status)
    {
        this.login_password_status = login_password_status;
    }

    public int getIs_set_password()
    {
        return is_set_password;
    }

    public void setIs_set_password(int is_set_password)
    {
        this.is_set_password = is_set_password;
    }

    public void setMoney(double money)
    {
        this.money = money;
    }

    public void setGive_money(double give_money)
    {
        this.give_money = give_money;
    }
}
