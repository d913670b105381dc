/*
 * One class serves as the holder, through list, and as each entry, with its title, logo,
 * click_url, platform_id, an is_activity flag, content and url.
 */
package com.norreza.welfarepur.android.entity;

import java.util.List;

public class ZhuanTiEntity {
    private List<ZhuanTiEntity> list;
    private String title;
    private String logo;
    private String click_url;
    private String platform_id;
    /**
     * An int flag that reads 0 when absent, while platform_id is kept as a string.
     */
    private int is_activity;
    private String content;
    private String url;

    public List<ZhuanTiEntity> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getClick_url() {
        return click_url;
    }

    public String getPlatform_id() {
        return platform_id;
    }

    public int getIs_activity() {
        return is_activity;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
