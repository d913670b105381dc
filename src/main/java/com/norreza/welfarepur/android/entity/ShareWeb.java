/*
 * Carries one url string and nothing else.
 */
package com.norreza.welfarepur.android.entity;

public class ShareWeb {
    private String url;

    public String getUrl() {
        return url;
    }
}
