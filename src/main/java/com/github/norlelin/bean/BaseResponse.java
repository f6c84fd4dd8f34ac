/*
 * Generic wrapper for server replies, with the data typed by T.
 */
package com.github.norlelin.bean;

import com.github.norlelin.http.IBaseResponse;

/**
 * Envelope of every server reply: {"code":..,"msg":..,"data":..}. Code 200 means success.
 */
public class BaseResponse<T> implements IBaseResponse
{
    private int code;
    private String msg;
    private T data;

    @Override
    public boolean isSuccess()
    {
        // Any other code counts as failure, including 0 when the reply has no code field and the
        // int keeps its default.
        return code == 200;
    }

    public int getCode()
    {
        return code;
    }

    public String getMsg()
    {
        return msg;
    }

    public T getData()
    {
        return data;
    }
}
