/*
 * Contract for a response object that can say whether its request succeeded.
 */
package com.github.norlelin.http;

public interface IBaseResponse {

    boolean isSuccess();
}
