/*
 * Holds one home category tab as a tag name and an id, both returned as empty strings when null.
 * The class is Serializable, so instances can be passed in serialized form.
 */
package com.github.norlelin.bean;

import java.io.Serializable;

public class HomeCategoryBean implements Serializable
{

    /**
     * id : 1
     * tagname : 点卡
     */
    private String tagname;
    private String id;

    /**
     * Compare these ids with getId() using equals, since ids are Strings.
     */
    public static final String KEY_H5_ID = "0";
    public static final String KEY_RECOMMEND_ID = "RECOMMEND_ID";

    public String getTagname()
    {
        if (tagname == null)
        {
            return "";
        }
        return tagname;
    }

    public void setTagname(String tagname)
    {
        this.tagname = tagname;
    }

    public String getId()
    {
        if (id == null)
        {
            return "";
        }
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }
}
