/*
 * One-method callback that passes a single value of type T to its receiver.
 */
package com.github.norlelin.utils;

/**
 * 回调类
 */

public interface CallBack<T> {
    void onCall(T t);
}
