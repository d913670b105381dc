/*
 * Holds one url string, set nowhere in this class and read through getUrl.
 */
package com.norreza.welfarepur.android.entity;

public class PddTransChain {
    private String url;

    public String getUrl() {
        return url;
    }
}
