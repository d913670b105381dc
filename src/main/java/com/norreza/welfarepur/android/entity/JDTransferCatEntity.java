/*
 * Carries a single url string, with no other fields.
 */
package com.norreza.welfarepur.android.entity;

public class JDTransferCatEntity {
    private String url;

    public String getUrl() {
        return url;
    }
}
