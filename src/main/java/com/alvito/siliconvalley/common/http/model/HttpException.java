package com.alvito.siliconvalley.common.http.model;

/**
 * A request that failed on the way: no connection, an HTTP error status, or a body that can't be
 * read. The message is shown to the user.
 */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
