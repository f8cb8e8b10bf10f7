package com.alvito.siliconvalley.common.http.model;

/**
 * The backend answered with a status other than 0; the message is its msg.
 */
public class ResultException extends HttpException {

    public ResultException(String message) {
        super(message);
    }
}
