/*
 * Holds a string lachine and a list of banner items, each with a title, a logo and a click url.
 */
package com.norreza.welfarepur.android.entity;

import java.util.List;

public class BannerEntity {
    private String lachine;
    private List<ItemBean> item;

    public String getLachine() {
        return lachine;
    }

    public List<ItemBean> getItem() {
        return item;
    }

    /**
     * A list entry of getItem; its fields are strings and are null when unset.
     */
    public static class ItemBean {
        private String title;
        private String logo;
        private String click_url;

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }

        public String getClick_url() {
            return click_url;
        }
    }
}
