/*
 * Holds the invite configuration: a list of poster strings and one url.
 */
package com.norreza.welfarepur.android.entity;

import java.util.List;

public class InviteConfigEntity {
    private List<String> poster;
    private String url;

    public List<String> getPoster() {
        return poster;
    }

    public String getUrl() {
        return url;
    }
}
