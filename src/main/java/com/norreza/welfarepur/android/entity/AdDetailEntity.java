/*
 * Holds one ad's detail as returned by the server: the shop fields, the poster, plain and share
 * urls, and int flags such as is_self, is_vote, is_hidden and is_get_gold, plus a count. Every
 * field has a getter, and is_get_gold is the only one with a setter.
 */
package com.norreza.welfarepur.android.entity;

public class AdDetailEntity {
    private int shop_id;
    private String shop_name;
    private String title;
    private String shop_address;
    private String mobile;
    private String shop_poster;
    private String url;
    private String share_url;
    private int is_self;
    private int is_vote;
    private int count;
    private int is_hidden;
    private int is_get_gold;

    public int getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getTitle() {
        return title;
    }

    public String getShop_address() {
        return shop_address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getShop_poster() {
        return shop_poster;
    }

    public String getUrl() {
        return url;
    }

    public String getShare_url() {
        return share_url;
    }

    public int getIs_self() {
        return is_self;
    }

    public int getIs_vote() {
        return is_vote;
    }

    public int getCount() {
        return count;
    }

    public int getIs_hidden() {
        return is_hidden;
    }

    public int getIs_get_gold() {
        return is_get_gold;
    }

    /**
     * The only setter, so is_get_gold is the one value the app can change after the entity has
     * been filled.
     */
    public void setIs_get_gold(int is_get_gold) {
        this.is_get_gold = is_get_gold;
    }
}
