/*
 * Carries a numeric API error code with the message, as an unchecked IllegalArgumentException.
 */
package com.norreza.welfarepur.android.api;

/**
 * Api 异常消息
 */

public class ApiException extends IllegalArgumentException {
    private int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
