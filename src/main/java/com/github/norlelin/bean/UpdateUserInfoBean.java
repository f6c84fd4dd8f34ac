/*
 * Holds a user's account state: password and payment-password status codes, identity status,
 * contact and profile strings, balances, and membership flags with an expiry time. Every getter
 * and setter passes its field through unchanged, so unset Strings are null and unset numbers read
 * as 0.
 */
package com.github.norlelin.bean;

public class UpdateUserInfoBean
{
    /**
     * is_set_password : 1
     * login_password_status : 1
     * tell :
     * money : 0.00
     * give_money : 0.00
     * idnumber_status : 0
     * pay_password_status : 1
     * is_vip : 1
     * vip_expire_time : 1730951956
     */
    private int is_set_password;// 是否设置密码，值为1时可以登录成功
    /**
     * An unset value reads as 0, which is neither the 1 nor the 2 described above, so callers
     * should not treat "not 1" as meaning 2.
     */
    private int login_password_status;// 后台登录密码状态(设置/修改密码接口有用)-值为1时表示设置过了，2表示未设置
    private int uid;// 用户GUID
    private String tell;// 手机号
    private String username;// 7位以上的用户名字
    private String nickname;// 昵称
    private String userlogo;// 用户头像
    /**
     * Stored as a double, so an amount like "0.00" loses its text form, and sums of such values
     * can carry binary rounding error, e.g. 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double money;// 用户的现金余额或者是积分
    private double give_money;// 赠送币
    private int idnumber_status;// 是否实名认证--值为1表示已实名认证过了
    private int pay_password_status;// 是否设置支付密码--1是设置了,2是没有设置支付密码
    /**
     * An int flag rather than a boolean, so checks compare it against 1. Any other value,
     * including the default 0, means not a monthly user according to the field note.
     */
    private int is_vip;// 是否是包月用户, 1:是 0:否
    /**
     * Held as a long; an unset value is 0.
     */
    private long vip_expire_time;// 包月的结束时间戳

    public int getIs_set_password()
    {
        return is_set_password;
    }

    public void setIs_set_password(int is_set_password)
    {
        this.is_set_password = is_set_password;
    }

    public int getLogin_password_status()
    {
        return login_password_status;
    }

    public void setLogin_password_status(int login_password_status)
    {
        this.login_password_status = login_password_status;
    }

    public int getUid()
    {
        return uid;
    }

    public void setUid(int uid)
    {
        this.uid = uid;
    }

    public String getTell()
    {
        return tell;
    }

    public void setTell(String tell)
    {
        this.tell = tell;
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

    public double getMoney()
    {
        return money;
    }

    public void setMoney(double money)
    {
        this.money = money;
    }

    public double getGive_money()
    {
        return give_money;
    }

    public void setGive_money(double give_money)
    {
        this.give_money = give_money;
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
}
