/*
 * Holds an agreement's name and the url of its text.
 */
package com.norreza.welfarepur.android.entity;

public class AgreementEntity {
    private String art_name;
    private String url;

    public String getArt_name() {
        return art_name;
    }

    public String getUrl() {
        return url;
    }
}
