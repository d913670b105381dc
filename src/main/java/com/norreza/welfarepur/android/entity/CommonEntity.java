/*
 * Three public fields read and written directly, with no accessors; unset ones stay 0 or 0.0.
 */
package com.norreza.welfarepur.android.entity;

public class CommonEntity {

    public int code_id;
    public double price;
    public int has_register;
}
