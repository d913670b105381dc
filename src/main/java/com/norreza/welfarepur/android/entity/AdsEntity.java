/*
 * Holds a list of ad items, each with a shop id, title, int gold amount and poster. getItem
 * returns null when no list was set.
 */
package com.norreza.welfarepur.android.entity;

import java.util.List;

public class AdsEntity {
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {
        private int shop_id;
        private String title;
        private int gold;
        private String shop_poster;

        public int getShop_id() {
            return shop_id;
        }

        public String getTitle() {
            return title;
        }

        public int getGold() {
            return gold;
        }

        public String getShop_poster() {
            return shop_poster;
        }
    }
}
