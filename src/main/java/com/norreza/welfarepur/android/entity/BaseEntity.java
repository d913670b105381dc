package com.norreza.welfarepur.android.entity;

/**
 * Envelope of every api answer: status 1 is success, 10003 means logged out; data is the payload.
 */
public class BaseEntity<T> {
    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
