/*
 * Carries a single int type, which reads 0 when the value is omitted.
 */
package com.norreza.welfarepur.android.entity;

public class JpushEntity {
    private int type;

    public int getType() {
        return type;
    }
}
