/*
 * Read-only holder for a response's numeric status, message and payload of type T; getCode returns
 * the status field.
 */
package com.alvito.siliconvalley.common.http.model;

public class HttpData<T> {

    private int status;
    private String msg;
    private T data;

    public int getCode() {
        return status;
    }


    public String getMessage() {
        return msg;
    }


    public T getData() {
        return data;
    }

}
