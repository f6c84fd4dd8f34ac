/*
 * Sub-account record; it is Serializable, so it can be handed to another screen in a Bundle. It
 * has no setters, and the amounts and add_time stay strings as sent.
 */
package com.github.norlelin.bean;

import java.io.Serializable;

/**
 * A sub-account (in recycling or recycled); id is sent to redeem, recycle or delete it.
 */
public class XUser implements Serializable
{
    private String id;
    private String guid;
    private String name;
    private String logo;
    private String exchange_amount;
    private String all_amount;
    private String add_time;

    public String getId()
    {
        return id;
    }

    public String getGuid()
    {
        return guid;
    }

    public String getName()
    {
        return name;
    }

    public String getLogo()
    {
        return logo;
    }

    public String getExchange_amount()
    {
        return exchange_amount;
    }

    public String getAll_amount()
    {
        return all_amount;
    }

    public String getAdd_time()
    {
        return add_time;
    }
}
