/*
 * getList returns null, not an empty list, when the reply had no list.
 */
package com.github.norlelin.bean;

import java.util.List;

/**
 * Paged list data: {"list":[..]}.
 */
public class ListResponse<T>
{
    private List<T> list;

    public List<T> getList()
    {
        return list;
    }
}
