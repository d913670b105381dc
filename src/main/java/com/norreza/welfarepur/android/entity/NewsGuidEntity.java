/*
 * One class serves as the holder, through item, and as each entry, through art_name, poster and
 * url.
 */
package com.norreza.welfarepur.android.entity;

import java.util.List;

public class NewsGuidEntity {
    private List<NewsGuidEntity> item;
    private String art_name;
    private String poster;
    private String url;

    public List<NewsGuidEntity> getItem() {
        return item;
    }

    public String getArt_name() {
        return art_name;
    }

    public String getPoster() {
        return poster;
    }

    public String getUrl() {
        return url;
    }
}
