/*
 * Holds the order id returned after applying for an ad, kept as a string.
 */
package com.norreza.welfarepur.android.entity;

public class ApplyAdEntity {
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }
}
