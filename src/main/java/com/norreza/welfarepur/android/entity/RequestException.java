/*
 * Error that carries both a message and an int code, built from the two values and read back
 * through getMessage and getErrCode.
 */
package com.norreza.welfarepur.android.entity;

public class RequestException extends Throwable {
    private int errCode;
    private String msg;

    public RequestException(String msg, int errCode) {
        this.msg = msg;
        this.errCode = errCode;
    }

    /**
     * Overridden because the constructor never passes msg to Throwable, so the inherited detail
     * message would otherwise stay null.
     */
    @Override
    public String getMessage() {
        return msg;
    }

    public int getErrCode() {
        return errCode;
    }
}
