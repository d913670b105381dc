/*
 * Holds an int status and a msg string.
 */
package com.norreza.welfarepur.android.entity;

public class CheckReleaseBean {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
